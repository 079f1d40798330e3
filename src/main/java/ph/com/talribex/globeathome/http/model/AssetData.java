/*
 * Carries one asset record read from JSON by Gson, with each field tied to its key by
 * SerializedName. Most getters return fields as stored. getStartDate and getEndDate each parse the
 * stored text, add 8 hours and format it back with the same pattern, falling back to the raw text
 * when parsing fails. getAssetImageList never returns null. The setters store raw values, and
 * toString prints those raw values.
 */
package ph.com.talribex.globeathome.http.model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AssetData {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("target")
    private String target;

    @SerializedName("sequenceNum")
    private int sequenceNum;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("status")
    private String status;

    @SerializedName("isDeleted")
    private boolean isDeleted;

    @SerializedName("baseUrl")
    private String baseUrl;

    /**
     * The field initializer gives an empty list when Gson builds the object and the key is absent.
     * A JSON null, or setAssetImageList(null), can still leave the field null.
     */
    @SerializedName("cms_assets_images")
    private List<AssetImages> assetImageList = new ArrayList<>();


    /**
     * When the field is null, this returns a new empty list that is not stored back, so items
     * added to it are lost. Otherwise it returns the live list.
     */
    public List<AssetImages> getAssetImageList() {
        if (assetImageList == null) return new ArrayList<>();
        return assetImageList;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * The pattern treats 'Z' as a literal, so the text is read as local time in the default zone,
     * shifted 8 hours and formatted the same way. For example, 2021-03-01T20:15:00.000Z gives
     * 2021-03-02T04:15:00.000Z when no clock change falls in between. The shift applies on every
     * call, so passing the result to setEndDate and reading it again adds another 8 hours.
     */
    public String getEndDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault());
        final Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            // Only ParseException is caught. The raw text is then returned unshifted.
            Log.e("BBAPP", e.toString());
            return endDate;
        }
        cal.add(Calendar.HOUR_OF_DAY, 8);
        String dateTobeDisplayed = sdf.format(cal.getTime());
        return dateTobeDisplayed;

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSequenceNum() {
        return sequenceNum;
    }

    /**
     * Same parse, 8-hour shift and raw-text fallback as getEndDate, applied to startDate. A fresh
     * SimpleDateFormat is built on each call.
     */
    public String getStartDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault());
        final Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(startDate));
        } catch (ParseException e) {
            Log.e("BBAPP", e.toString());
            return startDate;
        }
        cal.add(Calendar.HOUR_OF_DAY, 8);
        String dateTobeDisplayed = sdf.format(cal.getTime());
        return dateTobeDisplayed;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setAssetImageList(List<AssetImages> assetImageList) {
        this.assetImageList = assetImageList;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequenceNum(int sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Prints startDate and endDate as stored, without the 8-hour shift the getters apply.
     */
    @Override
    public String toString() {
        return "CampaignData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", target='" + target + '\'' +
                ", sequenceNum=" + sequenceNum +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", status='" + status + '\'' +
                ", isDeleted='" + isDeleted + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", assetImageList=" + assetImageList +
                '}';
    }
}
