/*
 * Builds the request body for removing a member's number from a group, with customer_identifier,
 * msisdn and group_id. As in the add request, the constructor drops the number's first character
 * and rejects a null group id. No getter here restores the dropped character.
 */
package ph.com.talribex.globeathome.http.model.compool;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberRemoveRequest {

    @SerializedName("customer_identifier")
    private String customerIdentifier;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("group_id")
    private String groupId;

    /**
     * An empty or null msisdn throws before groupId is examined. For "0123", the stored msisdn is
     * "123".
     */
    public MemberRemoveRequest(String customerIdentifier, String msisdn, String groupId) {
        this.customerIdentifier = "";
        this.msisdn = "";
        this.groupId = "";
        this.customerIdentifier = customerIdentifier;
        // Stored without the leading digit.
        String substring = msisdn.substring(1);
        this.msisdn = substring;
        if (groupId != null) {
            this.groupId = groupId;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Bit 4 of mask marks groupId as omitted and substitutes "".
     */
    public /* synthetic */ MemberRemoveRequest(String customerIdentifier, String msisdn, String groupId, int mask, DefaultConstructorMarker marker) {
        this(customerIdentifier, msisdn, (mask & 4) != 0 ? "" : groupId);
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

    public final void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Stores the number unchanged, without removing the first character as the constructor does.
     */
    public final void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
