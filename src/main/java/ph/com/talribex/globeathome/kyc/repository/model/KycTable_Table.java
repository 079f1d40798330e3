package ph.com.talribex.globeathome.kyc.repository.model;

import android.content.ContentValues;

import h.l.a.a.c.c;
import h.l.a.a.g.f.m_2;
import h.l.a.a.g.f.p_2;
import h.l.a.a.g.f.v.a;
import h.l.a.a.g.f.v.b;
import h.l.a.a.h.g_2;
import h.l.a.a.h.l.i_2;
import h.l.a.a.h.l.j_2;

/**
 * Adapter for the three-column `KycTable` table. Names in the SQL strings, getProperty and
 * loadFromCursor are kept in step by hand.
 */
public final class KycTable_Table extends g_2<KycTable> {

// region Return Class

  @Override
  public final Class<KycTable> getModelClass() {
    return KycTable.class;
  }

  // endregion Return Class

  // region Get Primary Key Clause

  @Override
  public final m_2 getPrimaryConditionClause(KycTable model) {
    m_2 clause = m_2.A();

    clause.x(id.a(model.getId()));

    return clause;
  }

  // endregion Get Primary Key Clause

  // region Column Properties

  public static final b<Integer> id =
      new b<Integer>(KycTable.class, "id");

  public static final b<String> kyc =
      new b<String>(KycTable.class, "kyc");

  public static final b<String> customerId =
      new b<String>(KycTable.class, "customerId");

  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id, kyc, customerId};

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b getProperty(String columnName) {
    // Names are matched in backtick form after this call; anything else throws
    // IllegalArgumentException.
    columnName = h.l.a.a.g.c.q(columnName);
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
    // The key is narrowed to int to fit the id field.
    model.setId(id.intValue());
  }

  // endregion Autoincrement Fields

  // region Adapter Constructor

  public KycTable_Table(c databaseHolder){
    super(databaseHolder);
  }

  // endregion Adapter Constructor

  // region Create Table Statement

  @Override
  public final String getCreationQuery() {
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
    // id is left out so AUTOINCREMENT assigns it; bindToContentValues adds it.
    values.put("`kyc`", model.getKyc());
    values.put("`customerId`", model.getCustomerId());
  }

  @Override
  public final void bindToInsertStatement(h.l.a.a.h.l.g_2 statement, KycTable model, int start) {
    // With start 0 these fill the two placeholders of getInsertStatementQuery. With start 1 they
    // fill 2 and 3 of getCompiledStatementQuery, after id at 1.
    statement.c(1 + start, model.getKyc());
    statement.c(2 + start, model.getCustomerId());
  }

  // endregion Insert Values

  // region Content Values

  @Override
  public final void bindToContentValues(ContentValues values, KycTable model) {
    values.put("`id`", model.getId());

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(h.l.a.a.h.l.g_2 statement, KycTable model) {
    statement.v(1, model.getId());

    bindToInsertStatement(statement, model, 1);
  }

  // endregion Content Values

  // region ExistenceCheck

  @Override
  public final boolean exists(KycTable model, i_2 wrapper) {
    // An id of 0 or below counts as absent and no query runs.
    return model.getId() > 0
    && p_2.c()
    .a(KycTable.class)
    .v(getPrimaryConditionClause(model))
    .e(wrapper);
  }

  // endregion ExistenceCheck

  // region Bind to DeleteStatement

  @Override
  public final void bindToDeleteStatement(h.l.a.a.h.l.g_2 statement, KycTable model) {
    statement.v(1, model.getId());
  }

  // endregion Bind to DeleteStatement

  // region Compiled Statement Queries

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `KycTable`(`id`,`kyc`,`customerId`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `KycTable`(`kyc`,`customerId`) VALUES (?,?)";
  }

  // endregion Compiled Statement Queries

  // region Update Statements

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `KycTable` SET `id`=?,`kyc`=?,`customerId`=? WHERE `id`=?";
  }

  @Override
  public final void bindToUpdateStatement(h.l.a.a.h.l.g_2 statement, KycTable model) {
    // Positions 1 and 4 both take the id, so the SET keeps the key and the WHERE finds the row.
    statement.v(1, model.getId());
    statement.c(2, model.getKyc());
    statement.c(3, model.getCustomerId());
    statement.v(4, model.getId());
  }

  // endregion Update Statements

  // region Load From Cursor Method

  @Override
  public final void loadFromCursor(j_2 cursor, KycTable model) {
    model.setId(cursor.f("id"));
    model.setKyc(cursor.q("kyc"));
    model.setCustomerId(cursor.q("customerId"));
  }

  // endregion Load From Cursor Method
}
