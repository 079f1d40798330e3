/*
 * Holds one offer record that Gson reads from JSON, mapping snake_case keys such as "alloc_uom"
 * and "free_alloc" onto camelCase fields through @SerializedName. Callers read values through the
 * getters. Only two of them change what is stored: getDescription turns null into an empty string,
 * and getKeyword upper-cases the keyword.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Locale;

public class FreyaData {

    @SerializedName("addon_description")
    private String addOnDescription;

    /**
     * Allocations and price use BigDecimal, so decimal values from the JSON keep their exact
     * digits and never pass through binary floating point.
     */
    @SerializedName("alloc")
    private BigDecimal alloc;

    @SerializedName("alloc_uom")
    private String allocUom;

    @SuppressWarnings("FieldCanBeLocal")
    private String description;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("free_alloc")
    private BigDecimal freeAlloc;

    @SerializedName("free_alloc_uom")
    private String freeAllocUom;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("name")
    private String name;

    @SerializedName("payment_option_note")
    private String paymentOptionNote;

    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("start_date")
    private String startDate;

    /**
     * Validity is a primitive, so it stays 0 when the key is missing or null, while the object
     * fields stay null.
     */
    @SerializedName("validity")
    private int validity;

    @SerializedName("validity_uom")
    private String validityUom;

    public String getAddOnDescription() {
        return addOnDescription;
    }

    public BigDecimal getAlloc() {
        return alloc;
    }

    public String getAllocUom() {
        return allocUom;
    }

    /**
     * Callers get an empty string instead of null when no description was set.
     */
    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getEndDate() {
        return endDate;
    }

    public BigDecimal getFreeAlloc() {
        return freeAlloc;
    }

    public String getFreeAllocUom() {
        return freeAllocUom;
    }

    /**
     * The keyword must be non-null, or this throws NullPointerException. Case mapping follows the
     * device's default locale, so the same keyword can upper-case differently on devices set to
     * different languages.
     */
    public String getKeyword() {
        return keyword.toUpperCase(Locale.getDefault());
    }

    public String getName() {
        return name;
    }

    public String getPaymentOptionNote() {
        return paymentOptionNote;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getValidity() {
        return validity;
    }

    public String getValidityUom() {
        return validityUom;
    }

    public void setAddOnDescription(String addOnDescription) {
        this.addOnDescription = addOnDescription;
    }

    public void setAlloc(BigDecimal alloc) {
        this.alloc = alloc;
    }

    public void setAllocUom(String allocUom) {
        this.allocUom = allocUom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFreeAlloc(BigDecimal freeAlloc) {
        this.freeAlloc = freeAlloc;
    }

    public void setFreeAllocUom(String freeAllocUom) {
        this.freeAllocUom = freeAllocUom;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentOptionNote(String paymentOptionNote) {
        this.paymentOptionNote = paymentOptionNote;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setValidityUom(String validityUom) {
        this.validityUom = validityUom;
    }

}
