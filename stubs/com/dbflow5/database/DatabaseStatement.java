/* Stand-in for DBFlow 5's DatabaseStatement, handing on to SQLiteStatement. */
package com.dbflow5.database;

import android.database.sqlite.SQLiteStatement;

/**
 * Wraps one SQLiteStatement, binding null for a null string and closing the statement on close.
 */
public final class DatabaseStatement implements AutoCloseable {
    private final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindStringOrNull(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void close() {
        statement.close();
    }
}
