/*
 * Stand-in for com.raizlabs.android.dbflow.structure.database.DatabaseStatement (DBFlow 4, not
 * served by any registry): a compiled statement that the generated *_Table adapters bind values to.
 * Positions start at 1.
 */
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindLong(int index, long value);

    void bindString(int index, String value);

    /** Binds NULL when value is null. */
    void bindStringOrNull(int index, String value);

    void bindDouble(int index, double value);

    void bindNull(int index);

    /** Returns the new row id, or -1 when nothing was inserted. */
    long executeInsert();

    /** Returns the number of rows changed. */
    long executeUpdateDelete();

    void close();
}
