/* Stand-in for DBFlow 5's FlowCursor: a column that is missing or NULL gives the default. */
package com.dbflow5.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public final class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index == -1 || isNull(index) ? 0 : getInt(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index == -1 || isNull(index) ? null : getString(index);
    }
}
