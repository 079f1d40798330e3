/*
 * Stand-in for com.raizlabs.android.dbflow.structure.database.FlowCursor (DBFlow 4, not served by
 * any registry): the cursor handed to the generated loadFromCursor methods. The ...OrDefault reads
 * give the default when the column is missing from the result or its value is NULL.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public static FlowCursor from(Cursor cursor) {
        if (cursor instanceof FlowCursor) {
            return (FlowCursor) cursor;
        }
        return new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean hasValue(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    public String getStringOrDefault(String columnName, String defValue) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getString(index) : defValue;
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getInt(index) : 0;
    }

    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getLong(index) : 0L;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getDouble(index) : 0D;
    }

    /** Booleans are stored as INTEGER 1 or 0. */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
