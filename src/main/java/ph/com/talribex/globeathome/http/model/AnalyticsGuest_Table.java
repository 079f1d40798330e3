/*
 * Maps AnalyticsGuest objects to the SQLite table `AnalyticsGuest` for DBFlow. Static Property
 * constants name the eight columns, and the query methods return fixed SQL. The bind methods copy
 * getter values into statement placeholders or ContentValues, while loadFromCursor copies columns
 * back through the setters. Every bind index must line up with the column order in the matching
 * SQL string, so adding or reordering a column means changing the Property list, each query and
 * each bind method together. Update, delete, exists and the primary clause all key on id.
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

public final class AnalyticsGuest_Table extends ModelAdapter<AnalyticsGuest> {
  public static final Property<Integer> id = new Property<>(AnalyticsGuest.class, "id");

  public static final Property<Integer> postAnalyticsId = new Property<>(AnalyticsGuest.class, "postAnalyticsId");

  public static final Property<String> event_category = new Property<>(AnalyticsGuest.class, "event_category");

  public static final Property<String> event_name = new Property<>(AnalyticsGuest.class, "event_name");

  public static final Property<String> element_id = new Property<>(AnalyticsGuest.class, "element_id");

  public static final Property<String> action_type = new Property<>(AnalyticsGuest.class, "action_type");

  public static final Property<String> timestamp = new Property<>(AnalyticsGuest.class, "timestamp");

  public static final Property<Integer> hasServerTime = new Property<>(AnalyticsGuest.class, "hasServerTime");

  /**
   * Same order as the columns of the compiled insert and the creation query.
   * getAllColumnProperties hands out this one shared array rather than a new one.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,postAnalyticsId,event_category,event_name,element_id,action_type,timestamp,hasServerTime};

  public AnalyticsGuest_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Number getAutoIncrementingId(AnalyticsGuest model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AnalyticsGuest`(`postAnalyticsId`,`event_category`,`event_name`,`element_id`,`action_type`,`timestamp`,`hasServerTime`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AnalyticsGuest`(`id`,`postAnalyticsId`,`event_category`,`event_name`,`element_id`,`action_type`,`timestamp`,`hasServerTime`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `AnalyticsGuest`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `postAnalyticsId` INTEGER, `event_category` TEXT, `event_name` TEXT, `element_id` TEXT, `action_type` TEXT, `timestamp` TEXT, `hasServerTime` INTEGER)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AnalyticsGuest` SET `id`=?,`postAnalyticsId`=?,`event_category`=?,`event_name`=?,`element_id`=?,`action_type`=?,`timestamp`=?,`hasServerTime`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AnalyticsGuest` WHERE `id`=?";
  }

  @Override
  public final Class<AnalyticsGuest> getModelClass() {
    return AnalyticsGuest.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AnalyticsGuest model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Resolves a column name to its static Property. Any name outside the eight columns reaches the
   * default branch and throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String propertyName) {
    // The cases are backtick-quoted names, so a lookup matches only if quoteIfNeeded yields that
    // quoted form.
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
  public final void bindToStatement(DatabaseStatement statement, AnalyticsGuest model) {
    // Calling the insert binder with start 1 shifts its seven fields one slot right so they follow
    // id, matching the compiled statement.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * start is an offset added to each index. Strings go through bindStringOrNull, so a null field
   * becomes SQL NULL, and ints are widened to long.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AnalyticsGuest model,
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
  public final void bindToUpdateStatement(DatabaseStatement statement, AnalyticsGuest model) {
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
      AnalyticsGuest model) {
    // Keys are backtick-quoted like the SQL. This is the only ContentValues path that carries id,
    // because bindToInsertValues skips it.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AnalyticsGuest model) {
    values.put("`postAnalyticsId`", model.getPostAnalyticsId());
    values.put("`event_category`", model.getEvent_category());
    values.put("`event_name`", model.getEvent_name());
    values.put("`element_id`", model.getElement_id());
    values.put("`action_type`", model.getAction_type());
    values.put("`timestamp`", model.getTimestamp());
    values.put("`hasServerTime`", model.getHasServerTime());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AnalyticsGuest model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void updateAutoIncrement(AnalyticsGuest model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final AnalyticsGuest newInstance() {
    return new AnalyticsGuest();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AnalyticsGuest model) {
    // Columns are read by name, so their order in the cursor does not matter. The OrDefault reads
    // yield a default value rather than failing when a value is missing.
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
  public final boolean exists(AnalyticsGuest model, DatabaseWrapper databaseWrapper) {
    // The id check runs first and short-circuits. An object built with the five-argument
    // constructor has id 0, so this returns false without querying; otherwise it counts rows with
    // that id.
    return model.getId() > 0 && SQLite.selectCountOf().from(AnalyticsGuest.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same quoted form the SQL strings use.
    return "`AnalyticsGuest`";
  }
}
