package ph.com.talribex.globeathome.dao.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;

import h.l.a.a.c.c;
import h.l.a.a.g.f.m_2;
import h.l.a.a.g.f.p_2;
import h.l.a.a.g.f.v.a;
import h.l.a.a.g.f.v.b;
import h.l.a.a.h.g_2;
import h.l.a.a.h.l.i_2;
import h.l.a.a.h.l.j_2;

/**
 * Maps UsageRemainingAlert to its table. Column order in ALL_COLUMN_PROPERTIES, the SQL strings
 * and the bind methods must stay in step, or values land in the wrong columns.
 */
public final class UsageRemainingAlert_Table extends g_2<UsageRemainingAlert> {
  public static final b<Long> id = new b<>(UsageRemainingAlert.class, "id");

  public static final b<Double> valueByMb = new b<>(UsageRemainingAlert.class, "valueByMb");

  public static final b<String> uom = new b<>(UsageRemainingAlert.class, "uom");

  public static final b<String> accountNum = new b<>(UsageRemainingAlert.class, "accountNum");

  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id,valueByMb,uom,accountNum};

  public UsageRemainingAlert_Table(c databaseDefinition) {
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

  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  public final Number getAutoIncrementingId(UsageRemainingAlert model) {
    return model.getId();
  }

  @Override
  public final void bindToStatement(h.l.a.a.h.l.g_2 databaseStatement,
      UsageRemainingAlert model) {
    // Fills getCompiledStatementQuery's four placeholders: id at 1, then valueByMb, uom and
    // accountNum at 2 to 4.
    databaseStatement.v(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(h.l.a.a.h.l.g_2 databaseStatement,
      UsageRemainingAlert model, int start) {
    // Positions are start+1 to start+3: after the id when start is 1, or the three placeholders of
    // getInsertStatementQuery when start is 0.
    databaseStatement.s(start + 1, model.getValueByMb());
    databaseStatement.c(start + 2, model.getUom());
    // Only the account's number is written. A null account stores NULL in accountNum.
    if(model.account != null) {
      databaseStatement.c(start + 3, model.account.getAccountNum());
    } else {
      databaseStatement.A(start + 3);
    }
  }

  @Override
  public final void bindToUpdateStatement(h.l.a.a.h.l.g_2 databaseStatement,
      UsageRemainingAlert model) {
    // Five placeholders: id is written again at 1 and matched at 5 in the WHERE clause, so the row
    // keeps its id.
    databaseStatement.v(1, model.getId());
    databaseStatement.s(2, model.getValueByMb());
    databaseStatement.c(3, model.getUom());
    if(model.account != null) {
      databaseStatement.c(4, model.account.getAccountNum());
    } else {
      databaseStatement.A(4);
    }
    databaseStatement.v(5, model.getId());
  }

  /**
   * id is left out so the auto-increment column is assigned by the database; bindToContentValues
   * adds it.
   */
  public final void bindToInsertValues(ContentValues values, UsageRemainingAlert model) {
    values.put("`valueByMb`", model.getValueByMb());
    values.put("`uom`", model.getUom());
    if(model.account != null) {
      values.put("`accountNum`", model.account.getAccountNum());
    } else {
      values.putNull("`accountNum`");
    }
  }

  public final void bindToContentValues(ContentValues values, UsageRemainingAlert model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToDeleteStatement(h.l.a.a.h.l.g_2 databaseStatement,
      UsageRemainingAlert model) {
    databaseStatement.v(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(UsageRemainingAlert model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final m_2 getPrimaryConditionClause(UsageRemainingAlert model) {
    m_2 clause = m_2.A();
    clause.x(id.a(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // With NO ACTION, deleting or renumbering an Account leaves these rows' accountNum unchanged.
    return new StringBuilder("CREATE TABLE IF NOT EXISTS ")
    .append("`UsageRemainingAlert`")
    .append("(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `valueByMb` REAL, `uom` TEXT, `accountNum` TEXT, FOREIGN KEY(`accountNum`) REFERENCES ")
    .append(FlowManager.l(Account.class))
    .append("(`accountNum`) ON UPDATE NO ACTION ON DELETE NO ACTION);")
    .toString();
  }

  @Override
  public final UsageRemainingAlert newInstance() {
    return new UsageRemainingAlert();
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b getProperty(String name) {
    switch (h.l.a.a.g.c.q(name)) {
      // Only backtick-quoted names match. Anything else throws IllegalArgumentException.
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

  public final boolean exists(UsageRemainingAlert model, i_2 wrapper) {
    // An id of 0 or below returns false with no query, so unsaved models are never looked up.
    return model.getId() > 0 && p_2.c().a(UsageRemainingAlert.class).v(getPrimaryConditionClause(model)).e(wrapper);
  }

  @Override
  public final void loadFromCursor(j_2 cursor, UsageRemainingAlert model) {
    model.setId(cursor.h("id"));
    model.setValueByMb(cursor.d("valueByMb"));
    model.setUom(cursor.q("uom"));
    int index_accountNum = cursor.getColumnIndex("accountNum");
    // A missing or NULL accountNum leaves account null. Otherwise a new Account is attached
    // holding only the number.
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
    // Lists no id, so the database assigns it.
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
