/*
 * Describes one data usage entry: amount used, quota and remaining with their units, id and parent
 * id, expiry date, note and a remaining percentage. Usage and quota are parsed as BigDecimal and
 * remaining as a double. The percentage is kept as the raw string, and
 * getTotalRemainingPercentageBigDecimal turns it into a number. Only getName replaces null with
 * ""; the other getters return fields as parsed.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DataUsageData {

    @SerializedName("data_usage")
    private BigDecimal dataUsage;

    @SerializedName("data_usage_uom")
    private String dataUsageUOM;

    /**
     * Bound to the "expiry_date" key; its accessors keep the field's own spelling, getExpirtyDate
     * and setExpirtyDate.
     */
    @SerializedName("expiry_date")
    private String expirtyDate;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("note")
    private String note;

    @SerializedName("parent_id")
    private String parentId;

    @SerializedName("quota")
    private BigDecimal quota;

    @SerializedName("quota_uom")
    private String quotaUOM;

    @SerializedName("rec_id")
    private String rec_id;

    /**
     * A primitive double, so unlike usage and quota it reads 0.0 rather than null when the key is
     * absent.
     */
    @SerializedName("remaining")
    private double remaining;

    @SerializedName("remaining_uom")
    private String remainingUOM;

    /**
     * Kept as text; call getTotalRemainingPercentageBigDecimal to get a number.
     */
    @SerializedName("total_remaining_percentage")
    private String totalRemainingPercentage;

    public BigDecimal getDataUsage() {
        return dataUsage;
    }

    public String getDataUsageUOM() {
        return dataUsageUOM;
    }

    public String getExpirtyDate() {
        return expirtyDate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getNote() {
        return note;
    }

    public String getParentId() {
        return parentId;
    }

    public BigDecimal getQuota() {
        return quota;
    }

    public String getQuotaUOM() {
        return quotaUOM;
    }

    public String getRec_id() {
        return rec_id;
    }

    public double getRemaining() {
        return remaining;
    }

    public String getRemainingUOM() {
        return remainingUOM;
    }

    public String getTotalRemainingPercentage() {
        return totalRemainingPercentage;
    }

    /**
     * Parses the stored string, so "42.5" gives 42.5 and "n/a" gives 0. The catch means the
     * declared NumberFormatException never leaves this method. A value with surrounding spaces
     * such as " 40" is rejected by BigDecimal's parser and also gives 0.
     */
    public BigDecimal getTotalRemainingPercentageBigDecimal() throws NumberFormatException {
        // A missing value counts as zero, like an unparsable one
        if (totalRemainingPercentage == null) {
            return new BigDecimal(0);
        }
        try {
            return new BigDecimal(totalRemainingPercentage);
        } catch (NumberFormatException e) {
            return new BigDecimal(0);
        }
    }

    public void setDataUsage(BigDecimal dataUsage) {
        this.dataUsage = dataUsage;
    }

    public void setDataUsageUOM(String dataUsageUOM) {
        this.dataUsageUOM = dataUsageUOM;
    }

    public void setExpirtyDate(String expirtyDate) {
        this.expirtyDate = expirtyDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setQuota(BigDecimal quota) {
        this.quota = quota;
    }

    public void setQuotaUOM(String quotaUOM) {
        this.quotaUOM = quotaUOM;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setRemaining(double remaining) {
        this.remaining = remaining;
    }

    public void setRemainingUOM(String remainingUOM) {
        this.remainingUOM = remainingUOM;
    }

    public void setTotalRemainingPercentage(String totalRemainingPercentage) {
        this.totalRemainingPercentage = totalRemainingPercentage;
    }

}
