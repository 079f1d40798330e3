/*
 * Models one campaign from the campaign list reply, which Gson fills from the keys named in
 * @SerializedName. Most getters return fields as stored, with a few exceptions: getBaseUrl swaps
 * null for an empty string, and getCarouselSpiel parses the embedded "carousel" JSON text into a
 * CampaignCarouselSpiel. getStartDate and getEndDate reparse their timestamps and shift them by
 * eight hours. The two nested lists tie the campaign to its CampaignImageEvent and CampaignPage
 * records. Setters store values unchanged, so all of this reshaping runs again on each read.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CampaignData {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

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

    @SerializedName("addToCarousel")
    private boolean addToCarousel;

    @SerializedName("addToInbox")
    private boolean addToInbox;

    @SerializedName("isDeleted")
    private boolean isDeleted;

    @SerializedName("hasAssets")
    private boolean hasAssets;

    @SerializedName("baseUrl")
    private String baseUrl;

    /**
     * The list starts empty, and Gson builds the object through the implicit no-argument
     * constructor. A reply without "cms_campaign_images" therefore leaves an empty list rather
     * than null.
     */
    @SerializedName("cms_campaign_images")
    private List<CampaignImageEvent> campaignImageEventList = new ArrayList<>();

    /**
     * The same empty-list default applies to the "cms_campaign_page" key.
     */
    @SerializedName("cms_campaign_page")
    private List<CampaignPage> campaignPageList = new ArrayList<>();

    /**
     * Campaign carousel spiel kept as a JSON string, possibly wrapped in quotes;
     * it is turned into a {@link CampaignCarouselSpiel} by {@link #getCarouselSpiel()}.
     */
    @SerializedName("carousel")
    private String carousel;

    /**
     * Returns "" instead of null, so concatenating the result with a file name such as "a.png"
     * gives "a.png" rather than "nulla.png".
     */
    public String getBaseUrl() {
        if (baseUrl == null) {
            return "";
        }
        return baseUrl;
    }

    public List<CampaignImageEvent> getCampaignImageEventList() {
        return campaignImageEventList;
    }

    public List<CampaignPage> getCampaignPageList() {
        return campaignPageList;
    }

    public String getCarousel() {
        return carousel;
    }

    /**
     * Parses the text with a new Gson on every call, so nothing is cached and each call returns a
     * fresh object. A null field and any exception thrown during parsing both give null, so
     * callers cannot tell an absent spiel from an unreadable one.
     */
    public CampaignCarouselSpiel getCarouselSpiel() {
        if (carousel != null) {
            try {
                // The regex removes at most one double quote at the very start and one at the very
                // end. Quoted text "{...}" becomes {...}, and unquoted text passes through
                // unchanged.
                return new Gson().fromJson(carousel.replaceAll("^\"|\"$", ""), CampaignCarouselSpiel.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The pattern treats 'Z' as a literal character, so endDate is read in the device's default
     * time zone. The method then adds eight hours and formats the result with the same pattern.
     * For example, a stored time of T16:30:00.000Z comes back as the next day at T00:30:00.000Z,
     * still ending in the literal Z, because adding to HOUR_OF_DAY rolls over into the date.
     */
    public String getEndDate() {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat formatter = new SimpleDateFormat(inputPattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(endDate));
        } catch (ParseException e) {
            // If the text does not match the pattern, the error is logged and the calendar keeps
            // the current time from Calendar.getInstance. The returned value is then the current
            // time plus eight hours.
            Log.e("BBAPP", e.toString());
        }
        calendar.add(Calendar.HOUR_OF_DAY, 8);
        return formatter.format(calendar.getTime());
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
     * Runs the same steps as getEndDate on startDate: a literal-Z parse in the default time zone,
     * eight hours added, and the current time used when parsing fails.
     */
    public String getStartDate() {
        String inputPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat formatter = new SimpleDateFormat(inputPattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(startDate));
        } catch (ParseException e) {
            Log.e("BBAPP", e.toString());
        }
        calendar.add(Calendar.HOUR_OF_DAY, 8);
        return formatter.format(calendar.getTime());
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

    public boolean isAddToCarousel() {
        return addToCarousel;
    }

    public boolean isAddToInbox() {
        return addToInbox;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isHasAssets() {
        return hasAssets;
    }

    public void setAddToCarousel(boolean addToCarousel) {
        this.addToCarousel = addToCarousel;
    }

    public void setAddToInbox(boolean addToInbox) {
        this.addToInbox = addToInbox;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCampaignImageEventList(List<CampaignImageEvent> campaignImageEventList) {
        this.campaignImageEventList = campaignImageEventList;
    }

    public void setCampaignPageList(List<CampaignPage> campaignPageList) {
        this.campaignPageList = campaignPageList;
    }

    public void setCarousel(String carousel) {
        this.carousel = carousel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The field is isDeleted while the setter is setDeleted. Gson writes the field directly from
     * the "isDeleted" key, so the setter's name plays no part in parsing.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHasAssets(boolean hasAssets) {
        this.hasAssets = hasAssets;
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
     * Prints the raw fields, so the dates appear unshifted and baseUrl and carousel can print as
     * null, unlike what their getters return.
     */
    @Override
    public String toString() {
        return "CampaignData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", target='" + target + '\'' +
                ", sequenceNum=" + sequenceNum +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", status='" + status + '\'' +
                ", addToCarousel=" + addToCarousel +
                ", addToInbox=" + addToInbox +
                ", isDeleted=" + isDeleted +
                ", hasAssets=" + hasAssets +
                ", baseUrl='" + baseUrl + '\'' +
                ", campaignImageEventList=" + campaignImageEventList +
                ", campaignPageList=" + campaignPageList +
                ", carousel='" + carousel + '\'' +
                '}';
    }
}
