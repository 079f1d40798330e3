/*
 * Maps Analytics objects to the SQLite table `GlobeAtHomeDB_Analytics_Guest_Data` for DBFlow,
 * using the same eight columns as AnalyticsGuest_Table. Static Property constants name the
 * columns, the query methods return fixed SQL, and the bind methods move values between the
 * model's getters and setters and statement placeholders, ContentValues or a cursor. Placeholder
 * indexes depend on the column order written in each SQL string, so a column change must touch the
 * Property list, every query and every binder together. id is the auto-increment key that update,
 * delete and exists use.
 */
package ph.com.talribex.globeathome.http.model;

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

public final class Analytics_Table extends ModelAdapter<Analytics> {
  public static final Property<Integer> id = new Property<>(Analytics.class, "id");

  public static final Property<Integer> postAnalyticsId = new Property<>(Analytics.class, "postAnalyticsId");

  public static final Property<String> event_category = new Property<>(Analytics.class, "event_category");

  public static final Property<String> event_name = new Property<>(Analytics.class, "event_name");

  public static final Property<String> element_id = new Property<>(Analytics.class, "element_id");

  public static final Property<String> action_type = new Property<>(Analytics.class, "action_type");

  public static final Property<String> timestamp = new Property<>(Analytics.class, "timestamp");

  public static final Property<Integer> hasServerTime = new Property<>(Analytics.class, "hasServerTime");

  /**
   * Column order here matches the compiled insert and the creation query. getAllColumnProperties
   * returns this same array instance every time.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,postAnalyticsId,event_category,event_name,element_id,action_type,timestamp,hasServerTime};

  public Analytics_Table(DatabaseDefinition databaseDefinition) {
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
    return "INSERT INTO `GlobeAtHomeDB_Analytics_Guest_Data`(`postAnalyticsId`,`event_category`,`event_name`,`element_id`,`action_type`,`timestamp`,`hasServerTime`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `GlobeAtHomeDB_Analytics_Guest_Data`(`id`,`postAnalyticsId`,`event_category`,`event_name`,`element_id`,`action_type`,`timestamp`,`hasServerTime`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `GlobeAtHomeDB_Analytics_Guest_Data`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `postAnalyticsId` INTEGER, `event_category` TEXT, `event_name` TEXT, `element_id` TEXT, `action_type` TEXT, `timestamp` TEXT, `hasServerTime` INTEGER)";
  }

  @Override
  public final String getUpdateStatementQuery() {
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
  public final OperatorGroup getPrimaryConditionClause(Analytics model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Looks up a column's static Property by name. Names outside the eight columns fall to the
   * default branch and throw IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String propertyName) {
    // Cases are backtick-quoted; quoteIfNeeded must return that quoted form for a lookup to
    // succeed.
    final String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(propertyName);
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
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Analytics model) {
    // Passing start 1 places the seven non-id fields right after id, at indexes 2 through 8.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Each index is start plus the field's position. Null strings bind as SQL NULL through
   * bindStringOrNull, and int fields go in as long.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Analytics model,
      int start) {
    statement.bindLong(start + 1, model.getPostAnalyticsId());
    statement.bindStringOrNull(start + 2, model.getEvent_category());
    statement.bindStringOrNull(start + 3, model.getEvent_name());
    statement.bindStringOrNull(start + 4, model.getElement_id());
    statement.bindStringOrNull(start + 5, model.getAction_type());
    statement.bindStringOrNull(start + 6, model.getTimestamp());
    statement.bindLong(start + 7, model.getHasServerTime());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Analytics model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getPostAnalyticsId());
    statement.bindStringOrNull(3, model.getEvent_category());
    statement.bindStringOrNull(4, model.getEvent_name());
    statement.bindStringOrNull(5, model.getElement_id());
    statement.bindStringOrNull(6, model.getAction_type());
    statement.bindStringOrNull(7, model.getTimestamp());
    statement.bindLong(8, model.getHasServerTime());
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      Analytics model) {
    // Adds the quoted id key, then the seven insert columns. bindToInsertValues alone never writes
    // id.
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
  public final void bindToDeleteStatement(DatabaseStatement statement, Analytics model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(Analytics model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Analytics newInstance() {
    return new Analytics();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Analytics model) {
    // Values are fetched by column name, not position. Each OrDefault read returns a default when
    // the value is absent.
    model.setId(cursor.getIntOrDefault("id"));
    model.setPostAnalyticsId(cursor.getIntOrDefault("postAnalyticsId"));
    model.setEvent_category(cursor.getStringOrDefault("event_category"));
    model.setEvent_name(cursor.getStringOrDefault("event_name"));
    model.setElement_id(cursor.getStringOrDefault("element_id"));
    model.setAction_type(cursor.getStringOrDefault("action_type"));
    model.setTimestamp(cursor.getStringOrDefault("timestamp"));
    model.setHasServerTime(cursor.getIntOrDefault("hasServerTime"));
  }

  @Override
  public final boolean exists(Analytics model, DatabaseWrapper databaseWrapper) {
    return model.getId() > 0 && SQLite.selectCountOf().from(Analytics.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`GlobeAtHomeDB_Analytics_Guest_Data`";
  }
}
