/*
 * Stand-in for com.raizlabs.android.dbflow.sql.migration.Migration (DBFlow 4, not served by any
 * registry): one step of a database upgrade. onPreMigrate, migrate and onPostMigrate run in that
 * order.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
