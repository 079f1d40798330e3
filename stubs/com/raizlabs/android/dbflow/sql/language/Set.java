/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.Set (DBFlow 4, not served by any registry):
 * "UPDATE `table` SET `a`=?,`b`=?" over every row of the table, the values bound as arguments.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Set<TModel> implements Query {

    private final Class<TModel> table;
    private final SQLOperator[] assignments;

    Set(Class<TModel> table, SQLOperator... assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    public void execute(DatabaseWrapper databaseWrapper) {
        List<String> args = new ArrayList<>();
        for (SQLOperator assignment : assignments) {
            assignment.appendArgs(args);
        }
        databaseWrapper.execSQL(getQuery(), args.toArray());
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                query.append(",");
            }
            query.append(assignments[i].getQuery());
        }
        return query.toString();
    }
}
