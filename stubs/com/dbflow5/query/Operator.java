/* Stand-in for DBFlow 5's Operator: a column compared with one value, bound as a parameter. */
package com.dbflow5.query;

import java.util.List;

public final class Operator implements SQLOperator {
    private final String column;
    private final String operation;
    private final Object value;

    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    /** A null value is written as NULL, so "=" with null matches no row and " IS NOT " tests for a value. */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column).append(operation).append(value == null ? "NULL" : "?");
        if (value != null) {
            args.add(String.valueOf(value));
        }
    }
}
