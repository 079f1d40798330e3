/*
 * Stand-in for com.raizlabs.android.dbflow.config.DatabaseDefinition (DBFlow 4, not served by any
 * registry), which the generated *_Table constructors take. In DBFlow a generated subclass describes
 * the database; here it is read from the app's @Database class: its name and version, and the
 * @Migration classes declared inside it.
 *
 * The file is an SQLiteOpenHelper database. As in DBFlow, creating or upgrading it creates the known
 * tables, then runs the migrations of every version above the old one (all of them on creation) in
 * version order.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<Migration>> migrations = new TreeMap<>();
    private final SQLiteOpenHelper openHelper;

    /** The open database; during onCreate/onUpgrade, the one being created or upgraded. */
    private DatabaseWrapper database;

    DatabaseDefinition(Context context, Class<?> databaseClass) {
        Database annotation = databaseClass.getAnnotation(Database.class);
        if (annotation == null) {
            throw new IllegalArgumentException(databaseClass.getName() + " has no @Database");
        }
        for (Class<?> declared : databaseClass.getDeclaredClasses()) {
            com.raizlabs.android.dbflow.annotation.Migration migration =
                    declared.getAnnotation(com.raizlabs.android.dbflow.annotation.Migration.class);
            if (migration != null && migration.database() == databaseClass) {
                List<Migration> list = migrations.get(migration.version());
                if (list == null) {
                    list = new ArrayList<>();
                    migrations.put(migration.version(), list);
                }
                list.add(newMigration(declared));
            }
        }
        openHelper = new SQLiteOpenHelper(context, annotation.name() + ".db", null, annotation.version()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onCreateOrUpgrade(new AndroidDatabase(db), -1, annotation.version());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreateOrUpgrade(new AndroidDatabase(db), oldVersion, newVersion);
            }
        };
    }

    /**
     * An AlterTableMigration subclass is made with its model class, the type argument of its
     * superclass, as DBFlow's generated code does; any other migration with no arguments.
     */
    private static Migration newMigration(Class<?> migrationClass) {
        try {
            for (Constructor<?> constructor : migrationClass.getDeclaredConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                constructor.setAccessible(true);
                if (parameters.length == 0) {
                    return (Migration) constructor.newInstance();
                }
                if (parameters.length == 1 && parameters[0] == Class.class) {
                    Object model = ((ParameterizedType) migrationClass.getGenericSuperclass()).getActualTypeArguments()[0];
                    return (Migration) constructor.newInstance(model);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create migration " + migrationClass.getName(), e);
        }
        throw new IllegalArgumentException("No usable constructor in migration " + migrationClass.getName());
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            database = new AndroidDatabase(db);
            for (ModelAdapter<?> adapter : new ArrayList<>(modelAdapters.values())) {
                database.execSQL(adapter.getCreationQuery());
            }
        }
        return database;
    }

    private synchronized void onCreateOrUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
        database = db;
        try {
            for (ModelAdapter<?> adapter : new ArrayList<>(modelAdapters.values())) {
                db.execSQL(adapter.getCreationQuery());
            }
            for (List<Migration> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                for (Migration migration : list) {
                    migration.onPreMigrate();
                    migration.migrate(db);
                    migration.onPostMigrate();
                }
            }
        } finally {
            database = null;
        }
    }

    synchronized ModelAdapter<?> getModelAdapterForTable(Class<?> table) {
        return modelAdapters.get(table);
    }

    /** Creates the adapter's table at once when the database is open (or being opened). */
    synchronized void addModelAdapter(Class<?> table, ModelAdapter<?> adapter) {
        modelAdapters.put(table, adapter);
        if (database != null) {
            database.execSQL(adapter.getCreationQuery());
        }
    }

    synchronized void close() {
        openHelper.close();
        database = null;
    }
}
