/*
 * Stand-in for com.raizlabs.android.dbflow.config.FlowManager (DBFlow 4, not served by any
 * registry): holds the application context and the app's database, and hands out each model's
 * ModelAdapter.
 *
 * DBFlow's annotation processor (not served either, and not run here) would generate a holder that
 * names the app's @Database class and each model's adapter. In its place: the database class is named
 * below, and a model's adapter is the class the processor names <model class>_Table (the generated
 * *_Table classes in the sources), made on first use. Its table is created then (CREATE TABLE IF NOT
 * EXISTS), or when the database is first opened, whichever comes later.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {

    private static final String DATABASE_CLASS_NAME = "ph.com.talribex.globeathome.dao.AppDatabase";

    private static Context context;

    private static DatabaseDefinition database;

    /**
     * Called once by the Application. Calling it again (a new Application, as each Robolectric test
     * has) closes the database opened for the previous context.
     */
    public static synchronized void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("You must call FlowManager.init() in your Application before using DBFlow");
        }
        return context;
    }

    /** The app has one database, which holds every table. */
    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (database == null) {
            try {
                database = new DatabaseDefinition(getContext(), Class.forName(DATABASE_CLASS_NAME));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Database class " + DATABASE_CLASS_NAME + " not found", e);
            }
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> modelClass) {
        DatabaseDefinition definition = getDatabaseForTable(modelClass);
        synchronized (definition) {
            ModelAdapter<TModel> adapter = (ModelAdapter<TModel>) definition.getModelAdapterForTable(modelClass);
            if (adapter == null) {
                try {
                    adapter = (ModelAdapter<TModel>) Class.forName(modelClass.getName() + "_Table")
                            .getConstructor(DatabaseDefinition.class)
                            .newInstance(definition);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Model adapter " + modelClass.getName()
                            + "_Table not found. Is " + modelClass.getSimpleName() + " a table?", e);
                }
                definition.addModelAdapter(modelClass, adapter);
            }
            return adapter;
        }
    }

    /** Backtick-quoted, as the adapter gives it. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
