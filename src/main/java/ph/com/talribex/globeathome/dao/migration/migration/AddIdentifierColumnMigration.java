package ph.com.talribex.globeathome.dao.migration.migration;

import h.l.a.a.g.d_2;
import h.l.a.a.g.g.a;

import ph.com.talribex.globeathome.dao.model.Account;

/**
 * Account migration; the column name must match the identifier field of Account.
 */
public class AddIdentifierColumnMigration extends a<Account> {

    public AddIdentifierColumnMigration(Class<Account> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Stored as TEXT, matching the String type of Account.identifier.
        addColumn(d_2.TEXT, "identifier");
    }
}
