/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.Where (DBFlow 4, not served by any
 * registry): a From with its WHERE conditions (joined by AND) and ORDER BY terms. orderBy changes
 * this Where and returns it.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> extends BaseModelQueriable<TModel> {

    private final From<TModel> from;
    private final OperatorGroup operatorGroup = OperatorGroup.clause();
    private final List<String> orderBys = new ArrayList<>();

    Where(From<TModel> from, SQLOperator... conditions) {
        super(from.getTable());
        this.from = from;
        for (SQLOperator condition : conditions) {
            operatorGroup.and(condition);
        }
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBys.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    @Override
    boolean isCountQuery() {
        return from.isCountQuery();
    }

    @Override
    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        operatorGroup.appendArgs(args);
        return args.toArray(new String[0]);
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(from.getQuery());
        if (!operatorGroup.isEmpty()) {
            query.append(" WHERE ").append(operatorGroup.getQuery());
        }
        if (!orderBys.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(",", orderBys));
        }
        return query.toString();
    }
}
