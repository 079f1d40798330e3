/*
 * Holds the "results" of an account-update reply: a value plus is_editable and is_verified flags,
 * which default to false when their keys are absent.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AccountUpdateData {

    @SerializedName("is_editable")
    private boolean editable;

    /**
     * Has no annotation, so Gson matches it to a JSON key named value.
     */
    private String value;

    @SerializedName("is_verified")
    private boolean verified;

    public String getValue() {
        return value;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setVerified(final boolean verified) {
        this.verified = verified;
    }
}
