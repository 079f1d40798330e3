/*
 * Builds the request body for adding a member to a group, sent as action, customer_identifier,
 * msisdn, group_id and nickname. The constructor drops the number's first character and requires a
 * non-null group id. getCompleteMsisdn rebuilds a full number from what was stored.
 */
package ph.com.talribex.globeathome.http.model.compool;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberAddRequest {

    @SerializedName("action")
    private String action;
    @SerializedName("customer_identifier")
    private String customerIdentifier;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("nickname")
    private String nickName;

    /**
     * An empty msisdn throws StringIndexOutOfBoundsException and a null one throws
     * NullPointerException, both before groupId is checked.
     */
    public MemberAddRequest(String action, String customerIdentifier, String msisdn, String groupId, String nickName) {
        this.action = "";
        this.customerIdentifier = "";
        this.msisdn = "";
        this.groupId = "";
        this.nickName = "";
        this.action = action;
        this.customerIdentifier = customerIdentifier;
        // Stored without the leading digit; getCompleteMsisdn() puts a "0" back in front.
        String substring = msisdn.substring(1);
        this.msisdn = substring;
        // A null groupId throws NullPointerException after action, customerIdentifier and msisdn
        // are already assigned. nickName may be null.
        if (groupId != null) {
            this.groupId = groupId;
            this.nickName = nickName;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Mask bit 8 marks groupId as omitted and substitutes "", which passes the null check. Other
     * bits are ignored.
     */
    public /* synthetic */ MemberAddRequest(String action, String customerIdentifier, String msisdn, String groupId, String nickName, int mask, DefaultConstructorMarker marker) {
        this(action, customerIdentifier, msisdn, (mask & 8) != 0 ? "" : groupId, nickName);
    }

    public final String getAction() {
        return this.action;
    }

    /**
     * Always prefixes "0", whatever the original first digit was: "1234" given to the constructor
     * is stored as "234" and returned as "0234".
     */
    public final String getCompleteMsisdn() {
        return "0" + this.msisdn;
    }

    public final String getCustomerIdentifier() {
        return this.customerIdentifier;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getMsisdn() {
        return this.msisdn;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Stores the value as given without dropping a character, so getCompleteMsisdn adds "0" to the
     * full string.
     */
    public final void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
