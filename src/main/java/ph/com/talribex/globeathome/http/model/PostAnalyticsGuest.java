/*
 * Records a batch of guest analytics in two ways. It is saved through DBFlow as one row of its own
 * table, and sent as JSON with platform, app version, device, customer and session keys. Its
 * AnalyticsGuest entries are stored separately under postAnalyticsId and are loaded into data on
 * demand by getAnalytics. That method queries only while data is still null.
 */
package ph.com.talribex.globeathome.http.model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class PostAnalyticsGuest extends BaseModel {
    /**
     * Autoincrement key that PostAnalyticsGuest_Table writes back after an insert and then uses in
     * every update, delete and existence check.
     */
    private int id;

    @SerializedName("data")
    private List<AnalyticsGuest> data;

    @SerializedName("platform")
    private String platform = "ANDROID";

    @SerializedName("version")
    private String appVersion = "2.65.0";

    @SerializedName("device_id")
    private String device_id;


    @SerializedName("customer_identifier")
    private String customer_identifier;

    @SerializedName("session_id")
    private String session_id;

    public PostAnalyticsGuest() {
    }

    public PostAnalyticsGuest(String device_id, String customer_identifier, String session_id) {
        this.device_id = device_id;
        this.customer_identifier = customer_identifier;
        this.session_id = session_id;


        this.appVersion = "2.65.0";
    }

    public void addAnalytics(AnalyticsGuest analytics) {
        // Data must be set first, because a new instance holds no list until setAnalytics or
        // getAnalytics supplies one.
        data.add(analytics);
    }

    public List<AnalyticsGuest> getAnalytics(int analyticsGuestId) {
        if (data == null) {
            // The argument selects the rows, not this instance's id, and once data holds a list
            // later calls return it without querying, even when given another argument.
            data = SQLite.select().from(AnalyticsGuest.class).where(AnalyticsGuest_Table.postAnalyticsId.is(analyticsGuestId)).queryList();
            Log.d("GET_ANALYTICS", "getAnalytics: ");
        }
        return data;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCustomer_identifier() {
        return customer_identifier;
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

    public void setAnalytics(List<AnalyticsGuest> data) {
        this.data = data;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCustomer_identifier(String customer_identifier) {
        this.customer_identifier = customer_identifier;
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
