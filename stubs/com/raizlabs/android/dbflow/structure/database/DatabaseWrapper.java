/*
 * Stand-in for com.raizlabs.android.dbflow.structure.database.DatabaseWrapper (DBFlow 4, not served
 * by any registry): the database a query or migration runs on. AndroidDatabase is the one
 * implementation, over android.database.sqlite.SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseWrapper {

    void execSQL(String query);

    void execSQL(String query, Object[] bindArgs);

    DatabaseStatement compileStatement(String rawQuery);

    FlowCursor rawQuery(String query, String[] selectionArgs);
}
