/* Stand-in for DBFlow 5's SQLite: starts the SELECT and DELETE queries. */
package com.dbflow5.query;

import com.dbflow5.query.property.IProperty;

public final class SQLite {
    private SQLite() {}

    public static Select select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? "," : "").append(property.getQuotedName());
        }
        return new Select("SELECT ", properties.length > 0 ? columns.toString() : "*");
    }

    public static Select selectCountOf() {
        return new Select("SELECT ", "COUNT(*)");
    }

    /**
     * Returns a Select in this stub, unlike DBFlow, whose delete() returns a Delete.
     */
    public static Select delete() {
        return new Select("DELETE", "");
    }
}
