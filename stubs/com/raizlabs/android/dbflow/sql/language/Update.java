/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.Update (DBFlow 4, not served by any
 * registry): "UPDATE `table`", completed by set(...).
 */
package com.raizlabs.android.dbflow.sql.language;

public class Update<TModel> {

    private final Class<TModel> table;

    public Update(Class<TModel> table) {
        this.table = table;
    }

    public Set<TModel> set(SQLOperator... conditions) {
        return new Set<>(table, conditions);
    }
}
