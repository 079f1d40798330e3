/*
 * Stand-in for com.raizlabs.android.dbflow.sql.Query (DBFlow 4, not served by any registry): a
 * piece of SQL text.
 */
package com.raizlabs.android.dbflow.sql;

public interface Query {

    String getQuery();
}
