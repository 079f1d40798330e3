/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.From (DBFlow 4, not served by any
 * registry): "SELECT ... FROM `table`" or "DELETE FROM `table`", without conditions.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;

public class From<TModel> extends BaseModelQueriable<TModel> {

    private final Query queryBase;

    From(Query queryBase, Class<TModel> table) {
        super(table);
        this.queryBase = queryBase;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    boolean isCountQuery() {
        return queryBase instanceof Select && ((Select) queryBase).isCount();
    }

    @Override
    public String getQuery() {
        return queryBase.getQuery() + " FROM " + FlowManager.getTableName(getTable());
    }
}
