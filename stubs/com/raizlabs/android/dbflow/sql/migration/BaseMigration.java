/*
 * Stand-in for com.raizlabs.android.dbflow.sql.migration.BaseMigration (DBFlow 4, not served by any
 * registry): a Migration whose subclass gives migrate.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class BaseMigration implements Migration {

    @Override
    public void onPreMigrate() {
    }

    @Override
    public abstract void migrate(DatabaseWrapper database);

    @Override
    public void onPostMigrate() {
    }
}
