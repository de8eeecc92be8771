/* Stand-in for DBFlow 5's From and Where: the table, its conditions and its order, run on a database. */
package com.dbflow5.query;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public final class Where<T> {
    private final Class<T> table;
    private final String head;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();

    Where(Class<T> table, String head) {
        this.table = table;
        this.head = head;
    }

    public Where<T> where(SQLOperator condition) {
        return and(condition);
    }

    public Where<T> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orders.add(orderBy.term);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orders.add(property.getQuotedName() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        List<T> list = new ArrayList<>();
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query(wrapper, "")) {
            while (cursor.moveToNext()) {
                list.add(adapter.loadFromCursor(cursor, wrapper));
            }
        }
        return list;
    }

    public T querySingle(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper, " LIMIT 1")) {
            return cursor.moveToFirst() ? FlowManager.getModelAdapter(table).loadFromCursor(cursor, wrapper) : null;
        }
    }

    /** For selectCountOf: true when the count is above 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper, "")) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    public long executeUpdateDelete(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        // Values are bound as string parameters here, while DBFlow writes them into the SQL text
        // as escaped literals.
        try (DatabaseStatement statement = wrapper.compileStatement(sql(args, ""))) {
            for (int i = 0; i < args.size(); i++) {
                statement.bindStringOrNull(i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        }
    }

    private FlowCursor query(DatabaseWrapper wrapper, String tail) {
        List<String> args = new ArrayList<>();
        String sql = sql(args, tail);
        return wrapper.rawQuery(sql, args.toArray(new String[0]));
    }

    private String sql(List<String> args, String tail) {
        StringBuilder query = new StringBuilder(head).append(" FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            OperatorGroup.clause().andAll(conditions).appendConditionToQuery(query, args);
        }
        if (!orders.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(",", orders));
        }
        return query.append(tail).toString();
    }
}
