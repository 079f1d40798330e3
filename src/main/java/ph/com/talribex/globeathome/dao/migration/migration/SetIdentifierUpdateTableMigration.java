package ph.com.talribex.globeathome.dao.migration.migration;

import h.l.a.a.g.f.p_2;
import h.l.a.a.g.g.b;
import h.l.a.a.h.l.i_2;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.Account_Table;

public class SetIdentifierUpdateTableMigration extends b {

    @Override
    public void migrate(i_2 database) {

        // The value given for identifier is the empty string, so readers should treat "" as unset.
        p_2.d(Account.class)
                .a(Account_Table.identifier.a(""))
                .d(database);
    }
}
