/*
 * Schema upgrade step that adds a TEXT column named identifier to the table backing Account.
 */
package ph.com.talribex.globeathome.dao.migration.migration;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import ph.com.talribex.globeathome.dao.model.Account;

public class AddIdentifierColumnMigration extends AlterTableMigration<Account> {

    public AddIdentifierColumnMigration(Class<Account> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Queued before the migration runs; rows already in the table hold NULL in the new column
        // until a later update writes a value.
        addColumn(SQLiteType.TEXT, "identifier");
    }
}
