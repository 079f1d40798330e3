/*
 * DBFlow model row for pending records with a client identifier, a keyword and start and end
 * strings, mapped to SQLite by PendingSapData_Table.
 */
package ph.com.talribex.globeathome.analytics;

import com.raizlabs.android.dbflow.structure.BaseModel;

import kotlin.jvm.internal.Intrinsics;

public final class PendingSapData extends BaseModel {

    /**
     * 0 until the table adapter writes back the auto-increment row id after an insert; the adapter
     * treats 0 or below as not yet stored.
     */
    private int id;
    /**
     * String fields start empty and their setters throw on null, so they hold non-null values.
     */
    private String clientIdentifier = "";
    private String keyword = "";
    private String start = "";
    private String end = "";

    public final String getClientIdentifier() {
        return this.clientIdentifier;
    }

    public final String getEnd() {
        return this.end;
    }

    public final int getId() {
        return this.id;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final String getStart() {
        return this.start;
    }

    public final void setClientIdentifier(String clientIdentifier) {
        Intrinsics.checkParameterIsNotNull(clientIdentifier, "<set-?>");
        this.clientIdentifier = clientIdentifier;
    }

    public final void setEnd(String end) {
        Intrinsics.checkParameterIsNotNull(end, "<set-?>");
        this.end = end;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setKeyword(String keyword) {
        Intrinsics.checkParameterIsNotNull(keyword, "<set-?>");
        this.keyword = keyword;
    }

    public final void setStart(String start) {
        Intrinsics.checkParameterIsNotNull(start, "<set-?>");
        this.start = start;
    }
}
