/* Stand-in for DBFlow 5's @Table: it names the model's database and does nothing else. */
package com.dbflow5.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Table {
    Class<?> database();
}
