/* Stand-in for DBFlow 5's DatabaseWrapper: the open database that statements and queries run on. */
package com.dbflow5.database;

public interface DatabaseWrapper {
    DatabaseStatement compileStatement(String sql);

    FlowCursor rawQuery(String sql, String[] selectionArgs);
}
