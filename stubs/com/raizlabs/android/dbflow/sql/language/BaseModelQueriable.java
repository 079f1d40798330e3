/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.BaseModelQueriable (DBFlow 4, not served by
 * any registry): what From and Where share. Runs the statement on the table's database and loads
 * rows through the table's ModelAdapter (the generated *_Table class).
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<TModel> implements Query {

    private final Class<TModel> table;

    BaseModelQueriable(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    abstract boolean isCountQuery();

    /** The values of the query's "?" placeholders, in order. */
    public String[] getArgs() {
        return new String[0];
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    /** Every row the query selects, in its order; empty when none. */
    public List<TModel> queryList() {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        List<TModel> models = new ArrayList<>();
        try (FlowCursor cursor = getDatabase().rawQuery(getQuery(), getArgs())) {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /** True when the query finds at least one row (for a COUNT query, a count above 0). */
    public boolean hasData(DatabaseWrapper databaseWrapper) {
        try (FlowCursor cursor = databaseWrapper.rawQuery(getQuery(), getArgs())) {
            if (isCountQuery()) {
                return cursor.moveToFirst() && cursor.getLong(0) > 0;
            }
            return cursor.getCount() > 0;
        }
    }

    /** Runs the statement (a DELETE, for instance) on the table's database. */
    public void execute() {
        getDatabase().execSQL(getQuery(), getArgs());
    }

    /** The statement, to be run later off the calling thread. */
    public AsyncQuery<TModel> async() {
        return new AsyncQuery<>(this);
    }
}
