/*
 * Sets isSecurityVerified to false on every Account row, so rows from before the column existed
 * read as unverified instead of NULL.
 */
package ph.com.talribex.globeathome.dao.migration.migration;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.Account_Table;

public class SetSecurityVerifUpdateTableMigration extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {

        // No where clause is given, so the update covers the whole table.
        SQLite.update(Account.class)
                .set(Account_Table.isSecurityVerified.eq(Boolean.FALSE))
                .execute(database);
    }
}
