/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.Select (DBFlow 4, not served by any
 * registry): "SELECT *", "SELECT `a`,`b`" or, from SQLite.selectCountOf, "SELECT COUNT(*)".
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select implements Query {

    private final IProperty[] properties;
    private final boolean count;

    public Select(IProperty... properties) {
        this(false, properties);
    }

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    boolean isCount() {
        return count;
    }

    @Override
    public String getQuery() {
        String columns = "*";
        if (properties.length > 0) {
            StringBuilder names = new StringBuilder();
            for (IProperty property : properties) {
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(property.getQuery());
            }
            columns = names.toString();
        }
        return "SELECT " + (count ? "COUNT(" + columns + ")" : columns);
    }
}
