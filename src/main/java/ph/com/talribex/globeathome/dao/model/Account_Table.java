/*
 * Maps the Account model onto the `Account` SQLite table for DBFlow. It binds model values into
 * prepared insert, update and delete statements and reads rows back from cursors. Eleven columns
 * are described in one fixed order, which the column property array, the creation query, the
 * insert and update queries and the bind methods all follow, so adding or moving a column means
 * changing each of them together. Boolean fields are stored as INTEGER 1 or 0 and read back as
 * false when missing or NULL. Each save, insert, update and delete override first runs the
 * account-row operation through the superclass, then repeats the same operation on the account's
 * UsagePercentAlert and UsageRemainingAlert lists.
 */
package ph.com.talribex.globeathome.dao.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Account_Table extends ModelAdapter<Account> {
    /**
     * Typed column handles used to build query conditions; accountNum is the primary key, as
     * getCreationQuery and getPrimaryConditionClause show.
     */
    public static final Property<String> accountNum = new Property<String>(Account.class, "accountNum");
    public static final Property<String> accountType = new Property<String>(Account.class, "accountType");
    public static final Property<String> mobileNum = new Property<String>(Account.class, "mobileNum");
    public static final Property<String> email = new Property<String>(Account.class, "email");
    public static final Property<Boolean> isVerified = new Property<Boolean>(Account.class, "isVerified");
    public static final Property<String> nickname = new Property<String>(Account.class, "nickname");
    public static final Property<String> photoPath = new Property<String>(Account.class, "photoPath");
    public static final Property<Long> accountAddedTime = new Property<Long>(Account.class, "accountAddedTime");
    public static final Property<Boolean> isDataUsageAlertEdited = new Property<Boolean>(Account.class, "isDataUsageAlertEdited");

    /**
     * isSecurityVerified and identifier sit at positions ten and eleven in every column list and
     * bind method below, and that order must stay the same everywhere.
     */
    public static final Property<Boolean> isSecurityVerified = new Property<Boolean>(Account.class, "isSecurityVerified");

    public static final Property<String> identifier = new Property<String>(Account.class, "identifier");

    /**
     * Returned as is by getAllColumnProperties; its order matches the INSERT column order in
     * getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{accountNum, accountType, mobileNum, email, isVerified, nickname, photoPath, accountAddedTime, isDataUsageAlertEdited, isSecurityVerified, identifier};

    public Account_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Account model) {
        // Index 1 fills the single placeholder in getDeleteStatementQuery, so the delete targets
        // the row whose accountNum equals the model's.
        databaseStatement.bindStringOrNull(1, model.getAccountNum());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Account model, int start) {
        // Positions are offset by start so the eleven values can follow earlier bound arguments;
        // with start 0 they fill placeholders 1 to 11 of getCompiledStatementQuery in column
        // order.
        databaseStatement.bindStringOrNull(start + 1, model.getAccountNum());
        databaseStatement.bindStringOrNull(start + 2, model.getAccountType());
        databaseStatement.bindStringOrNull(start + 3, model.getMobileNum());
        databaseStatement.bindStringOrNull(start + 4, model.getEmail());
        // Booleans are written as 1L or 0L to fit the INTEGER columns, and loadFromCursor reads
        // them back with getBoolean.
        databaseStatement.bindLong(start + 5, model.isVerified() ? 1L : 0L);
        databaseStatement.bindStringOrNull(start + 6, model.getNickname());
        databaseStatement.bindStringOrNull(start + 7, model.getPhotoPath());
        databaseStatement.bindLong(start + 8, model.getAccountAddedTime());
        databaseStatement.bindLong(start + 9, model.isDataUsageAlertEdited() ? 1L : 0L);
        databaseStatement.bindLong(start + 10, model.isSecurityVerified() ? 1L : 0L);
        databaseStatement.bindStringOrNull(start + 11, model.getIdentifier());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Account model) {
        // Keys carry backticks to match the quoted column names in the SQL strings, and booleans
        // become 1 or 0 here as well.
        contentValues.put("`accountNum`", model.getAccountNum());
        contentValues.put("`accountType`", model.getAccountType());
        contentValues.put("`mobileNum`", model.getMobileNum());
        contentValues.put("`email`", model.getEmail());
        contentValues.put("`isVerified`", model.isVerified() ? 1 : 0);
        contentValues.put("`nickname`", model.getNickname());
        contentValues.put("`photoPath`", model.getPhotoPath());
        contentValues.put("`accountAddedTime`", model.getAccountAddedTime());
        contentValues.put("`isDataUsageAlertEdited`", model.isDataUsageAlertEdited() ? 1 : 0);
        contentValues.put("`isSecurityVerified`", model.isSecurityVerified() ? 1 : 0);
        contentValues.put("`identifier`", model.getIdentifier());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Account model) {
        // Placeholders 1 to 11 fill the SET list of getUpdateStatementQuery in column order.
        databaseStatement.bindStringOrNull(1, model.getAccountNum());
        databaseStatement.bindStringOrNull(2, model.getAccountType());
        databaseStatement.bindStringOrNull(3, model.getMobileNum());
        databaseStatement.bindStringOrNull(4, model.getEmail());
        databaseStatement.bindLong(5, model.isVerified() ? 1L : 0L);
        databaseStatement.bindStringOrNull(6, model.getNickname());
        databaseStatement.bindStringOrNull(7, model.getPhotoPath());
        databaseStatement.bindLong(8, model.getAccountAddedTime());
        databaseStatement.bindLong(9, model.isDataUsageAlertEdited() ? 1L : 0L);
        databaseStatement.bindLong(10, model.isSecurityVerified() ? 1L : 0L);
        databaseStatement.bindStringOrNull(11, model.getIdentifier());
        // Placeholder 12 is the WHERE key and takes the model's current accountNum, the same value
        // written at position 1, so the update finds the row by the key the model already holds.
        databaseStatement.bindStringOrNull(12, model.getAccountNum());
    }

    @Override
    public final boolean save(Account model, DatabaseWrapper wrapper) {
        // The account row is saved first, and only its result is returned; the alert saves after
        // it do not affect the returned flag.
        boolean success = super.save(model, wrapper);
        // A null list is skipped, so no alert rows are written for it.
        if (model.getUsagePercentAlerts() != null) {
            FlowManager.getModelAdapter(UsagePercentAlert.class).saveAll(model.getUsagePercentAlerts(), wrapper);
        }
        if (model.getUsageRemainingAlerts() != null) {
            FlowManager.getModelAdapter(UsageRemainingAlert.class).saveAll(model.getUsageRemainingAlerts(), wrapper);
        }
        return success;
    }

    @Override
    public final boolean delete(Account model, DatabaseWrapper wrapper) {
        // The account row is deleted before its alert lists, and the returned flag reflects only
        // that first delete.
        boolean success = super.delete(model, wrapper);
        if (model.getUsagePercentAlerts() != null) {
            FlowManager.getModelAdapter(UsagePercentAlert.class).deleteAll(model.getUsagePercentAlerts(), wrapper);
        }
        // The field is cleared whether or not the list was null, so after delete the model no
        // longer holds the deleted alert objects.
        model.usagePercentAlerts = null;
        if (model.getUsageRemainingAlerts() != null) {
            FlowManager.getModelAdapter(UsageRemainingAlert.class).deleteAll(model.getUsageRemainingAlerts(), wrapper);
        }
        model.usageRemainingAlerts = null;
        return success;
    }

    @Override
    public final long insert(Account model, DatabaseWrapper wrapper) {
        // rowId comes from the account insert alone; the alert inserts that follow do not change
        // it.
        long rowId = super.insert(model, wrapper);
        if (model.getUsagePercentAlerts() != null) {
            FlowManager.getModelAdapter(UsagePercentAlert.class).insertAll(model.getUsagePercentAlerts(), wrapper);
        }
        if (model.getUsageRemainingAlerts() != null) {
            FlowManager.getModelAdapter(UsageRemainingAlert.class).insertAll(model.getUsageRemainingAlerts(), wrapper);
        }
        return rowId;
    }

    @Override
    public final boolean update(Account model, DatabaseWrapper wrapper) {
        // Each alert in a non-null list is updated; stored alerts that are not in the list are
        // left as they are.
        boolean success = super.update(model, wrapper);
        if (model.getUsagePercentAlerts() != null) {
            FlowManager.getModelAdapter(UsagePercentAlert.class).updateAll(model.getUsagePercentAlerts(), wrapper);
        }
        if (model.getUsageRemainingAlerts() != null) {
            FlowManager.getModelAdapter(UsageRemainingAlert.class).updateAll(model.getUsageRemainingAlerts(), wrapper);
        }
        return success;
    }

    @Override
    public final boolean save(Account model) {
        // This overload and the three after it mirror the wrapper versions above but call the
        // adapters without a DatabaseWrapper, so DBFlow chooses the database.
        boolean success = super.save(model);
        if (model.getUsagePercentAlerts() != null) {
            FlowManager.getModelAdapter(UsagePercentAlert.class).saveAll(model.getUsagePercentAlerts());
        }
        if (model.getUsageRemainingAlerts() != null) {
            FlowManager.getModelAdapter(UsageRemainingAlert.class).saveAll(model.getUsageRemainingAlerts());
        }
        return success;
    }

    @Override
    public final boolean delete(Account model) {
        boolean success = super.delete(model);
        if (model.getUsagePercentAlerts() != null) {
            FlowManager.getModelAdapter(UsagePercentAlert.class).deleteAll(model.getUsagePercentAlerts());
        }
        model.usagePercentAlerts = null;
        if (model.getUsageRemainingAlerts() != null) {
            FlowManager.getModelAdapter(UsageRemainingAlert.class).deleteAll(model.getUsageRemainingAlerts());
        }
        model.usageRemainingAlerts = null;
        return success;
    }

    @Override
    public final long insert(Account model) {
        long rowId = super.insert(model);
        if (model.getUsagePercentAlerts() != null) {
            FlowManager.getModelAdapter(UsagePercentAlert.class).insertAll(model.getUsagePercentAlerts());
        }
        if (model.getUsageRemainingAlerts() != null) {
            FlowManager.getModelAdapter(UsageRemainingAlert.class).insertAll(model.getUsageRemainingAlerts());
        }
        return rowId;
    }

    @Override
    public final boolean update(Account model) {
        boolean success = super.update(model);
        if (model.getUsagePercentAlerts() != null) {
            FlowManager.getModelAdapter(UsagePercentAlert.class).updateAll(model.getUsagePercentAlerts());
        }
        if (model.getUsageRemainingAlerts() != null) {
            FlowManager.getModelAdapter(UsageRemainingAlert.class).updateAll(model.getUsageRemainingAlerts());
        }
        return success;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run against an existing table without failing; accountNum is the
        // PRIMARY KEY that the delete, update and exists lookups rely on.
        return "CREATE TABLE IF NOT EXISTS `Account`(`accountNum` TEXT, `accountType` TEXT, `mobileNum` TEXT, `email` TEXT, `isVerified` INTEGER, `nickname` TEXT, `photoPath` TEXT, `accountAddedTime` INTEGER, `isDataUsageAlertEdited` INTEGER, `isSecurityVerified` INTEGER, `identifier` TEXT, PRIMARY KEY(`accountNum`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Eleven placeholders in the same order as bindToInsertStatement, so a column added here
        // needs a matching bind at the next position.
        return "INSERT INTO `Account`(`accountNum`,`accountType`,`mobileNum`,`email`,`isVerified`,`nickname`,`photoPath`,`accountAddedTime`,`isDataUsageAlertEdited`,`isSecurityVerified`,`identifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twelve placeholders: eleven for the SET list and the last for the WHERE key, matching
        // bindToUpdateStatement.
        return "UPDATE `Account` SET `accountNum`=?,`accountType`=?,`mobileNum`=?,`email`=?,`isVerified`=?,`nickname`=?,`photoPath`=?,`accountAddedTime`=?,`isDataUsageAlertEdited`=?,`isSecurityVerified`=?,`identifier`=? WHERE `accountNum`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Account` WHERE `accountNum`=?";
    }

    @Override
    public final Class<Account> getModelClass() {
        return Account.class;
    }

    @Override
    public final String getTableName() {
        // The name is returned backtick-quoted, as in the SQL strings above.
        return "`Account`";
    }

    @Override
    public final Account newInstance() {
        return new Account();
    }

    @Override
    public final boolean exists(Account model, DatabaseWrapper wrapper) {
        // Runs a count query with the accountNum condition and returns true when any row with that
        // key is found.
        return SQLite.selectCountOf().from(Account.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Account model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only accountNum is compared, so two models with the same accountNum count as the same
        // row even if their other fields differ.
        clause.and(accountNum.eq(model.getAccountNum()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Account model) {
        int columnIndex;
        // Text columns go through getStringOrDefault, so a missing or NULL column gives the
        // helper's default instead of throwing.
        model.setAccountNum(cursor.getStringOrDefault("accountNum"));
        model.setAccountType(cursor.getStringOrDefault("accountType"));
        model.setMobileNum(cursor.getStringOrDefault("mobileNum"));
        model.setEmail(cursor.getStringOrDefault("email"));
        // Each boolean column is looked up by index: -1 means the cursor lacks the column, and
        // that case or a NULL value sets false, so a query that leaves the column out still loads.
        columnIndex = cursor.getColumnIndex("isVerified");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.setVerified(cursor.getBoolean(columnIndex));
        } else {
            model.setVerified(false);
        }
        model.setNickname(cursor.getStringOrDefault("nickname"));
        model.setPhotoPath(cursor.getStringOrDefault("photoPath"));
        // getLongOrDefault gives the helper's default for a missing or NULL accountAddedTime
        // rather than an error.
        model.setAccountAddedTime(cursor.getLongOrDefault("accountAddedTime"));
        columnIndex = cursor.getColumnIndex("isDataUsageAlertEdited");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.setDataUsageAlertEdited(cursor.getBoolean(columnIndex));
        } else {
            model.setDataUsageAlertEdited(false);
        }

        columnIndex = cursor.getColumnIndex("isSecurityVerified");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.setSecurityVerified(cursor.getBoolean(columnIndex));
        } else {
            model.setSecurityVerified(false);
        }

        model.setIdentifier(cursor.getStringOrDefault("identifier"));
        // getters called for their loading side effect
        model.getUsagePercentAlerts();
        model.getUsageRemainingAlerts();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks when they are absent, so both accountNum and `accountNum`
        // reach the same case.
        switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
            case "`accountNum`":
                return accountNum;

            case "`accountType`":
                return accountType;

            case "`mobileNum`":
                return mobileNum;

            case "`email`":
                return email;

            case "`isVerified`":
                return isVerified;

            case "`nickname`":
                return nickname;

            case "`photoPath`":
                return photoPath;

            case "`accountAddedTime`":
                return accountAddedTime;

            case "`isDataUsageAlertEdited`":
                return isDataUsageAlertEdited;

            case "`isSecurityVerified`":
                return isSecurityVerified;

            case "`identifier`":
                return identifier;

            default:
                // Any name that is not one of the eleven columns, including a column of another
                // table, ends here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
