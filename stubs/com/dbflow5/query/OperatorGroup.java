/* Stand-in for DBFlow 5's OperatorGroup: conditions joined by AND or OR, in parentheses. */
package com.dbflow5.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class OperatorGroup implements SQLOperator {
    private final List<String> separators = new ArrayList<>();
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        separators.add(" AND ");
        conditions.add(condition);
        return this;
    }

    public OperatorGroup andAll(Collection<? extends SQLOperator> all) {
        for (SQLOperator condition : all) {
            and(condition);
        }
        return this;
    }

    public OperatorGroup orAll(Collection<? extends SQLOperator> all) {
        for (SQLOperator condition : all) {
            separators.add(" OR ");
            conditions.add(condition);
        }
        return this;
    }

    /** A group with no conditions matches no row. */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        // DBFlow writes nothing for an empty group; this stub writes 0 instead.
        if (conditions.isEmpty()) {
            query.append('0');
            return;
        }
        query.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(separators.get(i));
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}
