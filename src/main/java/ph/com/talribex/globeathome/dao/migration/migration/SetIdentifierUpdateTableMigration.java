/*
 * Writes an empty identifier into every Account row, replacing the NULL that adding the column
 * leaves in existing rows.
 */
package ph.com.talribex.globeathome.dao.migration.migration;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.dao.model.Account_Table;

public class SetIdentifierUpdateTableMigration extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {

        // No where clause is given, so the update covers the whole table.
        SQLite.update(Account.class)
                .set(Account_Table.identifier.eq(""))
                .execute(database);
    }
}
