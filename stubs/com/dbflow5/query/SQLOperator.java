/* Stand-in for DBFlow 5's SQLOperator: a condition that writes its SQL and its bound values. */
package com.dbflow5.query;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
