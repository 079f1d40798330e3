/*
 * Stand-in for com.raizlabs.android.dbflow.annotation.Migration (DBFlow 4, not served by any
 * registry). Kept at run time, since no annotation processor runs here: DatabaseDefinition finds the
 * migrations declared inside the @Database class by it and runs them when the database is created or
 * upgraded, in version order, as DBFlow does.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Migration {

    /** The database version this migration brings the schema to. */
    int version();

    Class<?> database();
}
