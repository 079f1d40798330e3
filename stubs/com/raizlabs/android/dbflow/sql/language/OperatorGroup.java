/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.OperatorGroup (DBFlow 4, not served by any
 * registry): conditions joined by AND, in parentheses.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator sqlOperator) {
        conditions.add(sqlOperator);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendArgs(List<String> args) {
        for (SQLOperator condition : conditions) {
            condition.appendArgs(args);
        }
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder("(");
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            query.append(conditions.get(i).getQuery());
        }
        return query.append(")").toString();
    }
}
