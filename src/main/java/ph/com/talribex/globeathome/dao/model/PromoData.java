/*
 * Models one promo offer, either read from JSON by Gson through the @SerializedName keys or built
 * from a MyOffersModel, and passes it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor reached through CREATOR must list the fields in the same order.
 * BigDecimals travel as Serializable and freebie_partners as a Gson JSON string. equals compares
 * every field, hashCode folds in the same fields, and compareTo orders promos by name alone,
 * ignoring case. showGCash, showSAL and showPrepaidWifi read paymentMethod (and, for SAL,
 * optinKeyword) to decide which payment choices apply.
 */
package ph.com.talribex.globeathome.dao.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import ph.com.talribex.globeathome.landing.myoffer.model.MyOffersModel;

public class PromoData implements Parcelable, Comparable<PromoData> {
    @SerializedName("name")
    private String name;
    @SerializedName("category")
    private String category;
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("alloc")
    private BigDecimal alloc;
    @SerializedName("validity")
    private int validity;
    @SerializedName("validity_uom")
    private String validityUom;
    @SerializedName("alloc_uom")
    private String allocUom;
    private String description;
    @SerializedName("optin_keyword")
    private String optinKeyword;
    @SerializedName("is_addon")
    private boolean isAddon;
    @SerializedName("display_status")
    private String displayStatus;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("payment_option_note")
    private String paymentOptionNote;
    @SerializedName("addon_description")
    private String addOnDescription;
    @SerializedName("free_alloc_uom")
    private String freeAllocUom;
    @SerializedName("free_alloc")
    private BigDecimal freeAlloc;
    @SerializedName("alloc_description")
    private String alloc_description;
    @SerializedName("alloc_prefix")
    private String alloc_prefix;
    @SerializedName("managed_by")
    private String managed_by;
    @SerializedName("freebie_partners")
    private FreebieModel[] freebie_partners;

    private String id;
    private String service_id;
    private String sku;
    private String ids;

    public PromoData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later read. readSerializable returns Object, so each
     * BigDecimal cast relies on writeToParcel having written a BigDecimal or null at that
     * position.
     */
    public PromoData(Parcel in) {
        name = in.readString();
        category = in.readString();
        price = (BigDecimal) in.readSerializable();
        alloc = (BigDecimal) in.readSerializable();
        validity = in.readInt();
        validityUom = in.readString();
        allocUom = in.readString();
        description = in.readString();
        optinKeyword = in.readString();
        isAddon = in.readByte() != 0;
        displayStatus = in.readString();
        paymentMethod = in.readString();
        paymentOptionNote = in.readString();
        addOnDescription = in.readString();
        freeAllocUom = in.readString();
        freeAlloc = (BigDecimal) in.readSerializable();
        alloc_description = in.readString();
        alloc_prefix = in.readString();
        managed_by = in.readString();
        // freebie_partners travels as a Gson JSON string. A null array is written as "null", which
        // Gson reads back as a null array.
        freebie_partners = new Gson().fromJson(in.readString(), FreebieModel[].class);

        id = in.readString();
        service_id = in.readString();
        sku = in.readString();
        ids = in.readString();
    }

    /**
     * Maps an offer onto the promo fields: the offer's name becomes sku, its label becomes name,
     * and category is set to an empty string. description, displayStatus, paymentOptionNote,
     * alloc_prefix, freebie_partners, isAddon and ids keep their defaults of null or false.
     */
    public PromoData(MyOffersModel offer) {
        id = offer.getId();
        service_id = offer.getService_id();
        sku = offer.getName();
        name = offer.getLabel();
        category = "";
        price = new BigDecimal(offer.getPrice());
        alloc = new BigDecimal(offer.getAlloc());
        allocUom = offer.getAlloc_uom();
        validity = offer.getValidity();
        addOnDescription = offer.getAddOns_description();
        alloc_description = offer.getAlloc_description();
        validityUom = offer.getValidity_uom();
        optinKeyword = offer.getKeyword();
        paymentMethod = offer.getPayment_method();
        managed_by = offer.getManaged_by();

        // If reading the free allocation throws, the catch logs and carries on. One case is a
        // NullPointerException when getAddOns_free_allocation returns null. Both freeAlloc and
        // freeAllocUom then stay null, because freeAllocUom is only assigned after the call that
        // threw.
        try {
            // BigDecimal.valueOf uses the double's shortest decimal form. For example, 0.1 stays
            // 0.1, which equals() matches against new BigDecimal("0.1").
            freeAlloc = BigDecimal.valueOf(offer.getAddOns_free_allocation().doubleValue());
            freeAllocUom = offer.getAddOns_freeAllocation_uom();
        } catch (Exception e) {
            Log.d("FREE_ALLOC_NULL", "PromoData: Let it pass");
        }
    }

