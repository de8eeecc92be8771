/*
 * Stand-in for DBFlow 5's ModelAdapter: the generated-style _Table classes give the SQL, the
 * bindings and the row loading; this class runs them on the database.
 */
package com.dbflow5.adapter;

import com.dbflow5.annotation.ConflictAction;
import com.dbflow5.config.DBFlowDatabase;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.property.IProperty;
import com.dbflow5.query.property.Property;

public abstract class ModelAdapter<T> {
    public ModelAdapter(DBFlowDatabase databaseDefinition) {}

    public abstract Class<T> getTable();

    public abstract ConflictAction getUpdateOnConflictAction();

    public abstract ConflictAction getInsertOnConflictAction();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract T loadFromCursor(FlowCursor cursor, DatabaseWrapper wrapper);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCreationQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getSaveStatementQuery();

    public abstract String getTableName();

    public abstract String getUpdateStatementQuery();

    /** Gives the model the key that SQLite assigned; tables without a generated key ignore it. */
    public void updateAutoIncrement(T model, Number id) {}

    /** Returns the new row id, or -1 where the insert was ignored. */
    public long insert(T model, DatabaseWrapper wrapper) {
        return insertWith(getInsertStatementQuery(), model, wrapper);
    }

    /** Inserts the row, or replaces the row with the same key. */
    public boolean save(T model, DatabaseWrapper wrapper) {
        return insertWith(getSaveStatementQuery(), model, wrapper) != -1;
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        try (DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery())) {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        try (DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery())) {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }

    private long insertWith(String query, T model, DatabaseWrapper wrapper) {
        try (DatabaseStatement statement = wrapper.compileStatement(query)) {
            bindToInsertStatement(statement, model);
            long id = statement.executeInsert();
            if (id != -1) {
                updateAutoIncrement(model, id);
            }
            return id;
        }
    }
}
