/* Stand-in for DBFlow 5's ConflictAction: the actions the adapters name. */
package com.dbflow5.annotation;

public enum ConflictAction {
    REPLACE,
    IGNORE
}
