/*
 * A DBFlow adapter that maps PostAnalyticsGuest onto the GlobeAtHomeDB_Analytics_Guest table. It
 * supplies the creation SQL and the insert, update and delete statements, binds model getters to
 * their placeholders, and copies cursor columns back through the setters. Inserts leave id out so
 * SQLite assigns it, and updateAutoIncrement then copies the new key into the model. Updates,
 * deletes and the existence check all find the row by that id. The model's data list has no column
 * here, so this adapter never writes its entries.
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

public final class PostAnalyticsGuest_Table extends ModelAdapter<PostAnalyticsGuest> {
  /**
   * Column properties used to build typed queries; ALL_COLUMN_PROPERTIES lists them in the table's
   * column order.
   */
  public static final Property<Integer> id = new Property<Integer>(PostAnalyticsGuest.class, "id");

  public static final Property<String> device_id = new Property<String>(PostAnalyticsGuest.class, "device_id");

  public static final Property<String> customer_identifier = new Property<String>(PostAnalyticsGuest.class, "customer_identifier");

  public static final Property<String> session_id = new Property<String>(PostAnalyticsGuest.class, "session_id");

  public static final Property<String> platform = new Property<String>(PostAnalyticsGuest.class, "platform");

  public static final Property<String> appVersion = new Property<String>(PostAnalyticsGuest.class, "appVersion");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,device_id,customer_identifier,session_id,platform,appVersion};

  public PostAnalyticsGuest_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<PostAnalyticsGuest> getModelClass() {
    return PostAnalyticsGuest.class;
  }

  @Override
  public final Property getProperty(String name) {
    // The case labels are backtick-quoted, so the name is first brought to that form. An unknown
    // name throws IllegalArgumentException instead of returning null.
    final String quoted = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`device_id`": {
        return device_id;
      }
      case "`customer_identifier`": {
        return customer_identifier;
      }
      case "`session_id`": {
        return session_id;
      }
      case "`platform`": {
        return platform;
      }
      case "`appVersion`": {
        return appVersion;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`GlobeAtHomeDB_Analytics_Guest`";
  }

  @Override
  public final void updateAutoIncrement(PostAnalyticsGuest model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PostAnalyticsGuest model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps a repeated call from failing on a table that already exists.
    // AUTOINCREMENT makes SQLite give out ids starting at 1, and exists relies on that.
    return "CREATE TABLE IF NOT EXISTS `GlobeAtHomeDB_Analytics_Guest`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `device_id` TEXT, `customer_identifier` TEXT, `session_id` TEXT, `platform` TEXT, `appVersion` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PostAnalyticsGuest model) {
    // The OrDefault reads fall back to a default value when a column is missing or null instead of
    // failing.
    model.setId(cursor.getIntOrDefault("id"));
    model.setDevice_id(cursor.getStringOrDefault("device_id"));
    model.setCustomer_identifier(cursor.getStringOrDefault("customer_identifier"));
    model.setSession_id(cursor.getStringOrDefault("session_id"));
    model.setPlatform(cursor.getStringOrDefault("platform"));
    model.setAppVersion(cursor.getStringOrDefault("appVersion"));
  }

  @Override
  public final boolean exists(PostAnalyticsGuest model, DatabaseWrapper wrapper) {
    // An unsaved model still holds the default id 0, so the check returns false without running
    // the count query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(PostAnalyticsGuest.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PostAnalyticsGuest model,
      int start) {
    // The start offset lets this one binding serve both insert forms. With start 0, device_id goes
    // to slot 1 and appVersion to slot 5, which fills the five placeholders of
    // getInsertStatementQuery.
    statement.bindStringOrNull(1 + start, model.getDevice_id());
    statement.bindStringOrNull(2 + start, model.getCustomer_identifier());
    statement.bindStringOrNull(3 + start, model.getSession_id());
    statement.bindStringOrNull(4 + start, model.getPlatform());
    statement.bindStringOrNull(5 + start, model.getAppVersion());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PostAnalyticsGuest model) {
    values.put("`device_id`", model.getDevice_id());
    values.put("`customer_identifier`", model.getCustomer_identifier());
    values.put("`session_id`", model.getSession_id());
    values.put("`platform`", model.getPlatform());
    values.put("`appVersion`", model.getAppVersion());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PostAnalyticsGuest model) {
    // Slot 1 feeds SET `id`=? and slot 7 feeds WHERE `id`=?, both with the current id, so the key
    // is rewritten to itself; the seven binds match the seven placeholders.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getDevice_id());
    statement.bindStringOrNull(3, model.getCustomer_identifier());
    statement.bindStringOrNull(4, model.getSession_id());
    statement.bindStringOrNull(5, model.getPlatform());
    statement.bindStringOrNull(6, model.getAppVersion());
    statement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PostAnalyticsGuest model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so that SQLite assigns the key.
    return "INSERT INTO `GlobeAtHomeDB_Analytics_Guest`(`device_id`,`customer_identifier`,`session_id`,`platform`,`appVersion`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has six placeholders, id included, which bindToStatement fills.
    return "INSERT INTO `GlobeAtHomeDB_Analytics_Guest`(`id`,`device_id`,`customer_identifier`,`session_id`,`platform`,`appVersion`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `GlobeAtHomeDB_Analytics_Guest` SET `id`=?,`device_id`=?,`customer_identifier`=?,`session_id`=?,`platform`=?,`appVersion`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `GlobeAtHomeDB_Analytics_Guest` WHERE `id`=?";
  }

  @Override
  public final void bindToContentValues(ContentValues values, PostAnalyticsGuest model) {
    values.put("`id`", model.getId());
    // Puts id first and then the five insert columns, which gives all six values.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PostAnalyticsGuest model) {
    statement.bindLong(1 , model.getId());
    // With start 1, device_id lands in slot 2 and appVersion in slot 6, after id in slot 1,
    // matching getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PostAnalyticsGuest model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A single-column key clause, which exists uses to count the model's row.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final PostAnalyticsGuest newInstance() {
    return new PostAnalyticsGuest();
  }
}
