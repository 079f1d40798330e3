/*
 * Stand-in for com.raizlabs.android.dbflow.structure.ModelAdapter (DBFlow 4, not served by any
 * registry). The generated *_Table classes extend it: they give the table's SQL and bind a model's
 * values to statements; the saving rules here are DBFlow's own (ModelSaver, AutoIncrementModelSaver):
 * save updates the row when exists() finds it and inserts it otherwise; an insert of a model whose
 * auto-increment id is not set yet leaves the id to SQLite and copies it back into the model; a
 * delete sets that id back to 0.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<TModel> {

    private static final long INSERT_FAILED = -1;

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    /** Backtick-quoted. */
    public abstract String getTableName();

    public abstract TModel newInstance();

    public abstract String getCreationQuery();

    /** INSERT of every column, auto-increment id included. */
    public abstract String getCompiledStatementQuery();

    /** INSERT without the auto-increment id; the same as getCompiledStatementQuery for a table without one. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    /**
     * DELETE by primary key. Adapters generated before DBFlow 4.1 have none: their rows are deleted
     * through getPrimaryConditionClause.
     */
    public String getDeleteStatementQuery() {
        return null;
    }

    public abstract void bindToInsertValues(ContentValues contentValues, TModel model);

    public void bindToContentValues(ContentValues contentValues, TModel model) {
        bindToInsertValues(contentValues, model);
    }

    /** Binds the insert columns from position start + 1 on. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    /** Binds every column of getCompiledStatementQuery. */
    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    /** Null for a table without an auto-increment column. */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    public Number getAutoIncrementingId(TModel model) {
        return null;
    }

    public void updateAutoIncrement(TModel model, Number id) {
    }

    private DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean save(TModel model) {
        return saveModel(model, getWritableDatabase());
    }

    public boolean save(TModel model, DatabaseWrapper wrapper) {
        return saveModel(model, wrapper);
    }

    public long insert(TModel model) {
        return insertModel(model, getWritableDatabase());
    }

    public long insert(TModel model, DatabaseWrapper wrapper) {
        return insertModel(model, wrapper);
    }

    public boolean update(TModel model) {
        return updateModel(model, getWritableDatabase());
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        return updateModel(model, wrapper);
    }

    public boolean delete(TModel model) {
        return deleteModel(model, getWritableDatabase());
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        return deleteModel(model, wrapper);
    }

    public void saveAll(Collection<TModel> models) {
        saveAll(models, getWritableDatabase());
    }

    public void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            saveModel(model, wrapper);
        }
    }

    public void insertAll(Collection<TModel> models) {
        insertAll(models, getWritableDatabase());
    }

    public void insertAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            insertModel(model, wrapper);
        }
    }

    public void updateAll(Collection<TModel> models) {
        updateAll(models, getWritableDatabase());
    }

    public void updateAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            updateModel(model, wrapper);
        }
    }

    public void deleteAll(Collection<TModel> models) {
        deleteAll(models, getWritableDatabase());
    }

    public void deleteAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            deleteModel(model, wrapper);
        }
    }

    // The list and no-wrapper forms above go through these, not through the public methods, so a
    // generated adapter that overrides save or delete (to cascade to child rows) runs its extra
    // work once per call, as with DBFlow's ModelSaver.

    private boolean saveModel(TModel model, DatabaseWrapper wrapper) {
        boolean exists = exists(model, wrapper);
        if (exists) {
            exists = updateModel(model, wrapper);
        }
        if (!exists) {
            exists = insertModel(model, wrapper) > INSERT_FAILED;
        }
        return exists;
    }

    private boolean hasAutoIncrement(TModel model) {
        Number id = getAutoIncrementingColumnName() != null ? getAutoIncrementingId(model) : null;
        return id != null && id.longValue() > 0;
    }

    private long insertModel(TModel model, DatabaseWrapper wrapper) {
        boolean hasAutoIncrement = hasAutoIncrement(model);
        DatabaseStatement statement = wrapper.compileStatement(
                hasAutoIncrement ? getCompiledStatementQuery() : getInsertStatementQuery());
        try {
            if (hasAutoIncrement) {
                bindToStatement(statement, model);
            } else {
                bindToInsertStatement(statement, model, 0);
            }
            long id = statement.executeInsert();
            if (id > INSERT_FAILED) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    private boolean updateModel(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    private boolean deleteModel(TModel model, DatabaseWrapper wrapper) {
        String deleteQuery = getDeleteStatementQuery();
        boolean bindKey = deleteQuery != null;
        String[] args = new String[0];
        if (!bindKey) {
            Where<TModel> where = SQLite.delete().from(getModelClass()).where(getPrimaryConditionClause(model));
            deleteQuery = where.getQuery();
            args = where.getArgs();
        }
        DatabaseStatement statement = wrapper.compileStatement(deleteQuery);
        boolean success;
        try {
            if (bindKey) {
                bindToDeleteStatement(statement, model);
            }
            for (int i = 0; i < args.length; i++) {
                statement.bindString(i + 1, args[i]);
            }
            success = statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
        updateAutoIncrement(model, 0);
        return success;
    }
}
