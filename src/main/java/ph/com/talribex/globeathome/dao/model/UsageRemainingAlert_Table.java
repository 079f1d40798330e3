/*
 * Maps UsageRemainingAlert objects to and from the `UsageRemainingAlert` SQLite table for DBFlow.
 * Static properties name the four columns. The bind methods write model fields into positional
 * parameters whose order must match the query strings at the end, and loadFromCursor rebuilds a
 * model from a row. The linked account is stored only as its accountNum, a foreign key into the
 * Account table, and is rebuilt on load as an Account carrying only that number.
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

public final class UsageRemainingAlert_Table extends ModelAdapter<UsageRemainingAlert> {
  public static final Property<Long> id = new Property<>(UsageRemainingAlert.class, "id");

  public static final Property<Double> valueByMb = new Property<>(UsageRemainingAlert.class, "valueByMb");

  public static final Property<String> uom = new Property<>(UsageRemainingAlert.class, "uom");

  public static final Property<String> accountNum = new Property<>(UsageRemainingAlert.class, "accountNum");

  /**
   * Kept in table column order; getAllColumnProperties returns this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,valueByMb,uom,accountNum};

  public UsageRemainingAlert_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UsageRemainingAlert> getModelClass() {
    return UsageRemainingAlert.class;
  }

  @Override
  public final String getTableName() {
    return "`UsageRemainingAlert`";
  }

  /**
   * The id column is filled by SQLite on insert and copied back by updateAutoIncrement.
   */
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  public final Number getAutoIncrementingId(UsageRemainingAlert model) {
    return model.getId();
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      UsageRemainingAlert model) {
    // id takes index 1 of getCompiledStatementQuery, and start 1 shifts the remaining three
    // columns to indexes 2 to 4.
    databaseStatement.bindLong(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      UsageRemainingAlert model, int start) {
    // With start 0 these indexes match the three placeholders of getInsertStatementQuery, which
    // omits id so the database assigns it.
    databaseStatement.bindDouble(start + 1, model.getValueByMb());
    // A null uom is bound as SQL NULL rather than throwing.
    databaseStatement.bindStringOrNull(start + 2, model.getUom());
    // Without an account the foreign key column is bound as NULL; with one, only its number is
    // written.
    if(model.account != null) {
      databaseStatement.bindStringOrNull(start + 3, model.account.getAccountNum());
    } else {
      databaseStatement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      UsageRemainingAlert model) {
    // Index 5 repeats id for the WHERE clause of getUpdateStatementQuery, after indexes 1 to 4
    // rewrite all columns.
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindDouble(2, model.getValueByMb());
    databaseStatement.bindStringOrNull(3, model.getUom());
    if(model.account != null) {
      databaseStatement.bindStringOrNull(4, model.account.getAccountNum());
    } else {
      databaseStatement.bindNull(4);
    }
    databaseStatement.bindLong(5, model.getId());
  }

  public final void bindToInsertValues(ContentValues values, UsageRemainingAlert model) {
    values.put("`valueByMb`", model.getValueByMb());
    values.put("`uom`", model.getUom());
    if(model.account != null) {
      values.put("`accountNum`", model.account.getAccountNum());
    } else {
      values.putNull("`accountNum`");
    }
  }

  /**
   * Adds id ahead of the insert values, for writes that address a known row.
   */
  public final void bindToContentValues(ContentValues values, UsageRemainingAlert model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      UsageRemainingAlert model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(UsageRemainingAlert model, Number id) {
    // Stores the database-assigned id on the model after an insert so later calls by id find the
    // row.
    model.setId(id.longValue());
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UsageRemainingAlert model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key declares no cascade, so account changes leave these rows as they are.
    return new StringBuilder("CREATE TABLE IF NOT EXISTS ")
    .append("`UsageRemainingAlert`")
    .append("(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `valueByMb` REAL, `uom` TEXT, `accountNum` TEXT, FOREIGN KEY(`accountNum`) REFERENCES ")
    .append(FlowManager.getTableName(Account.class))
    .append("(`accountNum`) ON UPDATE NO ACTION ON DELETE NO ACTION);")
    .toString();
  }

  @Override
  public final UsageRemainingAlert newInstance() {
    return new UsageRemainingAlert();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String name) {
    // Bare or backtick-quoted names both match; an unknown name throws IllegalArgumentException.
    switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(name)) {
      case "`id`":
        return id;
      case "`valueByMb`":
        return valueByMb;
      case "`uom`":
        return uom;
      case "`accountNum`":
        return accountNum;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public final boolean exists(UsageRemainingAlert model, DatabaseWrapper wrapper) {
    // Models with id 0 or below are treated as unsaved and skip the count query.
    return model.getId() > 0 && SQLite.selectCountOf().from(UsageRemainingAlert.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UsageRemainingAlert model) {
    // Missing or NULL id, value and uom fall back to the cursor's defaults.
    model.setId(cursor.getLongOrDefault("id"));
    model.setValueByMb(cursor.getDoubleOrDefault("valueByMb"));
    model.setUom(cursor.getStringOrDefault("uom"));
    int index_accountNum = cursor.getColumnIndex("accountNum");
    // A missing or NULL accountNum leaves account null; otherwise a new Account holding just the
    // number is attached.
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
        .append("`UsageRemainingAlert`")
        .append("(`id`,`valueByMb`,`uom`,`accountNum`) VALUES (?,?,?,?)");
    return query.toString();
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UsageRemainingAlert` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    final StringBuilder query =  new StringBuilder("INSERT INTO ")
        .append("`UsageRemainingAlert`")
        .append("(`valueByMb`,`uom`,`accountNum`) VALUES (?,?,?)");
    return query.toString();
  }

  @Override
  public final String getUpdateStatementQuery() {
    final StringBuilder query1 = new StringBuilder("UPDATE ")
        .append("`UsageRemainingAlert`")
        .append(" SET `id`=?,`valueByMb`=?,`uom`=?,`accountNum`=? WHERE `id`=?");
    return query1.toString();
  }
}
