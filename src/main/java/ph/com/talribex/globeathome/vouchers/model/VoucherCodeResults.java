/*
 * Maps a named group of merchant vouchers from JSON with Gson and lets it be passed between
 * Android components as a Parcelable. VoucherCodeResults holds a name, an integer category and a
 * list of MerchantVoucher entries, and each MerchantVoucher in turn holds a nested list of
 * VoucherCode items. Each Parcel constructor must read values in exactly the order the matching
 * writeToParcel writes them, with the nested list last. Getters fill in defaults for missing data:
 * empty strings, "code" for the type, placeholder JSON for terms, more info and how-to text, and a
 * parsed object for the addon.
 */
package ph.com.talribex.globeathome.vouchers.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.utils.ValidationUtils;

public class VoucherCodeResults implements Parcelable {
    @SerializedName("name")
    private String name;

    /**
     * Stays 0 when the JSON has no "category" key, because an int field cannot be null.
     */
    @SerializedName("category")
    private int category;

    /**
     * Null when the JSON has no "cms_vouchers" key; getVouchers hands back this raw value with no
     * empty-list fallback, unlike MerchantVoucher.getVoucherCode.
     */
    @SerializedName("cms_vouchers")
    private List<MerchantVoucher> vouchers;

    /**
     * Reads a string, an int and a typed list in the same order writeToParcel writes them;
     * reordering one side without the other makes every later read take the wrong value.
     */
    public VoucherCodeResults(Parcel in) {
        name = in.readString();
        category = in.readInt();
        vouchers = in.createTypedArrayList(MerchantVoucher.CREATOR);
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        // A missing name becomes an empty string, so callers can use the result without a null
        // check.
        return name == null ? "" : name;
    }

