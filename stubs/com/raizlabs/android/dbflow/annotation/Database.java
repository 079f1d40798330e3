/*
 * Stand-in for com.raizlabs.android.dbflow.annotation.Database (DBFlow 4, not served by any
 * registry). DBFlow's annotation processor reads it at build time; no processor runs here, so it is
 * kept at run time and DatabaseDefinition reads the name and version from it.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {

    /** The file is this name plus ".db". */
    String name();

    int version();
}
