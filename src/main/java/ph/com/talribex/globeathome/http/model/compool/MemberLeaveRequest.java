/*
 * Builds the request body for leaving a group, naming the customer and the group id. The group id
 * must be non-null at construction.
 */
package ph.com.talribex.globeathome.http.model.compool;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberLeaveRequest {
    @SerializedName("customer_identifier")
    private String customerIdentifier;
    @SerializedName("group_id")
    private String groupId;

    /**
     * customerIdentifier is stored even if null; only a null groupId throws NullPointerException.
     */
    public MemberLeaveRequest(String customerIdentifier, String groupId) {
        this.customerIdentifier = "";
        this.groupId = "";
        this.customerIdentifier = customerIdentifier;
        if (groupId != null) {
            this.groupId = groupId;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Bit 2 of mask means groupId was omitted, so "" is used in its place. The other bits are
     * ignored.
     */
    public /* synthetic */ MemberLeaveRequest(String customerIdentifier, String groupId, int mask, DefaultConstructorMarker marker) {
        this(customerIdentifier, (mask & 2) != 0 ? "" : groupId);
    }

    public final String getCustomerIdentifier() {
        return this.customerIdentifier;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final void setCustomerIdentifier(String customerIdentifier) {
        this.customerIdentifier = customerIdentifier;
    }

    /**
     * Unlike the constructor, this setter accepts null.
     */
    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
