/*
 * Serves as a DBFlow model saved through BaseModel and also as a Gson payload. Its keys carry the
 * platform, app version, device, customer, customer type and session of an analytics batch. The
 * batch's Analytics entries are kept as separate rows linked by postAnalyticsId, and the
 * getAnalytics methods query them into data so the batch serializes with its entries. The platform
 * starts as "ANDROID" and the app version as a fixed literal, and setters can change both.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class PostAnalytics extends BaseModel {

    private final String TAG = PostAnalytics.class.getSimpleName();

    /**
     * Row key that getAnalytics() uses to find this batch's Analytics rows; it has no
     * SerializedName.
     */
    private int id;

    @SerializedName("data")
    private List<Analytics> data;

    @SerializedName("platform")
    private String platform = "ANDROID";

    @SerializedName("version")
    private String appVersion = "2.65.0";

    @SerializedName("device_id")
    private String device_id;

    @SerializedName("customer_identifier")
    private String customer_identifier;

    @SerializedName("customer_type")
    private String customer_type;

    @SerializedName("session_id")
    private String session_id;

    public PostAnalytics() {
    }

    public PostAnalytics(String device_id, String customer_identifier, String session_id) {
        this.device_id = device_id;
        this.customer_identifier = customer_identifier;
        this.session_id = session_id;


        this.appVersion = "2.65.0";
    }

    public void addAnalytics(Analytics analytics) {
        // Data must already be non-null, because a new instance has no list until setAnalytics or
        // a getAnalytics call fills it.
        data.add(analytics);
    }

    public List<Analytics> getAnalytics() {
        // Always queries again and replaces data, which drops any list set earlier through
        // setAnalytics.
        this.data = SQLite.select().from(Analytics.class).where(Analytics_Table.postAnalyticsId.is(this.id)).queryList();
        return data;
    }

    public List<Analytics> getAnalytics(int analyticsId) {
        // Queries only while no list is loaded, so after setAnalytics(list) a call to
        // getAnalytics(5) returns that list and ignores the 5.
        if (data == null) {
            data = SQLite.select().from(Analytics.class).where(Analytics_Table.postAnalyticsId.is(analyticsId)).queryList();
        }
        return data;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCustomerIdentifier() {
        return customer_identifier;
    }

    /**
     * Returns the same field as getCustomerIdentifier.
     */
    public String getCustomer_identifier() {
        return customer_identifier;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public List<Analytics> getData() {
        return data;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSession_id() {
        return session_id;
    }

    @Override
    public boolean save() {
        return super.save();
    }

    public void setAnalytics(List<Analytics> data) {
        this.data = data;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCustomer_identifier(String customer_identifier) {
        this.customer_identifier = customer_identifier;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
