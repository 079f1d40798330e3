/*
 * Holds one contact nomination read by Gson, with editable and verified flags; getValue formats
 * the stored value for display according to key.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.utils.ValidationUtils;

public class Nomination {

    @SerializedName("is_editable")
    private boolean isEditable;

    @SerializedName("is_verified")
    private boolean isVerified;

    /**
     * This will contain values that will only either be 'email' or 'mobile'
     */
    private String key;

    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        // A mobile value of exactly 10 characters gains a leading zero: "9001234567" becomes
        // "09001234567". Longer or shorter values pass through unchanged, and an empty value
        // becomes "None". The check counts characters, not digits.
        if (key != null && key.equals("mobile")) {
            if (!ValidationUtils.isEmptyNoTrim(value)) {
                if (value.length() == 10) {
                    return "0" + value;
                }

                return value;
            }

            return "None";
        }

        // For any other key, including null, this returns the value, or "None" when
        // ValidationUtils.isEmptyNoTrim reports the value empty.
        return !ValidationUtils.isEmptyNoTrim(value) ? value : "None";
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

}
