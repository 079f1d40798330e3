/*
 * Holds one voucher record. Gson fills the annotated fields from JSON keys, and Android can pass
 * the object between components as a Parcelable. Many string getters return an empty string in
 * place of null, and getSource returns default. The fields themselves keep their null, so callers
 * need no null checks while the stored value is still null. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package ph.com.talribex.globeathome.vouchers.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoucherCode implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("promo_vouchers_id")
    private int vouchersID;

    @SerializedName("cms_vouchers_id")
    private int cmsVouchersID;

    @SerializedName("subscription_service_id")
    private String subscriptionServiceID;

    @SerializedName("voucher_sponsors_code")
    private String sponsorsCode;

    @SerializedName("code")
    private String code;

    @SerializedName("customer_identifier")
    private String customerID;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("claimed_at")
    private String claimedAt;

    @SerializedName("used_at")
    private String usedAt;

    /**
     * Kept as the int that was received. isActive() returns it unchanged, so callers compare
     * numbers rather than a boolean.
     */
    @SerializedName("is_active")
    private int isActive;

    @SerializedName("is_deleted")
    private int isDeleted;

    @SerializedName("subscription_date")
    private String subscribedDate;

    @SerializedName("expiration_date")
    private String expirationDate;

    @SerializedName("source")
    private String source;

    private String howToUseVoucher;

    private String appLinkVoucher;

    public int getId() {
        return id;
    }

    public int getVouchersID() {
        return vouchersID;
    }

    public int getCmsVouchersID() {
        return cmsVouchersID;
    }

    public String getSubscriptionServiceID() {
        return subscriptionServiceID;
    }

    /**
     * The empty-string default applies only on read. The field stays null, and writeToParcel
     * writes that null.
     */
    public String getSponsorsCode() {
        return sponsorsCode == null ? "" : sponsorsCode;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getCustomerID() {
        return customerID == null ? "" : customerID;
    }

    public String getCreatedAt() {
        // Unlike the neighbouring getters, createdAt and updatedAt come back null when unset.
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getClaimedAt() {
        return claimedAt == null ? "" : claimedAt;
    }

    public String getUsedAt() {
        return usedAt == null ? "" : usedAt;
    }

    public String getSubscribedDate() {
        return subscribedDate == null ? "" : subscribedDate;
    }

    public String getExpirationDate() {
        return expirationDate == null ? "" : expirationDate;
    }

    /**
     * Returns the raw int flag, not a boolean, despite the is prefix. isDeleted works the same
     * way.
     */
    public int isActive() {
        return isActive;
    }

    public int isDeleted() {
        return isDeleted;
    }

    public String getSource() {
        // When the source key is missing, the literal default is returned.
        return source == null ? "default" : source;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVouchersID(int vouchersID) {
        this.vouchersID = vouchersID;
    }

    public void setCmsVouchersID(int cmsVouchersID) {
        this.cmsVouchersID = cmsVouchersID;
    }

    public void setSubscriptionServiceID(String subscriptionServiceID) {
        this.subscriptionServiceID = subscriptionServiceID;
    }

    public void setSponsorsCode(String sponsorsCode) {
        this.sponsorsCode = sponsorsCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomerID(String customerID) {
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setClaimedAt(String claimedAt) {
        this.claimedAt = claimedAt;
    }

    public void setUsedAt(String usedAt) {
        this.usedAt = usedAt;
    }

    public void setSubscribedDate(String subscribedDate) {
        this.subscribedDate = subscribedDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setActive(int active) {
        isActive = active;
    }

    public void setDeleted(int deleted) {
        isDeleted = deleted;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHowToUseVoucher() {
        return howToUseVoucher;
    }

    public void setHowToUseVoucher(String howToUseVoucher) {
        this.howToUseVoucher = howToUseVoucher;
    }

    public String getAppLinkVoucher() {
        return appLinkVoucher;
    }

    public void setAppLinkVoucher(String appLinkVoucher) {
        this.appLinkVoucher = appLinkVoucher;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is 3 ints, then 10 strings from subscriptionServiceID to expirationDate,
        // then 2 ints, then source. A new field must be added at the same position here and in the
        // constructor, or every later field is read into the wrong slot.
        parcel.writeInt(id);
        parcel.writeInt(vouchersID);
        parcel.writeInt(cmsVouchersID);
        // The raw fields are written rather than the getters, so a null survives the round trip
        // instead of turning into an empty string or default.
        parcel.writeString(subscriptionServiceID);
        parcel.writeString(sponsorsCode);
        parcel.writeString(code);
        parcel.writeString(customerID);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(claimedAt);
        parcel.writeString(usedAt);
        parcel.writeString(subscribedDate);
        parcel.writeString(expirationDate);
        parcel.writeInt(isActive);
        parcel.writeInt(isDeleted);
        parcel.writeString(source);
    }

    /**
     * This is the only declared constructor, so it replaces the implicit no-argument one.
     */
    public VoucherCode(Parcel parcel) {
        id = parcel.readInt();
        vouchersID = parcel.readInt();
        cmsVouchersID = parcel.readInt();
        subscriptionServiceID = parcel.readString();
        sponsorsCode = parcel.readString();
        code = parcel.readString();
        customerID = parcel.readString();
        createdAt = parcel.readString();
        updatedAt = parcel.readString();
        claimedAt = parcel.readString();
        usedAt = parcel.readString();
        subscribedDate = parcel.readString();
        expirationDate = parcel.readString();
        isActive = parcel.readInt();
        isDeleted = parcel.readInt();
        source = parcel.readString();
    }

    /**
     * Android finds this Parcelable factory through the public static CREATOR field. newArray
     * backs typed arrays of this class.
     */
    public static final Creator<VoucherCode> CREATOR = new Creator<VoucherCode>()
    {
        @Override
        public VoucherCode createFromParcel(Parcel parcel) {
            return new VoucherCode(parcel);
        }

        @Override
        public VoucherCode[] newArray(int i) {
            return new VoucherCode[i];
        }
    };
}
