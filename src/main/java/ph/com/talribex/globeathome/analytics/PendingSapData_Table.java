/*
 * DBFlow model adapter that maps PendingSapData to the PendingSapData SQLite table. It supplies
 * the create, insert, update and delete SQL and binds the model's fields to each statement's
 * positional placeholders. It also reads rows back from a cursor and writes the generated id into
 * the model. Binding order must follow the column order in each query string, so a column change
 * needs the SQL, every bind method, ALL_COLUMN_PROPERTIES and getProperty changed together.
 */
package ph.com.talribex.globeathome.analytics;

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

public final class PendingSapData_Table extends ModelAdapter<PendingSapData> {

    /**
     * Typed column references for building queries; getPrimaryConditionClause compares against id.
     */
    public static final Property<Integer> id = new Property<>(PendingSapData.class, "id");
    public static final Property<String> clientIdentifier = new Property<>(PendingSapData.class, "clientIdentifier");
    public static final Property<String> keyword = new Property<>(PendingSapData.class, "keyword");
    public static final Property<String> start = new Property<>(PendingSapData.class, "start");
    public static final Property<String> end = new Property<>(PendingSapData.class, "end");

    /**
     * Column order here matches the table's column order in the SQL strings.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, clientIdentifier, keyword, start, end};

    public PendingSapData_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, PendingSapData pendingSapData) {
        // Adds the id to the four values that bindToInsertValues supplies, which leave out the
        // auto-increment id.
        contentValues.put("`id`", Integer.valueOf(pendingSapData.getId()));
        bindToInsertValues(contentValues, pendingSapData);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statementWrapper, PendingSapData pendingSapData) {
        // Position 1 is the only placeholder in the delete query, its WHERE id.
        statementWrapper.bindLong(1, (long) pendingSapData.getId());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statementWrapper, PendingSapData pendingSapData, int startIndex) {
        // Positions are offset by startIndex: with 0 the values take positions 1 to 4 of the
        // four-column insert query, while bindToStatement passes 1 so they take 2 to 5 after the
        // id. A null string is bound as an empty string rather than SQL NULL.
        if (pendingSapData.getClientIdentifier() != null) {
            statementWrapper.bindString(startIndex + 1, pendingSapData.getClientIdentifier());
        } else {
            statementWrapper.bindString(startIndex + 1, "");
        }
        if (pendingSapData.getKeyword() != null) {
            statementWrapper.bindString(startIndex + 2, pendingSapData.getKeyword());
        } else {
            statementWrapper.bindString(startIndex + 2, "");
        }
        if (pendingSapData.getStart() != null) {
            statementWrapper.bindString(startIndex + 3, pendingSapData.getStart());
        } else {
            statementWrapper.bindString(startIndex + 3, "");
        }
        if (pendingSapData.getEnd() != null) {
            statementWrapper.bindString(startIndex + 4, pendingSapData.getEnd());
        } else {
            statementWrapper.bindString(startIndex + 4, "");
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, PendingSapData pendingSapData) {
        // Column keys are backtick-quoted as in the SQL; nulls become empty strings, matching the
        // statement binders.
        contentValues.put("`clientIdentifier`", pendingSapData.getClientIdentifier() != null ? pendingSapData.getClientIdentifier() : "");
        contentValues.put("`keyword`", pendingSapData.getKeyword() != null ? pendingSapData.getKeyword() : "");
        contentValues.put("`start`", pendingSapData.getStart() != null ? pendingSapData.getStart() : "");
        contentValues.put("`end`", pendingSapData.getEnd() != null ? pendingSapData.getEnd() : "");
    }

    @Override
    public final void bindToStatement(DatabaseStatement statementWrapper, PendingSapData pendingSapData) {
        // Fills all five placeholders of the compiled statement query, id first at position 1.
        statementWrapper.bindLong(1, (long) pendingSapData.getId());
        bindToInsertStatement(statementWrapper, pendingSapData, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statementWrapper, PendingSapData pendingSapData) {
        // Positions 1 to 5 fill the SET list in column order and position 6 the WHERE id, so the
        // same id is bound twice.
        statementWrapper.bindLong(1, (long) pendingSapData.getId());
        if (pendingSapData.getClientIdentifier() != null) {
            statementWrapper.bindString(2, pendingSapData.getClientIdentifier());
        } else {
            statementWrapper.bindString(2, "");
        }
        if (pendingSapData.getKeyword() != null) {
            statementWrapper.bindString(3, pendingSapData.getKeyword());
        } else {
            statementWrapper.bindString(3, "");
        }
        if (pendingSapData.getStart() != null) {
            statementWrapper.bindString(4, pendingSapData.getStart());
        } else {
            statementWrapper.bindString(4, "");
        }
        if (pendingSapData.getEnd() != null) {
            statementWrapper.bindString(5, pendingSapData.getEnd());
        } else {
            statementWrapper.bindString(5, "");
        }
        statementWrapper.bindLong(6, (long) pendingSapData.getId());
    }

    @Override
    public final boolean exists(PendingSapData pendingSapData, DatabaseWrapper databaseWrapper) {
        // An id of 0 or below means never inserted, so the count query is skipped and false
        // returned.
        return pendingSapData.getId() > 0 && SQLite.selectCountOf().from(PendingSapData.class).where(getPrimaryConditionClause(pendingSapData)).hasData(databaseWrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the column whose generated value is written back through updateAutoIncrement.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(PendingSapData pendingSapData) {
        return Integer.valueOf(pendingSapData.getId());
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike the insert query, this one includes id, giving five placeholders.
        return "INSERT INTO `PendingSapData`(`id`,`clientIdentifier`,`keyword`,`start`,`end`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run without error when the table is already there; AUTOINCREMENT
        // has SQLite generate the id on insert.
        return "CREATE TABLE IF NOT EXISTS `PendingSapData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `clientIdentifier` TEXT, `keyword` TEXT, `start` TEXT, `end` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PendingSapData` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so SQLite assigns it.
        return "INSERT INTO `PendingSapData`(`clientIdentifier`,`keyword`,`start`,`end`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class<PendingSapData> getModelClass() {
        return PendingSapData.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PendingSapData pendingSapData) {
        // Matches the row by its id alone.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Integer.valueOf(pendingSapData.getId())));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // The switch compares backtick-quoted names, so a name is quoted first; both id and `id`
        // then resolve to the same property. Unknown names throw IllegalArgumentException.
        String quotedName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`id`":
                return id;
            case "`clientIdentifier`":
                return clientIdentifier;
            case "`keyword`":
                return keyword;
            case "`start`":
                return start;
            case "`end`":
                return end;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`PendingSapData`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Also sets id to itself from position 1; the row is found by the id at position 6.
        return "UPDATE `PendingSapData` SET `id`=?,`clientIdentifier`=?,`keyword`=?,`start`=?,`end`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PendingSapData pendingSapData) {
        // A missing or null column falls back to the given empty string, or to the int default for
        // id, so the setters never receive null.
        pendingSapData.setId(cursor.getIntOrDefault("id"));
        pendingSapData.setClientIdentifier(cursor.getStringOrDefault("clientIdentifier", ""));
        pendingSapData.setKeyword(cursor.getStringOrDefault("keyword", ""));
        pendingSapData.setStart(cursor.getStringOrDefault("start", ""));
        pendingSapData.setEnd(cursor.getStringOrDefault("end", ""));
    }

    @Override
    public final PendingSapData newInstance() {
        return new PendingSapData();
    }

    @Override
    public final void updateAutoIncrement(PendingSapData pendingSapData, Number number) {
        // Number.intValue keeps only the low 32 bits, so a row id above Integer.MAX_VALUE would
        // wrap.
        pendingSapData.setId(number.intValue());
    }
}
