package ph.com.talribex.globeathome.http.model;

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
 * Same column set and bind order as AnalyticsGuest_Table, but for the Analytics model and table
 * `GlobeAtHomeDB_Analytics_Guest_Data`. The two tables are written separately.
 */
public final class Analytics_Table extends g_2<Analytics> {
  public static final b<Integer> id = new b<>(Analytics.class, "id");

  public static final b<Integer> postAnalyticsId = new b<>(Analytics.class, "postAnalyticsId");

  public static final b<String> event_category = new b<>(Analytics.class, "event_category");

  public static final b<String> event_name = new b<>(Analytics.class, "event_name");

  public static final b<String> element_id = new b<>(Analytics.class, "element_id");

  public static final b<String> action_type = new b<>(Analytics.class, "action_type");

  public static final b<String> timestamp = new b<>(Analytics.class, "timestamp");

  public static final b<Integer> hasServerTime = new b<>(Analytics.class, "hasServerTime");

  /**
   * Same order as the columns in getCreationQuery. The bind methods rely on it.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id,postAnalyticsId,event_category,event_name,element_id,action_type,timestamp,hasServerTime};

  public Analytics_Table(c databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Number getAutoIncrementingId(Analytics model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is omitted so SQLite's AUTOINCREMENT picks it. updateAutoIncrement writes it back to the
    // model.
    return "INSERT INTO `GlobeAtHomeDB_Analytics_Guest_Data`(`postAnalyticsId`,`event_category`,`event_name`,`element_id`,`action_type`,`timestamp`,`hasServerTime`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // id is parameter 1 here, so bindToStatement offsets the other values by one.
    return "INSERT INTO `GlobeAtHomeDB_Analytics_Guest_Data`(`id`,`postAnalyticsId`,`event_category`,`event_name`,`element_id`,`action_type`,`timestamp`,`hasServerTime`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `GlobeAtHomeDB_Analytics_Guest_Data`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `postAnalyticsId` INTEGER, `event_category` TEXT, `event_name` TEXT, `element_id` TEXT, `action_type` TEXT, `timestamp` TEXT, `hasServerTime` INTEGER)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE takes id again as parameter 9.
    return "UPDATE `GlobeAtHomeDB_Analytics_Guest_Data` SET `id`=?,`postAnalyticsId`=?,`event_category`=?,`event_name`=?,`element_id`=?,`action_type`=?,`timestamp`=?,`hasServerTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `GlobeAtHomeDB_Analytics_Guest_Data` WHERE `id`=?";
  }

  @Override
  public final Class<Analytics> getModelClass() {
    return Analytics.class;
  }

  @Override
  public final m_2 getPrimaryConditionClause(Analytics model) {
    m_2 clause = m_2.A();
    clause.x(id.a(model.getId()));
    return clause;
  }

  @Override
  public final b getProperty(String propertyName) {
    // Cases are backtick-quoted; q must return that quoted form for a lookup to succeed.
    final String columnName = h.l.a.a.g.c.q(propertyName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`postAnalyticsId`":{
        return postAnalyticsId;
      }
      case "`event_category`":{
        return event_category;
      }
      case "`event_name`":{
        return event_name;
      }
      case "`element_id`":{
        return element_id;
      }
      case "`action_type`":{
        return action_type;
      }
      case "`timestamp`":{
        return timestamp;
      }
      case "`hasServerTime`":{
        return hasServerTime;
      }
      default:
        // Thrown for any name outside the eight columns.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToStatement(h.l.a.a.h.l.g_2 statement, Analytics model) {
    statement.v(1, model.getId());
    // Offset 1: id occupies slot 1, the other fields slots 2 to 8.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToInsertStatement(h.l.a.a.h.l.g_2 statement, Analytics model,
      int start) {
    // Slot = start + n. For example, start 0 puts postAnalyticsId at 1 and start 1 puts it at 2.
    statement.v(start + 1, model.getPostAnalyticsId());
    statement.c(start + 2, model.getEvent_category());
    statement.c(start + 3, model.getEvent_name());
    statement.c(start + 4, model.getElement_id());
    statement.c(start + 5, model.getAction_type());
    statement.c(start + 6, model.getTimestamp());
    statement.v(start + 7, model.getHasServerTime());
  }

  @Override
  public final void bindToUpdateStatement(h.l.a.a.h.l.g_2 statement, Analytics model) {
    // Positions 1 to 8 match the SET list; position 9 is the WHERE id.
    statement.v(1, model.getId());
    statement.v(2, model.getPostAnalyticsId());
    statement.c(3, model.getEvent_category());
    statement.c(4, model.getEvent_name());
    statement.c(5, model.getElement_id());
    statement.c(6, model.getAction_type());
    statement.c(7, model.getTimestamp());
    statement.v(8, model.getHasServerTime());
    statement.v(9, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      Analytics model) {
    // Keys carry backticks; loadFromCursor reads plain column names.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Analytics model) {
    values.put("`postAnalyticsId`", model.getPostAnalyticsId());
    values.put("`event_category`", model.getEvent_category());
    values.put("`event_name`", model.getEvent_name());
    values.put("`element_id`", model.getElement_id());
    values.put("`action_type`", model.getAction_type());
    values.put("`timestamp`", model.getTimestamp());
    values.put("`hasServerTime`", model.getHasServerTime());
  }

  @Override
  public final void bindToDeleteStatement(h.l.a.a.h.l.g_2 statement, Analytics model) {
    statement.v(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(Analytics model, Number id) {
    // Narrowed with intValue, so only the low 32 bits of the row id survive.
    model.setId(id.intValue());
  }

  @Override
  public final Analytics newInstance() {
    return new Analytics();
  }

  @Override
  public final void loadFromCursor(j_2 cursor, Analytics model) {
    model.setId(cursor.f("id"));
    model.setPostAnalyticsId(cursor.f("postAnalyticsId"));
    model.setEvent_category(cursor.q("event_category"));
    model.setEvent_name(cursor.q("event_name"));
    model.setElement_id(cursor.q("element_id"));
    model.setAction_type(cursor.q("action_type"));
    model.setTimestamp(cursor.q("timestamp"));
    model.setHasServerTime(cursor.f("hasServerTime"));
  }

  @Override
  public final boolean exists(Analytics model, i_2 databaseWrapper) {
    // Short-circuits: ids of 0 or below skip the query and report false.
    return model.getId() > 0 && p_2.c().a(Analytics.class).v(getPrimaryConditionClause(model)).e(databaseWrapper);
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`GlobeAtHomeDB_Analytics_Guest_Data`";
  }
}
