/* Stand-in for DBFlow 5's IProperty: a column of a table. */
package com.dbflow5.query.property;

public interface IProperty {
    String getQuotedName();
}
