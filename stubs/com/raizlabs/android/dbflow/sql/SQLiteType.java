/*
 * Stand-in for com.raizlabs.android.dbflow.sql.SQLiteType (DBFlow 4, not served by any registry):
 * the column types a migration can add.
 */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER,
    TEXT
}
