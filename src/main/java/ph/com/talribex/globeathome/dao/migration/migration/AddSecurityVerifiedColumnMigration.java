package ph.com.talribex.globeathome.dao.migration.migration;

import h.l.a.a.g.d_2;
import h.l.a.a.g.g.a;

import ph.com.talribex.globeathome.dao.model.Account;

/**
 * Account migration; the column name must match the isSecurityVerified field of Account.
 */
public class AddSecurityVerifiedColumnMigration extends a<Account> {

    public AddSecurityVerifiedColumnMigration(Class<Account> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Stored as INTEGER because Account.isSecurityVerified is a boolean.
        addColumn(d_2.INTEGER, "isSecurityVerified");
    }
}
