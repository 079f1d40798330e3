package ph.com.talribex.globeathome.dao;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.AnalyticsGuest;
import ph.com.talribex.globeathome.http.model.PostAnalytics;
import ph.com.talribex.globeathome.http.model.PostAnalyticsGuest;

/**
 * The app's DBFlow database, stored in "GlobeAtHomeDB.db". It holds every table with a generated
 * *_Table adapter (accounts with their usage alerts, analytics, pending SAP data, KYC).
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {

    public static final String NAME = "GlobeAtHomeDB";

    public static final int VERSION = 21;

    /**
     * Versions 18 to 21 alter the analytics tables, one each. The columns they added are not in
     * the sources, and a table made now already has all its columns, so they add none.
     */
    @Migration(version = 18, database = AppDatabase.class)
    public static class Migration18 extends AlterTableMigration<PostAnalytics> {

        public Migration18(Class<PostAnalytics> table) {
            super(table);
        }
    }

    @Migration(version = 19, database = AppDatabase.class)
    public static class Migration19 extends AlterTableMigration<PostAnalyticsGuest> {

        public Migration19(Class<PostAnalyticsGuest> table) {
            super(table);
        }
    }

    @Migration(version = 20, database = AppDatabase.class)
    public static class Migration20 extends AlterTableMigration<Analytics> {

        public Migration20(Class<Analytics> table) {
            super(table);
        }
    }

    @Migration(version = 21, database = AppDatabase.class)
    public static class Migration21 extends AlterTableMigration<AnalyticsGuest> {

        public Migration21(Class<AnalyticsGuest> table) {
            super(table);
        }
    }
}
