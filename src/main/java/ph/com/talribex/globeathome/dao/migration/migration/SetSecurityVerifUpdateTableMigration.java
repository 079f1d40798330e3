package ph.com.talribex.globeathome.dao.migration.migration;

import h.l.a.a.g.f.p_2;
import h.l.a.a.g.g.b;
import h.l.a.a.h.l.i_2;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.Account_Table;

public class SetSecurityVerifUpdateTableMigration extends b {

    @Override
    public void migrate(i_2 database) {

        // isSecurityVerified is given Boolean.FALSE, matching the INTEGER column added for it.
        p_2.d(Account.class)
                .a(Account_Table.isSecurityVerified.a(Boolean.FALSE))
                .d(database);
    }
}
