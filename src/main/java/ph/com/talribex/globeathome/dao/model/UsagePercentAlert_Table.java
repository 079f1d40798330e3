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
 * Maps UsagePercentAlert to the `UsagePercentAlert` table. Column order in ALL_COLUMN_PROPERTIES,
 * the SQL strings and the bind methods must stay in step, or values land in the wrong columns.
 */
public final class UsagePercentAlert_Table extends g_2<UsagePercentAlert> {
  public static final b<Long> id = new b<>(UsagePercentAlert.class, "id");

  public static final b<Double> percent = new b<>(UsagePercentAlert.class, "percent");

  public static final b<Boolean> enabled = new b<>(UsagePercentAlert.class, "enabled");

  public static final b<String> accountNum = new b<>(UsagePercentAlert.class, "accountNum");

  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id,percent,enabled,accountNum};

  public UsagePercentAlert_Table(c databaseDefinition) {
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

  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  public final Number getAutoIncrementingId(UsagePercentAlert model) {
    return model.getId();
  }

  @Override
  public final void bindToStatement(h.l.a.a.h.l.g_2 databaseStatement, UsagePercentAlert model) {
    // Fills the four placeholders of getCompiledStatementQuery: id at 1, then percent, enabled and
    // accountNum at 2 to 4.
    databaseStatement.v(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(h.l.a.a.h.l.g_2 databaseStatement,
      UsagePercentAlert model, int start) {
    // Positions are start+1 to start+3. With start 0 they fill the three placeholders of
    // getInsertStatementQuery; with start 1 they follow the id bound first.
    databaseStatement.s(start + 1, model.getPercent());
    // enabled is stored in an INTEGER column as 1 or 0.
    databaseStatement.v(start + 2, model.isEnabled() ? 1 : 0);
    // Only the account's number is written. A null account stores NULL in accountNum.
    if(model.account != null) {
      databaseStatement.c(start + 3, model.account.getAccountNum());
    } else {
      databaseStatement.A(start + 3);
    }
  }

  @Override
  public final void bindToUpdateStatement(h.l.a.a.h.l.g_2 databaseStatement,
      UsagePercentAlert model) {
    // Five placeholders: the SET list writes id again at 1, and the WHERE clause matches the same
    // id at 5, so an update never moves a row to another id.
    databaseStatement.v(1, model.getId());
    databaseStatement.s(2, model.getPercent());
    databaseStatement.v(3, model.isEnabled() ? 1 : 0);
    if(model.account != null) {
      databaseStatement.c(4, model.account.getAccountNum());
    } else {
      databaseStatement.A(4);
    }
    databaseStatement.v(5, model.getId());
  }

  /**
   * id is left out here so the auto-increment column takes its value from the database;
   * bindToContentValues adds it.
   */
  public final void bindToInsertValues(ContentValues values, UsagePercentAlert model) {
    values.put("`percent`", model.getPercent());
    values.put("`enabled`", model.isEnabled() ? 1 : 0);
    if(model.account != null) {
      values.put("`accountNum`", model.account.getAccountNum());
    } else {
      values.putNull("`accountNum`");
    }
  }

  public final void bindToContentValues(ContentValues values, UsagePercentAlert model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToDeleteStatement(h.l.a.a.h.l.g_2 databaseStatement,
      UsagePercentAlert model) {
    databaseStatement.v(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(UsagePercentAlert model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final m_2 getPrimaryConditionClause(UsagePercentAlert model) {
    m_2 clause = m_2.A();
    clause.x(id.a(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // With NO ACTION, deleting or renumbering an Account leaves these rows' accountNum unchanged.
    return new StringBuilder("CREATE TABLE IF NOT EXISTS ")
    .append("`UsagePercentAlert`")
    .append("(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `percent` REAL, `enabled` INTEGER, `accountNum` TEXT, FOREIGN KEY(`accountNum`) REFERENCES ")
    .append(FlowManager.l(Account.class))
    .append("(`accountNum`) ON UPDATE NO ACTION ON DELETE NO ACTION);")
    .toString();
  }

  @Override
  public final UsagePercentAlert newInstance() {
    return new UsagePercentAlert();
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b getProperty(String name) {
    switch (h.l.a.a.g.c.q(name)) {
      // Cases are backtick-quoted names. Any other name throws IllegalArgumentException.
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

  public final boolean exists(UsagePercentAlert model, i_2 wrapper) {
    // An id of 0 or below returns false without a query, so a model that has not been saved yet is
    // never looked up.
    return model.getId() > 0 && p_2.c().a(UsagePercentAlert.class).v(getPrimaryConditionClause(model)).e(wrapper);
  }

  @Override
  public final void loadFromCursor(j_2 cursor, UsagePercentAlert model) {
    model.setId(cursor.h("id"));
    model.setPercent(cursor.d("percent"));
    int index_enabled = cursor.getColumnIndex("enabled");
    // A missing or NULL enabled column loads as false.
    model.setEnabled(index_enabled == -1 || cursor.isNull(index_enabled) ? false : cursor.b(index_enabled));
    int index_accountNum = cursor.getColumnIndex("accountNum");
    // A missing or NULL accountNum leaves account null. Otherwise a new Account is attached
    // holding only the number, and its other fields stay unset.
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
    // Lists no id, unlike getCompiledStatementQuery, so the database assigns it.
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
