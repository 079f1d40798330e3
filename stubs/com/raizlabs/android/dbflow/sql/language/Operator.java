/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.Operator (DBFlow 4, not served by any
 * registry): "`column`<operation><value>", the value written into the SQL as DBFlow writes it
 * (strings escaped and quoted, booleans as 1 or 0, null as NULL).
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final String operation;
    private final T value;

    public Operator(String columnName, String operation, T value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public String getQuery() {
        return columnName + operation + convertValueToString(value);
    }

    static String convertValueToString(Object value) {
        if (value == null) {
            return "NULL";
        } else if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        } else if (value instanceof Number) {
            return String.valueOf(value);
        } else {
            return DatabaseUtils.sqlEscapeString(String.valueOf(value));
        }
    }
}
