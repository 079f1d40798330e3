/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.SQLOperator (DBFlow 4, not served by any
 * registry): a condition of a WHERE clause or an assignment of a SET clause.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

import java.util.List;

public interface SQLOperator extends Query {

    /** Adds the values of this operator's "?" placeholders, in order. */
    void appendArgs(List<String> args);
}
