/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.Operator (DBFlow 4, not served by any
 * registry): "`column`<operation>?", the value bound as an argument of the statement (booleans as
 * 1 or 0); a null value is written as NULL.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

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
        return columnName + operation + (value == null ? "NULL" : "?");
    }

    @Override
    public void appendArgs(List<String> args) {
        if (value instanceof Boolean) {
            args.add((Boolean) value ? "1" : "0");
        } else if (value != null) {
            args.add(String.valueOf(value));
        }
    }
}
