/*
 * Maps KycTable objects, each holding an id, a kyc string and a customer id, to and from the
 * three-column SQLite table `KycTable` through DBFlow's ModelAdapter. Column properties feed query
 * building, and the SQL strings define how the table is created, inserted into and updated. Each
 * bind method writes fields to placeholder positions that follow the column order in those
 * strings, and loadFromCursor reads a row back through KycTable's setters. The integer id is the
 * autoincrement key: the plain insert leaves it to SQLite, while updates, deletes and exists
 * locate the row by it.
 */
package ph.com.talribex.globeathome.kyc.repository.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class KycTable_Table extends ModelAdapter<KycTable> {

// region Return Class

  @Override
  public final Class<KycTable> getModelClass() {
    return KycTable.class;
  }

  // endregion Return Class

  // region Get Primary Key Clause

  @Override
  public final OperatorGroup getPrimaryConditionClause(KycTable model) {
    // Matches rows whose `id` equals the model's id; exists uses this as its WHERE clause.
    OperatorGroup clause = OperatorGroup.clause();

    clause.and(id.eq(model.getId()));

    return clause;
  }

  // endregion Get Primary Key Clause

  // region Column Properties

  public static final Property<Integer> id =
      new Property<Integer>(KycTable.class, "id");

  public static final Property<String> kyc =
      new Property<String>(KycTable.class, "kyc");

  public static final Property<String> customerId =
      new Property<String>(KycTable.class, "customerId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, kyc, customerId};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare names are wrapped in backticks first, so "kyc" and "`kyc`" both return kyc.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`kyc`": {
        return kyc;
      }
      case "`customerId`": {
        return customerId;
      }
      default: {
        // Names outside these three columns throw instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  // endregion Column Properties

  // region Autoincrement Fields

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(KycTable model) {
    return model.getId();
  }

  @Override
  public final void updateAutoIncrement(KycTable model, Number id) {
    // The new row id arrives as a Number and is narrowed to int for setId.
    model.setId(id.intValue());
  }

  // endregion Autoincrement Fields

  // region Adapter Constructor

  public KycTable_Table(DatabaseDefinition databaseHolder){
    super(databaseHolder);
  }

  // endregion Adapter Constructor

  // region Create Table Statement

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched; the column is named customerId here, while
    // Gson reads the same field from customer_id.
    return "CREATE TABLE IF NOT EXISTS `KycTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `kyc` TEXT, `customerId` TEXT)";
  }

  // endregion Create Table Statement

  // region Get Table Name

  @Override
  public final String getTableName() {
    return "`KycTable`";
  }

  // endregion Get Table Name

  // region New Instance Method

  @Override
  public final KycTable newInstance() {
    return new KycTable();
  }

  // endregion New Instance Method

  // region Insert Values

  @Override
  public final void bindToInsertValues(ContentValues values, KycTable model) {
    // id is omitted so SQLite assigns it.
    values.put("`kyc`", model.getKyc());
    values.put("`customerId`", model.getCustomerId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, KycTable model, int start) {
    // With start 0 these fill getInsertStatementQuery's two placeholders; with start 1 from
    // bindToStatement, kyc goes to 2 and customerId to 3.
    statement.bindStringOrNull(1 + start, model.getKyc());
    statement.bindStringOrNull(2 + start, model.getCustomerId());
  }

  // endregion Insert Values

  // region Content Values

  @Override
  public final void bindToContentValues(ContentValues values, KycTable model) {
    // Includes the id ahead of the other values, unlike bindToInsertValues.
    values.put("`id`", model.getId());

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, KycTable model) {
    // The id fills placeholder 1 of getCompiledStatementQuery, so the other values shift by one.
    statement.bindLong(1, model.getId());

    bindToInsertStatement(statement, model, 1);
  }

  // endregion Content Values

  // region ExistenceCheck

  @Override
  public final boolean exists(KycTable model, DatabaseWrapper wrapper) {
    // An id of zero or less yields false without a query; otherwise the database is asked for a
    // row with that id.
    return model.getId() > 0
    && SQLite.selectCountOf()
    .from(KycTable.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  // endregion ExistenceCheck

  // region Bind to DeleteStatement

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, KycTable model) {
    // The id is the only value bound for a delete.
    statement.bindLong(1, model.getId());
  }

  // endregion Bind to DeleteStatement

  // region Compiled Statement Queries

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `KycTable`(`id`,`kyc`,`customerId`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Without id, so SQLite assigns a new one.
    return "INSERT INTO `KycTable`(`kyc`,`customerId`) VALUES (?,?)";
  }

  // endregion Compiled Statement Queries

  // region Update Statements

  @Override
  public final String getUpdateStatementQuery() {
    // Four placeholders, with the id in SET and again in WHERE.
    return "UPDATE `KycTable` SET `id`=?,`kyc`=?,`customerId`=? WHERE `id`=?";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, KycTable model) {
    // Binding the same id at positions 1 and 4 updates the row in place without changing its key;
    // for id 3, both positions get 3.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getKyc());
    statement.bindStringOrNull(3, model.getCustomerId());
    statement.bindLong(4, model.getId());
  }

  // endregion Update Statements

  // region Load From Cursor Method

  @Override
  public final void loadFromCursor(FlowCursor cursor, KycTable model) {
    // Missing or NULL columns come back as 0 for id and null for the strings.
    model.setId(cursor.getIntOrDefault("id"));
    model.setKyc(cursor.getStringOrDefault("kyc"));
    model.setCustomerId(cursor.getStringOrDefault("customerId"));
  }

  // endregion Load From Cursor Method
}
