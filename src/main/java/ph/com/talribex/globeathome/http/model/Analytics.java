/*
 * Describes one analytics event: name, category, element, action type, timestamp and an array of
 * extra strings. Gson maps these to JSON under snake_case keys. The class extends DBFlow's
 * BaseModel, and it also carries id and hasServerTime, which have no JSON annotation. The full
 * constructor fills the event fields and sets hasServerTime to 0. id and postAnalyticsId keep
 * their default of 0 until they are set.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Analytics extends BaseModel {

    private int id;

    @SerializedName("post_analytics_id")
    private int postAnalyticsId;

    @SerializedName("event_name")
    private String event_name;

    @SerializedName("event_category")
    private String event_category;

    @SerializedName("element_id")
    private String element_id;

    @SerializedName("action_type")
    private String action_type;

    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Written and read as a JSON array of strings. The getter and setter pass the same array
     * reference through without copying it.
     */
    @SerializedName("others")
    private String[] others;

    /**
     * Has no annotation, so it maps to a key named hasServerTime. The full constructor stores 0,
     * and any other value must come from setHasServerTime.
     */
    private int hasServerTime;

    /**
     * No-argument constructor that leaves every field at its Java default: null for the texts and
     * the array, and 0 for the ints.
     */
    public Analytics() {
    }

    public Analytics(String event_name, String event_category, String element_id, String action_type, String timestamp,
                     String[] others) {
        this.event_name = event_name;
        this.event_category = event_category;
        this.element_id = element_id;
        this.action_type = action_type;
        this.timestamp = timestamp;
        this.others = others;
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

    public String[] getOthers() {
        return others;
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

    public void setOthers(String[] others) {
        this.others = others;
    }

    public void setPostAnalyticsId(int postAnalyticsId) {
        this.postAnalyticsId = postAnalyticsId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
