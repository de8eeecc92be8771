/*
 * Stand-in for DBFlow 5 (com.dbflow5), which no registry here serves: only the members that
 * repertory_ru calls, handing the work to android.database.sqlite.
 */
package com.dbflow5;

public final class StringUtils {
    private StringUtils() {}

    /** Wraps a column name in backticks unless it already has them. */
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}
