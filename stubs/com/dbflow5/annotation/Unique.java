/* Stand-in for DBFlow 5's annotation of the same name: it marks a field and does nothing else. */
package com.dbflow5.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Unique {}
