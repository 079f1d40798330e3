/*
 * Stand-in for com.raizlabs.android.dbflow.sql.language.property.IProperty (DBFlow 4, not served by
 * any registry): a column, as the generated *_Table classes list them.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.Query;

public interface IProperty extends Query {
}
