/* Stand-in for DBFlow 5's StringQuery: runs SQL given whole. */
package com.dbflow5.query;

import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;

public final class StringQuery<T> {
    private final String query;

    /**
     * Table is ignored here, unlike DBFlow.
     */
    public StringQuery(Class<T> table, String query) {
        this.query = query;
    }

    public long executeUpdateDelete(DatabaseWrapper wrapper) {
        try (DatabaseStatement statement = wrapper.compileStatement(query)) {
            return statement.executeUpdateDelete();
        }
    }
}
