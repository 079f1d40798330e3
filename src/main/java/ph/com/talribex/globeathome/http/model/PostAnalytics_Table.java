/*
 * Maps the PostAnalytics model onto the `GlobeAtHomeDB` SQLite table through DBFlow's
 * ModelAdapter. It declares one typed Property per column and supplies the SQL text for create,
 * insert, update and delete. It also binds model fields to the matching statement placeholders and
 * reads them back from a cursor. The id column is an AUTOINCREMENT primary key, so the plain
 * insert leaves it out while the compiled insert, update and delete bind it. Placeholder positions
 * in each bind method must follow the column order of the SQL string they pair with.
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

public final class PostAnalytics_Table extends ModelAdapter<PostAnalytics> {


    public static final Property<Integer> id =
            new Property<>(PostAnalytics.class, "id");

    public static final Property<String> device_id =
            new Property<>(PostAnalytics.class, "device_id");

    public static final Property<String> customer_identifier =
            new Property<>(PostAnalytics.class, "customer_identifier");

    public static final Property<String> session_id =
            new Property<>(PostAnalytics.class, "session_id");

    public static final Property<String> platform =
            new Property<>(PostAnalytics.class, "platform");

    public static final Property<String> appVersion =
            new Property<>(PostAnalytics.class, "appVersion");

    /**
     * Same column order as the creation query and the compiled insert; getAllColumnProperties
     * hands out this same array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, device_id, customer_identifier, session_id, platform, appVersion};

    public PostAnalytics_Table(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Property getProperty(String columnName) {
        // Adds backticks when the name lacks them, so both id and `id` reach the quoted cases
        // below.
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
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
            default:
                // A name not among the six columns ends here, including a differently cased one
                // such as `AppVersion`, because string switches compare exactly.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(PostAnalytics model, Number id) {
        // Receives the row id SQLite generated for the AUTOINCREMENT column and narrows it to int
        // for the model.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(PostAnalytics model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `GlobeAtHomeDB`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `device_id` TEXT," +
                " `customer_identifier` TEXT, `session_id` TEXT, `platform` TEXT, `appVersion` TEXT)";
    }

    @Override
    public final String getTableName() {
        return "`GlobeAtHomeDB`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Five placeholders and no id, so SQLite assigns the next AUTOINCREMENT value;
        // bindToInsertStatement with start 0 fills positions 1 to 5.
        return "INSERT INTO `GlobeAtHomeDB`(`device_id`,`customer_identifier`,`session_id`,`platform`,`appVersion`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Seven placeholders: positions 1 to 6 set every column including id, and position 7 is
        // the id in the WHERE clause, all bound by bindToUpdateStatement.
        return "UPDATE `GlobeAtHomeDB` SET `id`=?,`device_id`=?,`customer_identifier`=?,`session_id`=?,`platform`=?,`appVersion`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `GlobeAtHomeDB` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Six placeholders including an explicit id, filled by bindToStatement.
        return "INSERT INTO `GlobeAtHomeDB`(`id`,`device_id`,`customer_identifier`,`session_id`,`platform`,`appVersion`) " +
                "VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, PostAnalytics model) {
        // Puts the id first, then reuses the insert binding for the other five columns.
        contentValues.put("`id`", model.getId());

        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteBindings, PostAnalytics model) {
        sqLiteBindings.bindLong(1, model.getId());

        // Offset 1 shifts the five remaining fields to positions 2 to 6, after the id at position
        // 1, matching the compiled query.
        bindToInsertStatement(sqLiteBindings, model, 1);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, PostAnalytics model) {

        contentValues.put("`device_id`", model.getDevice_id());

        contentValues.put("`customer_identifier`", model.getCustomer_identifier());

        contentValues.put("`session_id`", model.getSession_id());

        contentValues.put("`platform`", model.getPlatform());

        contentValues.put("`appVersion`", model.getAppVersion());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteBindings, PostAnalytics model,
                                            int start) {

        // Positions run from start plus 1 to start plus 5. For example, start 1 puts device_id at
        // 2 and appVersion at 6. bindStringOrNull binds SQL NULL when a getter returns null.
        sqLiteBindings.bindStringOrNull(start + 1, model.getDevice_id());

        sqLiteBindings.bindStringOrNull(start + 2, model.getCustomer_identifier());

        sqLiteBindings.bindStringOrNull(start + 3, model.getSession_id());

        sqLiteBindings.bindStringOrNull(start + 4, model.getPlatform());

        sqLiteBindings.bindStringOrNull(start + 5, model.getAppVersion());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteBindings, PostAnalytics model) {
        sqLiteBindings.bindLong(1, model.getId());

        sqLiteBindings.bindStringOrNull(2, model.getDevice_id());

        sqLiteBindings.bindStringOrNull(3, model.getCustomer_identifier());

        sqLiteBindings.bindStringOrNull(4, model.getSession_id());

        sqLiteBindings.bindStringOrNull(5, model.getPlatform());

        sqLiteBindings.bindStringOrNull(6, model.getAppVersion());
        // The same id again, for the WHERE clause, so the row updated is the one whose stored id
        // equals the model's id.
        sqLiteBindings.bindLong(7, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteBindings, PostAnalytics model) {
        sqLiteBindings.bindLong(1, model.getId());
    }

    @Override
    public final boolean exists(PostAnalytics model, DatabaseWrapper databaseWrapper) {
        // An id of 0 or below skips the query and reports false, so a model never saved is treated
        // as new; otherwise a COUNT query on the id clause decides.
        return model.getId() > 0 && SQLite.selectCountOf().from(PostAnalytics.class)
                .where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final Class<PostAnalytics> getModelClass() {
        return PostAnalytics.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PostAnalytics model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is the id column alone, so the clause is a single id equality.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PostAnalytics model) {
        // Columns are read by name, so this order need not match the table; each value goes in
        // through the model's setter.
        model.setId(cursor.getIntOrDefault("id"));
        model.setDevice_id(cursor.getStringOrDefault("device_id"));
        model.setCustomer_identifier(cursor.getStringOrDefault("customer_identifier"));
        model.setSession_id(cursor.getStringOrDefault("session_id"));
        model.setPlatform(cursor.getStringOrDefault("platform"));
        model.setAppVersion(cursor.getStringOrDefault("appVersion"));
    }

    @Override
    public final PostAnalytics newInstance() {
        return new PostAnalytics();
    }
}
