/*
 * Stand-in for DBFlow 5's DBFlowDatabase: one SQLite database, opened through SQLiteOpenHelper,
 * holding the tables of the model adapters that its subclass adds.
 */
package com.dbflow5.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens one SQLite database through SQLiteOpenHelper; on first creation it runs each added
 * adapter's creation query, then onCreate. A version change runs no migration in this stub, unlike
 * DBFlow, which applies its migrations.
 */
public abstract class DBFlowDatabase implements DatabaseWrapper {
    final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private SQLiteDatabase database;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract Class<?> getAssociatedDatabaseClassFile();

    protected void addModelAdapter(ModelAdapter<?> adapter) {
        modelAdapters.add(adapter);
    }

    /** Runs once, when the database file is first created, after all tables exist. */
    protected void onCreate(Context context) {}

    void open(Context context) {
        database = new SQLiteOpenHelper(context, getDatabaseName(), null, getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                database = db;
                for (ModelAdapter<?> adapter : modelAdapters) {
                    db.execSQL(adapter.getCreationQuery());
                }
                DBFlowDatabase.this.onCreate(context);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        }.getWritableDatabase();
    }

    void close() {
        database.close();
    }

    @Override
    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    @Override
    public FlowCursor rawQuery(String sql, String[] selectionArgs) {
        return new FlowCursor(database.rawQuery(sql, selectionArgs));
    }
}
