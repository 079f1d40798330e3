/*
 * Holds one analytics event as a DBFlow model. Gson maps the snake-case JSON keys onto the fields,
 * and AnalyticsGuest_Table copies each field to and from a column of the `AnalyticsGuest` table
 * through these getters and setters. The id is that table's auto-increment key, which the adapter
 * writes back after an insert. postAnalyticsId and hasServerTime are plain integer columns.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class AnalyticsGuest extends BaseModel{

    /**
     * Primary key. It stays 0 until the adapter's updateAutoIncrement sets it, and the adapter's
     * exists() reports false for any value of 0 or less.
     */
    private int id;

    @SerializedName("post_analytics_id")
    private int postAnalyticsId;

    @SerializedName("event_category")
    private String event_category;

    @SerializedName("event_name")
    private String event_name;

    @SerializedName("element_id")
    private String element_id;

    @SerializedName("action_type")
    private String action_type;

    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Integer flag kept in an INTEGER column. It has no SerializedName, so Gson uses the field
     * name as its JSON key.
     */
    private int hasServerTime;

    /**
     * Required by AnalyticsGuest_Table.newInstance, which builds an empty object that
     * loadFromCursor then fills.
     */
    public AnalyticsGuest() {
    }

    /**
     * The parameters put event_name before event_category, unlike the field order, so callers must
     * pass them in that order. id and postAnalyticsId are left at 0, so the adapter treats the
     * object as not yet stored.
     */
    public AnalyticsGuest(String event_name, String event_category, String element_id, String action_type, String timestamp) {
        this.event_name = event_name;
        this.event_category = event_category;
        this.element_id = element_id;
        this.action_type = action_type;
        this.timestamp = timestamp;
        this.hasServerTime = 0;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getElement_id() {
        return element_id;
    }

    public String getEvent_category() {
        return event_category;
    }

    public String getEvent_name() {
        return event_name;
    }

    public int getHasServerTime() {
        return hasServerTime;
    }

    public int getId() {
        return id;
    }

    public int getPostAnalyticsId() {
        return postAnalyticsId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setElement_id(String element_id) {
        this.element_id = element_id;
    }

    public void setEvent_category(String event_category) {
        this.event_category = event_category;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setHasServerTime(int hasServerTime) {
        this.hasServerTime = hasServerTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostAnalyticsId(int postAnalyticsId) {
        this.postAnalyticsId = postAnalyticsId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "AnalyticsGuest{" +
                "id=" + id +
                ", postAnalyticsId=" + postAnalyticsId +
                ", event_category='" + event_category + '\'' +
                ", event_name='" + event_name + '\'' +
                ", element_id='" + element_id + '\'' +
                ", action_type='" + action_type + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", hasServerTime=" + hasServerTime +
                '}';
    }
}