    /**
     * Android's Parcel machinery calls this to rebuild single promos and arrays of them. newArray
     * returns an array of nulls for the caller to fill.
     */
    public static final Creator<PromoData> CREATOR = new Creator<PromoData>() {
        @Override
        public PromoData createFromParcel(Parcel in) {
            return new PromoData(in);
        }

        @Override
        public PromoData[] newArray(int size) {
            return new PromoData[size];
        }
    };

    public String getAddOnDescription() {
        return addOnDescription;
    }

    public BigDecimal getAlloc() {
        return alloc;
    }

    public String getAllocUom() {
        return allocUom;
    }

    public String getAlloc_description() {
        return alloc_description;
    }

    public String getAlloc_prefix() {
        return alloc_prefix;
    }

    public String getCategory() {
        return category;
    }

    /**
     * A null description becomes an empty string for callers, while the field itself stays null,
     * so equals and toString still see null.
     */
    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public BigDecimal getFreeAlloc() {
        return freeAlloc;
    }

    public String getFreeAllocUom() {
        return freeAllocUom;
    }

    public FreebieModel[] getFreebie_partners() {
        return freebie_partners;
    }

    /**
     * Same null-to-empty mapping as getDescription; the raw id field is what equals and hashCode
     * compare.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getManaged_by() {
        return managed_by;
    }

    public String getName() {
        return name;
    }

    /**
     * Uppercases with the device's default locale. When optinKeyword is null, the
     * NullPointerException is caught and sku is uppercased instead, so an offer-built promo
     * without a keyword reports its sku. If sku is also null, the call in the catch block throws
     * out of this method.
     */
    public String getOptinKeyword() {
        try {
            return optinKeyword.toUpperCase(Locale.getDefault());
        } catch (Exception e) {
            return sku.toUpperCase(Locale.getDefault());
        }
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentOptionNote() {
        return paymentOptionNote;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getServiceId() {
        return service_id;
    }

    public String getSku() {
        return sku;
    }

    public int getValidity() {
        return validity;
    }

    public String getValidityUom() {
        return validityUom;
    }

    public boolean isAddon() {
        return isAddon;
    }

    public void setAddOnDescription(String addOnDescription) {
        this.addOnDescription = addOnDescription;
    }

    public void setAddon(boolean addon) {
        isAddon = addon;
    }

    public void setAlloc(BigDecimal alloc) {
        this.alloc = alloc;
    }

    public void setAllocUom(String allocUom) {
        this.allocUom = allocUom;
    }

    public void setAlloc_description(String alloc_description) {
        this.alloc_description = alloc_description;
    }

    public void setAlloc_prefix(String alloc_prefix) {
        this.alloc_prefix = alloc_prefix;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setFreeAlloc(BigDecimal freeAlloc) {
        this.freeAlloc = freeAlloc;
    }

    public void setFreeAllocUom(String freeAllocUom) {
        this.freeAllocUom = freeAllocUom;
    }

    public void setFreebie_partners(FreebieModel[] freebie_partners) {
        this.freebie_partners = freebie_partners;
    }

    public void setManaged_by(String managed_by) {
        this.managed_by = managed_by;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptinKeyword(String optinKeyword) {
        this.optinKeyword = optinKeyword;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentOptionNote(String paymentOptionNote) {
        this.paymentOptionNote = paymentOptionNote;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setValidityUom(String validityUom) {
        this.validityUom = validityUom;
    }

    @Override
    public String toString() {
        // Prints raw field values, so a null description or id shows as null here rather than the
        // empty string the getters return. freebie_partners goes through Arrays.toString, which
        // prints "null" for a null array and each element's toString otherwise.
        return "PromoData{" +
                "name='" + name + '\'' +
                ", category='" + category + '\'' +
                ", price=" + price +
                ", alloc=" + alloc +
                ", validity=" + validity +
                ", validityUom='" + validityUom + '\'' +
                ", allocUom='" + allocUom + '\'' +
                ", description='" + description + '\'' +
                ", optinKeyword='" + optinKeyword + '\'' +
                ", isAddon=" + isAddon +
                ", displayStatus='" + displayStatus + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", paymentOptionNote='" + paymentOptionNote + '\'' +
                ", addOnDescription='" + addOnDescription + '\'' +
                ", freeAllocUom='" + freeAllocUom + '\'' +
                ", freeAlloc=" + freeAlloc +
                ", alloc_description='" + alloc_description + '\'' +
                ", alloc_prefix='" + alloc_prefix + '\'' +
                ", managed_by='" + managed_by + '\'' +
                ", freebie_partners=" + Arrays.toString(freebie_partners) +
                ", id='" + id + '\'' +
                ", service_id='" + service_id + '\'' +
                ", sku='" + sku + '\'' +
                ", ids='" + ids + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here defines the parcel layout that the Parcel constructor reads. Strings use
     * writeString, BigDecimals use writeSerializable, validity is an int, isAddon is a single byte
     * (1 or 0) and freebie_partners is JSON.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(category);
        dest.writeSerializable(price);
        dest.writeSerializable(alloc);
        dest.writeInt(validity);
        dest.writeString(validityUom);
        dest.writeString(allocUom);
        dest.writeString(description);
        dest.writeString(optinKeyword);
        dest.writeByte((byte) (isAddon ? 1 : 0));
        dest.writeString(displayStatus);
        dest.writeString(paymentMethod);
        dest.writeString(paymentOptionNote);
        dest.writeString(addOnDescription);
        dest.writeString(freeAllocUom);
        dest.writeSerializable(freeAlloc);
        dest.writeString(alloc_description);
        dest.writeString(alloc_prefix);
        dest.writeString(managed_by);
        dest.writeString(new Gson().toJson(freebie_partners));

        dest.writeString(id);
        dest.writeString(service_id);
        dest.writeString(sku);
        dest.writeString(ids);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PromoData promoData = (PromoData) o;

        // From KitKat on, fields go through Objects.equals, which is null-safe. BigDecimal.equals
        // also compares scale, so price 1.0 and price 1.00 make two promos unequal.
        // freebie_partners is compared element by element with Arrays.equals, which relies on
        // FreebieModel.equals.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return validity == promoData.validity &&
                    isAddon == promoData.isAddon &&
                    Objects.equals(name, promoData.name) &&
                    Objects.equals(category, promoData.category) &&
                    Objects.equals(price, promoData.price) &&
                    Objects.equals(alloc, promoData.alloc) &&
                    Objects.equals(validityUom, promoData.validityUom) &&
                    Objects.equals(allocUom, promoData.allocUom) &&
                    Objects.equals(description, promoData.description) &&
                    Objects.equals(optinKeyword, promoData.optinKeyword) &&
                    Objects.equals(displayStatus, promoData.displayStatus) &&
                    Objects.equals(paymentMethod, promoData.paymentMethod) &&
                    Objects.equals(paymentOptionNote, promoData.paymentOptionNote) &&
                    Objects.equals(addOnDescription, promoData.addOnDescription) &&
                    Objects.equals(freeAllocUom, promoData.freeAllocUom) &&
                    Objects.equals(freeAlloc, promoData.freeAlloc) &&
                    Objects.equals(alloc_description, promoData.alloc_description) &&
                    Objects.equals(alloc_prefix, promoData.alloc_prefix) &&
                    Objects.equals(managed_by, promoData.managed_by) &&
                    Arrays.equals(freebie_partners, promoData.freebie_partners) &&
                    Objects.equals(id, promoData.id) &&
                    Objects.equals(service_id, promoData.service_id) &&
                    Objects.equals(sku, promoData.sku) &&
                    Objects.equals(ids, promoData.ids);
        } else {
            // The older branch spells out the same null-safe test for each field: a null matches
            // only a null, and otherwise equals on the non-null side decides.
            boolean name_equals = name != null ? name.equals(promoData.name) : (this.name == null && promoData.name == null);
            boolean category_equals = category != null ? category.equals(promoData.category) : (this.category == null && promoData.category == null);
            boolean price_equals = price != null ? price.equals(promoData.price) : (this.price == null && promoData.price == null);
            boolean alloc_equals = alloc != null ? alloc.equals(promoData.alloc) : (this.alloc == null && promoData.alloc == null);
            boolean validityUom_equals = validityUom != null ? validityUom.equals(promoData.validityUom) : (this.validityUom == null && promoData.validityUom == null);
            boolean allocUom_equals = allocUom != null ? allocUom.equals(promoData.allocUom) : (this.allocUom == null && promoData.allocUom == null);
            boolean description_equals = description != null ? description.equals(promoData.description) : (this.description == null && promoData.description == null);
            boolean optinKeyword_equals = optinKeyword != null ? optinKeyword.equals(promoData.optinKeyword) : (this.optinKeyword == null && promoData.optinKeyword == null);
            boolean displayStatus_equals = displayStatus != null ? displayStatus.equals(promoData.displayStatus) : (this.displayStatus == null && promoData.displayStatus == null);
            boolean paymentMethod_equals = paymentMethod != null ? paymentMethod.equals(promoData.paymentMethod) : (this.paymentMethod == null && promoData.paymentMethod == null);
            boolean paymentOptionNote_equals = paymentOptionNote != null ? paymentOptionNote.equals(promoData.paymentOptionNote) : (this.paymentOptionNote == null && promoData.paymentOptionNote == null);
            boolean addOnDescription_equals = addOnDescription != null ? addOnDescription.equals(promoData.addOnDescription) : (this.addOnDescription == null && promoData.addOnDescription == null);
            boolean freeAllocUom_equals = freeAllocUom != null ? freeAllocUom.equals(promoData.freeAllocUom) : (this.freeAllocUom == null && promoData.freeAllocUom == null);
            boolean freeAlloc_equals = freeAlloc != null ? freeAlloc.equals(promoData.freeAlloc) : (this.freeAlloc == null && promoData.freeAlloc == null);
            boolean alloc_description_equals = alloc_description != null ? alloc_description.equals(promoData.alloc_description) : (this.alloc_description == null && promoData.alloc_description == null);
            boolean alloc_prefix_equals = alloc_prefix != null ? alloc_prefix.equals(promoData.alloc_prefix) : (this.alloc_prefix == null && promoData.alloc_prefix == null);
            boolean managed_by_equals = managed_by != null ? managed_by.equals(promoData.managed_by) : (this.managed_by == null && promoData.managed_by == null);

            boolean id_equals = id != null ? id.equals(promoData.id) : (this.id == null && promoData.id == null);
            boolean service_id_equals = service_id != null ? service_id.equals(promoData.service_id) : (this.service_id == null && promoData.service_id == null);
            boolean sku_equals = sku != null ? sku.equals(promoData.sku) : (this.sku == null && promoData.sku == null);
            boolean ids_equals = ids != null ? ids.equals(promoData.ids) : (this.ids == null && promoData.ids == null);

            // Combines the same set of fields as the KitKat branch, so both paths agree on which
            // promos are equal.
            return validity == promoData.validity &&
                    isAddon == promoData.isAddon &&
                    Arrays.equals(freebie_partners, promoData.freebie_partners) &&
                    name_equals &&
                    category_equals &&
                    price_equals &&
                    alloc_equals &&
                    validityUom_equals &&
                    allocUom_equals &&
                    description_equals &&
                    optinKeyword_equals &&
                    displayStatus_equals &&
                    paymentMethod_equals &&
                    paymentOptionNote_equals &&
                    addOnDescription_equals &&
                    freeAllocUom_equals &&
                    freeAlloc_equals &&
                    alloc_description_equals &&
                    alloc_prefix_equals &&
                    managed_by_equals &&
                    id_equals &&
                    service_id_equals &&
                    sku_equals &&
                    ids_equals;
        }

    }

    @Override
    public int hashCode() {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Hashes every field except freebie_partners, which is mixed in below on both
            // branches.
            result = Arrays.hashCode(new Object[]{name, category, price, alloc, validity, validityUom, allocUom, description, optinKeyword, isAddon, displayStatus, paymentMethod, paymentOptionNote, addOnDescription, freeAllocUom, freeAlloc, alloc_description, alloc_prefix, managed_by, id, service_id, sku, ids});
        } else {
            // Below KitKat the hash rests on freebie_partners alone. This stays consistent with
            // equals, since equal promos have equal arrays.
            result = 0;
        }
        // Arrays.hashCode of a null array is 0, so a promo without partners adds nothing here
        // beyond the multiplication by 31.
        result = 31 * result + Arrays.hashCode(freebie_partners);
        return result;
    }

    /**
     * Case-sensitive substring test: "GCASH,SAP" gives true, "gcash" gives false, and a null or
     * empty paymentMethod gives false.
     */
    public boolean showGCash() {
        if (paymentMethod != null && !paymentMethod.isEmpty()) {
            return paymentMethod.contains("GCASH");
        }
        return false;
    }

    /**
     * With a non-empty paymentMethod, the answer is whether it contains "SAP". Otherwise SAL shows
     * unless optinKeyword contains "viu" in any case; a null optinKeyword shows it.
     */
    public boolean showSAL() {
        if (paymentMethod != null && !paymentMethod.isEmpty()) {
            return paymentMethod.contains("SAP");
        }
        // Locale.ENGLISH keeps the lowercasing independent of the device's language. For example,
        // keyword "VIU50" lowercases to "viu50", which contains "viu" and hides SAL.
        return optinKeyword == null || !optinKeyword.toLowerCase(Locale.ENGLISH).contains("viu");
    }

    /**
     * Without a paymentMethod this defaults to true, unlike showGCash. Otherwise "PWL" must
     * appear, case-sensitive, so a method of just "GCASH" turns it off.
     */
    public boolean showPrepaidWifi(){
        if (paymentMethod != null && !paymentMethod.isEmpty()) {
            return paymentMethod.contains("PWL");
        }
        return true;
    }

    /**
     * Orders by name ignoring case, so "abc" sorts before "Abd". Two different promos with the
     * same name compare as 0 even when equals says false. A null name on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(PromoData promoData) {
        return this.name.compareToIgnoreCase(promoData.name);
    }
}
