/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.property.Property (DBFlow 4, not served by
 * any registry): a typed column of a table, which makes the conditions of a query.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    /** "`column`=value". */
    public Operator<T> eq(T value) {
        return new Operator<>(columnName, "=", value);
    }

    /** Same as eq. */
    public Operator<T> is(T value) {
        return eq(value);
    }

    @Override
    public String getQuery() {
        return columnName;
    }
}
