/* Stand-in for DBFlow 5's OrderBy: one ORDER BY term. */
package com.dbflow5.query;

public final class OrderBy {
    final String term;

    OrderBy(String term) {
        this.term = term;
    }

    public static OrderBy fromString(String term) {
        return new OrderBy(term);
    }
}
