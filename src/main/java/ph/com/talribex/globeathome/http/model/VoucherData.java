/*
 * Holds one claimed voucher: its category and subcategory, code, opt-in keyword, and claim, use
 * and expiration dates, all kept as unparsed strings from the reply. Every getter returns an empty
 * string in place of null, so callers can show or compare any field without null checks.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Being Serializable, an instance can be written with Java serialization; all of its fields are
 * strings, which are serializable too.
 */
public class VoucherData implements Serializable {

    @SerializedName("category")
    private String category;

    @SerializedName("claimed_at")
    private String claimedAt;

    @SerializedName("code")
    private String code;

    @SerializedName("expiration_date")
    private String expirationDate;

    @SerializedName("optin_keyword")
    private String optinKeyword;

    @SerializedName("subcategory")
    private String subCategory;

    @SerializedName("used_at")
    private String usedAt;

    public String getCategory() {
        return category == null ? "" : category;
    }

    public String getClaimedAt() {
        return claimedAt == null ? "" : claimedAt;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getExpirationDate() {
        return expirationDate == null ? "" : expirationDate;
    }

    public String getOptinKeyword() {
        return optinKeyword == null ? "" : optinKeyword;
    }

    public String getSubCategory() {
        return subCategory == null ? "" : subCategory;
    }

    /**
     * When used_at is absent or null this returns an empty string, so a single isEmpty check on
     * the result covers both cases.
     */
    public String getUsedAt() {
        return usedAt == null ? "" : usedAt;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClaimedAt(String claimedAt) {
        this.claimedAt = claimedAt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setOptinKeyword(String optinKeyword) {
        this.optinKeyword = optinKeyword;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setUsedAt(String usedAt) {
        this.usedAt = usedAt;
    }
}