    public List<MerchantVoucher> getVouchers() {
        return vouchers;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVouchers(List<MerchantVoucher> vouchers) {
        this.vouchers = vouchers;
    }

    /**
     * Android unparcels this type through this static field, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<VoucherCodeResults> CREATOR = new Creator<VoucherCodeResults>() {
        @Override
        public VoucherCodeResults createFromParcel(Parcel in) {
            return new VoucherCodeResults(in);
        }

        @Override
        public VoucherCodeResults[] newArray(int size) {
            return new VoucherCodeResults[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(category);
        // Writing the raw list, not a default, keeps a null list null after the round trip, since
        // createTypedArrayList returns null for a list written as null.
        parcel.writeTypedList(vouchers);
    }

    /**
     * One voucher entry from a sponsor; here "category" is a string, while the outer class maps
     * the same key to an int.
     */
    public static class MerchantVoucher implements Parcelable {
        @SerializedName("category_id")
        private int categoryId;

        @SerializedName("sponsor_name")
        private String sponsorName;

        @SerializedName("id")
        private int id;

        @SerializedName("voucher_sponsors_code")
        private String sponsorsCode;

        @SerializedName("category")
        private String category;

        @SerializedName("name")
        private String voucherName;

        @SerializedName("short_description")
        private String shortDescription;

        @SerializedName("long_description")
        private String longDescription;

        @SerializedName("spiels")
        private String spiels;

        @SerializedName("target")
        private String target;

        @SerializedName("type")
        private String type;

        @SerializedName("code")
        private String code;

        @SerializedName("start_date")
        private String startDate;

        @SerializedName("end_date")
        private String endDate;

        @SerializedName("expiration_date")
        private String expirationDate;

        @SerializedName("icon")
        private String icon;

        @SerializedName("background_image")
        private String background;

        @SerializedName("banner_image")
        private String banner;

        @SerializedName("terms_and_condition")
        private String terms;

        @SerializedName("how_to_use")
        private String howTo;

        @SerializedName("more_info")
        private String moreInfo;

        @SerializedName("remarks")
        private String remarks;

        @SerializedName("is_active")
        private int isActive;

        @SerializedName("is_deleted")
        private int isDeleted;

        @SerializedName("addon")
        private String addon;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("updated_at")
        private String updatedAt;

        @SerializedName("base_url")
        private String baseURL;

        /**
         * Filled from the "vouchers" key, unlike the outer class, which reads its list from
         * "cms_vouchers".
         */
        @SerializedName("vouchers")
        private List<VoucherCode> voucherCode;

        /**
         * Reads twenty-nine values in the same sequence writeToParcel writes them, ending with the
         * typed list. The raw fields travel, not the getter defaults, so a null field is still
         * null after unparceling.
         */
        public MerchantVoucher(Parcel in) {
            categoryId = in.readInt();
            sponsorName = in.readString();
            id = in.readInt();
            sponsorsCode = in.readString();
            category = in.readString();
            voucherName = in.readString();
            shortDescription = in.readString();
            longDescription = in.readString();
            spiels = in.readString();
            target = in.readString();
            type = in.readString();
            code = in.readString();
            startDate = in.readString();
            endDate = in.readString();
            expirationDate = in.readString();
            icon = in.readString();
            background = in.readString();
            banner = in.readString();
            terms = in.readString();
            howTo = in.readString();
            moreInfo = in.readString();
            remarks = in.readString();
            isActive = in.readInt();
            isDeleted = in.readInt();
            addon = in.readString();
            createdAt = in.readString();
            updatedAt = in.readString();
            baseURL = in.readString();
            voucherCode = in.createTypedArrayList(VoucherCode.CREATOR);
        }

        public String getCategory() {
            return category;
        }

        public String getStartDate() {
            return startDate == null ? "" : startDate;
        }

        public String getEndDate() {
            return endDate == null ? "" : endDate;
        }

        public String getVoucherName() {
            return voucherName;
        }

        public String getSpiels() {
            return spiels == null ? "" : spiels;
        }

        public String getSponsorName() {
            return sponsorName;
        }

        public String getCode() {
            return code;
        }

        public String getType() {
            // A missing type falls back to the literal "code", not to an empty string.
            return type == null ? "code" : type;
        }

        public String getSponsorsCode() {
            return sponsorsCode == null ? "" : sponsorsCode;
        }

        public String getMoreInfo() {
            // Returns the stored text only if it is non-null, passes ValidationUtils.isEmpty as
            // not empty, and contains both substrings "label" and "link". This is a plain
            // substring test, not a parse. For example, {"label":"Visit"} has no "link", so the
            // caller gets the placeholder object with an empty label and an empty link.
            return moreInfo != null && !ValidationUtils.isEmpty(moreInfo) && moreInfo.contains("label") && moreInfo.contains("link") ? moreInfo : "{\"label\":\"\",\"link\":\"\"}";
        }

        public String getTerms() {
            // Uses the same substring test as getMoreInfo, so terms text that lacks either word is
            // replaced by the empty label and link placeholder.
            return terms != null && !ValidationUtils.isEmpty(terms) && terms.contains("label") && terms.contains("link") ? terms : "{\"label\":\"\",\"link\":\"\"}";
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getBanner() {
            return banner == null ? "" : banner;
        }

        public String getCreatedAt() {
            return createdAt == null ? "" : createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt == null ? "" : updatedAt;
        }

        public String getBaseURL() {
            return baseURL == null ? "" : baseURL;
        }

        public String getTarget() {
            return target;
        }

        public void setSponsorName(String sponsorName) {
            this.sponsorName = sponsorName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setVoucherName(String voucherName) {
            this.voucherName = voucherName;
        }

        public String getShortDescription() {
            return shortDescription == null ? "" : shortDescription;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public String getLongDescription() {
            return longDescription == null ? "" : longDescription;
        }

        public void setLongDescription(String longDescription) {
            this.longDescription = longDescription;
        }

        public void setSpiels(String spiels) {
            this.spiels = spiels;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBackground() {
            return background == null ? "" : background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getHowTo() {
            // Uses the same test as getMoreInfo, but its placeholder also carries empty app_label
            // and app_link keys, matching the four keys that VoucherInstructions maps.
            return howTo != null && !ValidationUtils.isEmpty(howTo) && howTo.contains("label") && howTo.contains("link") ? howTo : "{\"label\":\"\",\"link\":\"\",\"app_label\":\"\",\"app_link\":\"\"}";
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public void setHowTo(String howTo) {
            this.howTo = howTo;
        }

        public void setMoreInfo(String moreInfo) {
            this.moreInfo = moreInfo;
        }

        public int getId() {
            return id;
        }

        public String getExpirationDate() {
            return expirationDate == null ? "" : expirationDate;
        }

        public void setSponsorsCode(String sponsorsCode) {
            this.sponsorsCode = sponsorsCode;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRemarks() {
            return remarks == null ? "" : remarks;
        }

        public void setAddon(String addon) {
            this.addon = addon;
        }

        public int getIsActive() {
            return isActive;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        /**
         * Parses the stored string with a new Gson instance on every call, so each call returns a
         * fresh object. The regex removes one double quote at the very start and one at the very
         * end, for example "\"{...}\"" becomes "{...}", and leaves inner quotes alone. A null
         * addon gives null, and so does any exception thrown while parsing. The setter takes the
         * raw string, while this getter returns the parsed type.
         */
        public VoucherCodeAddon getAddon() {
            if(addon != null) {
                try {
                    VoucherCodeAddon addon1 = new Gson().fromJson(addon.replaceAll("^\"|\"$", ""), VoucherCodeAddon.class);
                    return addon1;
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setBaseURL(String baseURL) {
            this.baseURL = baseURL;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public List<VoucherCode> getVoucherCode() {
            // Returns a new empty list when the field is null, so items added to that list are not
            // kept in this object.
            return voucherCode == null ? new ArrayList<VoucherCode>() : voucherCode;
        }

        public void setVoucherCode(List<VoucherCode> voucherCode) {
            this.voucherCode = voucherCode;
        }

        public static final Creator<MerchantVoucher> CREATOR = new Creator<MerchantVoucher>() {
            @Override
            public MerchantVoucher createFromParcel(Parcel in) {
                return new MerchantVoucher(in);
            }

            @Override
            public MerchantVoucher[] newArray(int size) {
                return new MerchantVoucher[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes the raw fields, not the getter defaults, in the order the Parcel constructor
            // reads them; a field added here needs a matching read at the same position there.
            parcel.writeInt(categoryId);
            parcel.writeString(sponsorName);
            parcel.writeInt(id);
            parcel.writeString(sponsorsCode);
            parcel.writeString(category);
            parcel.writeString(voucherName);
            parcel.writeString(shortDescription);
            parcel.writeString(longDescription);
            parcel.writeString(spiels);
            parcel.writeString(target);
            parcel.writeString(type);
            parcel.writeString(code);
            parcel.writeString(startDate);
            parcel.writeString(endDate);
            parcel.writeString(expirationDate);
            parcel.writeString(icon);
            parcel.writeString(background);
            parcel.writeString(banner);
            parcel.writeString(terms);
            parcel.writeString(howTo);
            parcel.writeString(moreInfo);
            parcel.writeString(remarks);
            parcel.writeInt(isActive);
            parcel.writeInt(isDeleted);
            parcel.writeString(addon);
            parcel.writeString(createdAt);
            parcel.writeString(updatedAt);
            parcel.writeString(baseURL);
            parcel.writeTypedList(voucherCode);
        }
    }

}
