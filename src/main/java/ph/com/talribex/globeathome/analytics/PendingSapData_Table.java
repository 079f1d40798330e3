package ph.com.talribex.globeathome.analytics;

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
 * Binding for the PendingSapData table. The column list, order and names must stay in step across
 * ALL_COLUMN_PROPERTIES, the query strings, the bind methods, getProperty and loadFromCursor, or
 * values land in the wrong placeholder.
 */
public final class PendingSapData_Table extends g_2<PendingSapData> {

    public static final b<Integer> id = new b<>(PendingSapData.class, "id");
    public static final b<String> clientIdentifier = new b<>(PendingSapData.class, "clientIdentifier");
    public static final b<String> keyword = new b<>(PendingSapData.class, "keyword");
    public static final b<String> start = new b<>(PendingSapData.class, "start");
    public static final b<String> end = new b<>(PendingSapData.class, "end");

    public static final a[] ALL_COLUMN_PROPERTIES = {id, clientIdentifier, keyword, start, end};

    public PendingSapData_Table(c databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, PendingSapData pendingSapData) {
        // Writes id and then the four insert columns, so the whole row is covered.
        contentValues.put("`id`", Integer.valueOf(pendingSapData.getId()));
        bindToInsertValues(contentValues, pendingSapData);
    }

    @Override
    public final void bindToDeleteStatement(h.l.a.a.h.l.g_2 statementWrapper, PendingSapData pendingSapData) {
        // Position 1 is the id in the WHERE clause of getDeleteStatementQuery.
        statementWrapper.v(1, (long) pendingSapData.getId());
    }

    /**
     * Fills positions startIndex+1 to startIndex+4. With 0 they match the four placeholders of
     * getInsertStatementQuery; bindToStatement passes 1, which gives positions 2 to 5 after the
     * id. A null field is bound as an empty string.
     */
    @Override
    public final void bindToInsertStatement(h.l.a.a.h.l.g_2 statementWrapper, PendingSapData pendingSapData, int startIndex) {
        if (pendingSapData.getClientIdentifier() != null) {
            statementWrapper.l(startIndex + 1, pendingSapData.getClientIdentifier());
        } else {
            statementWrapper.l(startIndex + 1, "");
        }
        if (pendingSapData.getKeyword() != null) {
            statementWrapper.l(startIndex + 2, pendingSapData.getKeyword());
        } else {
            statementWrapper.l(startIndex + 2, "");
        }
        if (pendingSapData.getStart() != null) {
            statementWrapper.l(startIndex + 3, pendingSapData.getStart());
        } else {
            statementWrapper.l(startIndex + 3, "");
        }
        if (pendingSapData.getEnd() != null) {
            statementWrapper.l(startIndex + 4, pendingSapData.getEnd());
        } else {
            statementWrapper.l(startIndex + 4, "");
        }
    }

    /**
     * Uses the same null-to-empty rule as the statement binding, so both insert paths store the
     * same values.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, PendingSapData pendingSapData) {
        contentValues.put("`clientIdentifier`", pendingSapData.getClientIdentifier() != null ? pendingSapData.getClientIdentifier() : "");
        contentValues.put("`keyword`", pendingSapData.getKeyword() != null ? pendingSapData.getKeyword() : "");
        contentValues.put("`start`", pendingSapData.getStart() != null ? pendingSapData.getStart() : "");
        contentValues.put("`end`", pendingSapData.getEnd() != null ? pendingSapData.getEnd() : "");
    }

    @Override
    public final void bindToStatement(h.l.a.a.h.l.g_2 statementWrapper, PendingSapData pendingSapData) {
        // id takes position 1 of getCompiledStatementQuery, which is why the start index passed
        // below is 1.
        statementWrapper.v(1, (long) pendingSapData.getId());
        bindToInsertStatement(statementWrapper, pendingSapData, 1);
    }

    @Override
    public final void bindToUpdateStatement(h.l.a.a.h.l.g_2 statementWrapper, PendingSapData pendingSapData) {
        // Positions 1 to 5 are the SET list of getUpdateStatementQuery and position 6 is the id in
        // its WHERE clause, so the same id fills both.
        statementWrapper.v(1, (long) pendingSapData.getId());
        if (pendingSapData.getClientIdentifier() != null) {
            statementWrapper.l(2, pendingSapData.getClientIdentifier());
        } else {
            statementWrapper.l(2, "");
        }
        if (pendingSapData.getKeyword() != null) {
            statementWrapper.l(3, pendingSapData.getKeyword());
        } else {
            statementWrapper.l(3, "");
        }
        if (pendingSapData.getStart() != null) {
            statementWrapper.l(4, pendingSapData.getStart());
        } else {
            statementWrapper.l(4, "");
        }
        if (pendingSapData.getEnd() != null) {
            statementWrapper.l(5, pendingSapData.getEnd());
        } else {
            statementWrapper.l(5, "");
        }
        statementWrapper.v(6, (long) pendingSapData.getId());
    }

    @Override
    public final boolean exists(PendingSapData pendingSapData, i_2 databaseWrapper) {
        // A row with an id of 0 or below is never looked up, so an unsaved object always reports
        // false.
        return pendingSapData.getId() > 0 && p_2.c().a(PendingSapData.class).v(getPrimaryConditionClause(pendingSapData)).e(databaseWrapper);
    }

    @Override
    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(PendingSapData pendingSapData) {
        return Integer.valueOf(pendingSapData.getId());
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PendingSapData`(`id`,`clientIdentifier`,`keyword`,`start`,`end`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT lets SQLite assign the id, which is why getInsertStatementQuery leaves id
        // out.
        return "CREATE TABLE IF NOT EXISTS `PendingSapData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `clientIdentifier` TEXT, `keyword` TEXT, `start` TEXT, `end` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PendingSapData` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `PendingSapData`(`clientIdentifier`,`keyword`,`start`,`end`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class<PendingSapData> getModelClass() {
        return PendingSapData.class;
    }

    @Override
    public final m_2 getPrimaryConditionClause(PendingSapData pendingSapData) {
        m_2 clause = m_2.A();
        clause.x(id.a(Integer.valueOf(pendingSapData.getId())));
        return clause;
    }

    @Override
    public final b getProperty(String columnName) {
        // The cases are the backtick-quoted names as they appear in the queries; any other name
        // throws.
        String quotedName = h.l.a.a.g.c.q(columnName);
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
        return "UPDATE `PendingSapData` SET `id`=?,`clientIdentifier`=?,`keyword`=?,`start`=?,`end`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(j_2 cursor, PendingSapData pendingSapData) {
        pendingSapData.setId(cursor.f("id"));
        pendingSapData.setClientIdentifier(cursor.r("clientIdentifier", ""));
        pendingSapData.setKeyword(cursor.r("keyword", ""));
        pendingSapData.setStart(cursor.r("start", ""));
        pendingSapData.setEnd(cursor.r("end", ""));
    }

    @Override
    public final PendingSapData newInstance() {
        return new PendingSapData();
    }

    @Override
    public final void updateAutoIncrement(PendingSapData pendingSapData, Number number) {
        // Copies the generated key into the object; updates and deletes later bind it from getId.
        pendingSapData.setId(number.intValue());
    }
}
