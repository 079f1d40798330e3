/*
 * Maps a voucher group from JSON with Gson and lets it be passed as a Parcelable. The group
 * carries identifiers, display strings, a voucher count and a nested list of VoucherCodeResults
 * sponsors, each of which holds merchant vouchers. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, with the sponsors list last, so the two must change
 * together. Only getCategory, getName, getBaseURL and getSponsorsCode turn null into an empty
 * string. The other string getters and getSponsors return the stored value, which may be null.
 */
package ph.com.talribex.globeathome.vouchers.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherResults implements Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("voucher_sponsors_code")
    private String sponsorsCode;

    @SerializedName("category")
    private String category;

    @SerializedName("name")
    private String name;

    @SerializedName("base_url")
    private String baseURL;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Taken as-is from "vouchers_count"; nothing here recomputes it from the sponsors list.
     */
    @SerializedName("vouchers_count")
    private int count;

    @SerializedName("code")
    private String code;

    /**
     * Kept as a string, so any numeric ordering by sequence has to parse it first.
     */
    @SerializedName("seq_num")
    private String seqNum;

    @SerializedName("banner_link")
    private String banner;

    @SerializedName("sponsors")
    private List<VoucherCodeResults> sponsors;

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category == null ? "" : category;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getBaseURL() {
        return baseURL == null ? "" : baseURL;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getCount() {
        return count;
    }

    public List<VoucherCodeResults> getSponsors() {
        return sponsors;
    }

    public String getBanner() {
        return banner;
    }

    public String getCode() {
        return code;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public String getSponsorsCode() {
        return sponsorsCode == null ? "" : sponsorsCode;
    }

    /**
     * The read order must match writeToParcel: id, five strings, count, three strings, then the
     * typed sponsors list.
     */
    public VoucherResults(Parcel in) {
        id = in.readInt();
        sponsorsCode = in.readString();
        category = in.readString();
        name = in.readString();
        baseURL = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        count = in.readInt();
        code = in.readString();
        seqNum = in.readString();
        banner = in.readString();
        sponsors = in.createTypedArrayList(VoucherCodeResults.CREATOR);
    }

    /**
     * Lets an instance be built empty and filled through the setters, while the Parcel constructor
     * serves unparceling.
     */
    public VoucherResults() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSponsors(List<VoucherCodeResults> sponsors) {
        this.sponsors = sponsors;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public void setSponsorsCode(String sponsorsCode) {
        this.sponsorsCode = sponsorsCode;
    }

    public static final Creator<VoucherResults> CREATOR = new Creator<VoucherResults>() {
        @Override
        public VoucherResults createFromParcel(Parcel in) {
            return new VoucherResults(in);
        }

        @Override
        public VoucherResults[] newArray(int size) {
            return new VoucherResults[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(sponsorsCode);
        parcel.writeString(category);
        parcel.writeString(name);
        parcel.writeString(baseURL);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeInt(count);
        parcel.writeString(code);
        parcel.writeString(seqNum);
        parcel.writeString(banner);
        // Written last, to match the final read in the Parcel constructor; a null list comes back
        // as null.
        parcel.writeTypedList(sponsors);
    }
}
