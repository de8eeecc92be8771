/* Stand-in for DBFlow 5's Select (and Delete): what the query does before its FROM. */
package com.dbflow5.query;

public final class Select {
    private final String verb;
    private final String columns;

    Select(String verb, String columns) {
        this.verb = verb;
        this.columns = columns;
    }

    public Select distinct() {
        return new Select(verb + "DISTINCT ", columns);
    }

    public <T> Where<T> from(Class<T> table) {
        return new Where<>(table, verb + columns);
    }
}
