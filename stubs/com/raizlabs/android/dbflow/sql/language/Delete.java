/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.Delete (DBFlow 4, not served by any
 * registry): "DELETE", completed by from(table) and, optionally, where(...).
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

public class Delete implements Query {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    @Override
    public String getQuery() {
        return "DELETE";
    }
}
