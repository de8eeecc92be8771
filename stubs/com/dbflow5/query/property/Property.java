/* Stand-in for DBFlow 5's Property: a typed column and the conditions made on it. */
package com.dbflow5.query.property;

import com.dbflow5.StringUtils;
import com.dbflow5.query.Operator;

public final class Property<T> implements IProperty {
    private final String name;

    public Property(Class<?> table, String name) {
        this.name = StringUtils.quoteIfNeeded(name);
    }

    @Override
    public String getQuotedName() {
        return name;
    }

    public Operator eq(T value) {
        return new Operator(name, "=", value);
    }

    public Operator like(String pattern) {
        return new Operator(name, " LIKE ", pattern);
    }

    public Operator isNotNull() {
        return new Operator(name, " IS NOT ", null);
    }
}
