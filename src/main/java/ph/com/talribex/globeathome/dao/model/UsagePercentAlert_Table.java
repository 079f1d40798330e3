/*
 * Maps UsagePercentAlert objects to and from the `UsagePercentAlert` SQLite table for DBFlow. Four
 * static column properties name the columns. The bind methods copy a model's fields into
 * positional statement parameters or ContentValues, and loadFromCursor copies a row back into a
 * model. The SQL strings returned at the end fix the parameter order that every bind method
 * follows, so adding or reordering a column means changing both sides together. The account is
 * persisted only through its accountNum, which is a foreign key into the Account table.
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

public final class UsagePercentAlert_Table extends ModelAdapter<UsagePercentAlert> {
  public static final Property<Long> id = new Property<>(UsagePercentAlert.class, "id");

  public static final Property<Double> percent = new Property<>(UsagePercentAlert.class, "percent");

  public static final Property<Boolean> enabled = new Property<>(UsagePercentAlert.class, "enabled");

  public static final Property<String> accountNum = new Property<>(UsagePercentAlert.class, "accountNum");

  /**
   * Listed in table column order; getAllColumnProperties hands out this same array instance, so
   * changing its contents changes it for every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,percent,enabled,accountNum};

  public UsagePercentAlert_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UsagePercentAlert> getModelClass() {
    return UsagePercentAlert.class;
  }

  @Override
  public final String getTableName() {
    return "`UsagePercentAlert`";
  }

  /**
   * Names the column SQLite fills on insert; getAutoIncrementingId and updateAutoIncrement read
   * and write the same id through the model.
   */
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  public final Number getAutoIncrementingId(UsagePercentAlert model) {
    return model.getId();
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, UsagePercentAlert model) {
    // Fills the four placeholders of getCompiledStatementQuery: id goes to index 1, then
    // bindToInsertStatement with start 1 puts percent, enabled and accountNum at indexes 2, 3 and
    // 4.
    databaseStatement.bindLong(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      UsagePercentAlert model, int start) {
    // Indexes are offsets from start: with start 0 they land on the three placeholders of
    // getInsertStatementQuery, which leaves id out so SQLite assigns it.
    databaseStatement.bindDouble(start + 1, model.getPercent());
    // The boolean is stored as INTEGER 1 or 0, matching the column type in getCreationQuery.
    databaseStatement.bindLong(start + 2, model.isEnabled() ? 1 : 0);
    // A null account is written as NULL in the foreign key column instead of failing; only the
    // account number is stored, none of the account's other data.
    if(model.account != null) {
      databaseStatement.bindStringOrNull(start + 3, model.account.getAccountNum());
    } else {
      databaseStatement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      UsagePercentAlert model) {
    // Five parameters for getUpdateStatementQuery: indexes 1 to 4 set every column including id,
    // and index 5 binds id again for the WHERE match, so the row is located by the model's current
    // id.
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindDouble(2, model.getPercent());
    databaseStatement.bindLong(3, model.isEnabled() ? 1 : 0);
    if(model.account != null) {
      databaseStatement.bindStringOrNull(4, model.account.getAccountNum());
    } else {
      databaseStatement.bindNull(4);
    }
    databaseStatement.bindLong(5, model.getId());
  }

  public final void bindToInsertValues(ContentValues values, UsagePercentAlert model) {
    values.put("`percent`", model.getPercent());
    values.put("`enabled`", model.isEnabled() ? 1 : 0);
    if(model.account != null) {
      values.put("`accountNum`", model.account.getAccountNum());
    } else {
      values.putNull("`accountNum`");
    }
  }

  /**
   * Unlike bindToInsertValues this also writes id, for operations that target an existing row.
   */
  public final void bindToContentValues(ContentValues values, UsagePercentAlert model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      UsagePercentAlert model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(UsagePercentAlert model, Number id) {
    // Receives the row id SQLite assigned after an insert and stores it on the model, so later
    // updates, deletes and exists checks by id reach that row.
    model.setId(id.longValue());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UsagePercentAlert model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // No cascade is declared for the foreign key, so updating or deleting an Account row does not
    // change alert rows.
    return new StringBuilder("CREATE TABLE IF NOT EXISTS ")
    .append("`UsagePercentAlert`")
    .append("(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `percent` REAL, `enabled` INTEGER, `accountNum` TEXT, FOREIGN KEY(`accountNum`) REFERENCES ")
    .append(FlowManager.getTableName(Account.class))
    .append("(`accountNum`) ON UPDATE NO ACTION ON DELETE NO ACTION);")
    .toString();
  }

  @Override
  public final UsagePercentAlert newInstance() {
    return new UsagePercentAlert();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded lets both the bare name and the backtick-quoted form match; any other name,
    // such as another table's column, throws IllegalArgumentException.
    switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(name)) {
      case "`id`":
        return id;
      case "`percent`":
        return percent;
      case "`enabled`":
        return enabled;
      case "`accountNum`":
        return accountNum;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public final boolean exists(UsagePercentAlert model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never inserted, so false is returned without
    // querying; otherwise a count of rows with that id decides.
    return model.getId() > 0 && SQLite.selectCountOf().from(UsagePercentAlert.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UsagePercentAlert model) {
    // A missing or NULL id or percent falls back to the cursor's default value instead of
    // throwing.
    model.setId(cursor.getLongOrDefault("id"));
    model.setPercent(cursor.getDoubleOrDefault("percent"));
    int index_enabled = cursor.getColumnIndex("enabled");
    // A missing column (index -1) and a NULL value both load as false.
    model.setEnabled(index_enabled == -1 || cursor.isNull(index_enabled) ? false : cursor.getBoolean(index_enabled));
    int index_accountNum = cursor.getColumnIndex("accountNum");
    // The Account built here holds only accountNum; its other fields are not read from this row.
    if(index_accountNum != -1 && !cursor.isNull(index_accountNum)) {
      model.account = new Account();
      model.account.setAccountNum(cursor.getString(index_accountNum));
    } else {
      model.account = null;
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    final StringBuilder query = new StringBuilder("INSERT INTO ")
        .append("`UsagePercentAlert`")
        .append("(`id`,`percent`,`enabled`,`accountNum`) VALUES (?,?,?,?)");
    return query.toString();
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UsagePercentAlert` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    final StringBuilder query =  new StringBuilder("INSERT INTO ")
        .append("`UsagePercentAlert`")
        .append("(`percent`,`enabled`,`accountNum`) VALUES (?,?,?)");
    return query.toString();
  }

  @Override
  public final String getUpdateStatementQuery() {
    final StringBuilder query1 = new StringBuilder("UPDATE ")
        .append("`UsagePercentAlert`")
        .append(" SET `id`=?,`percent`=?,`enabled`=?,`accountNum`=? WHERE `id`=?");
    return query1.toString();
  }
}
