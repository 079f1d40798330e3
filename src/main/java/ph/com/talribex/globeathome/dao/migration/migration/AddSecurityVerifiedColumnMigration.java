/*
 * Schema upgrade step that adds an INTEGER column named isSecurityVerified to the table backing
 * Account.
 */
package ph.com.talribex.globeathome.dao.migration.migration;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import ph.com.talribex.globeathome.dao.model.Account;

public class AddSecurityVerifiedColumnMigration extends AlterTableMigration<Account> {

    public AddSecurityVerifiedColumnMigration(Class<Account> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // INTEGER stores the boolean flag; rows already present get NULL in the new column.
        addColumn(SQLiteType.INTEGER, "isSecurityVerified");
    }
}
