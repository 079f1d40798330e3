/*
 * Holds platform settings that Gson fills from JSON. The version strings and force-update values
 * stay as text. The excluded versions and the plan type are stored as a string list and a map,
 * which Gson can fill directly, and the getters and setters convert them to and from org.json
 * types. As a result one instance can be filled by Gson or by code that works with JSONArray and
 * JSONObject values.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlatformData {
    @SerializedName("version")
    private String version;

    /**
     * The version entries as text; the getter and setter still take a JSONArray.
     */
    @SerializedName("excluded_versions")
    private List<String> excludedVersions;

    @SerializedName("build_version")
    private String buildVersion;

    @SerializedName("force_update")
    private String forceUpdate;

    @SerializedName("force_update_url")
    private String forceUpdateURL;

    @SerializedName("force_update_prepaid")
    private String forceUpdatePrepaid;

    @SerializedName("force_update_postpaid")
    private String forceUpdatePostpaid;

    /**
     * Kept as a map of its keys and handed out as a JSONObject, so callers read its keys instead
     * of this class mapping them to fields.
     */
    @SerializedName("plan_type")
    private Map<String, Object> planType;

    public String getBuildVersion() {
        return buildVersion;
    }

    public JSONArray getExcludedVersions() {
        // Builds a new JSONArray from the stored strings on each call, and returns null when the
        // key was absent.
        return excludedVersions == null ? null : new JSONArray(excludedVersions);
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getForceUpdatePostpaid() {
        return forceUpdatePostpaid;
    }

    public String getForceUpdatePrepaid() {
        return forceUpdatePrepaid;
    }

    public String getForceUpdateURL() {
        return forceUpdateURL;
    }

    public JSONObject getPlanType() {
        return planType == null ? null : new JSONObject(planType);
    }

    public String getVersion() {
        return version;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public void setExcludedVersions(JSONArray excludedVersions) {
        // Replaces any earlier list, and a null argument fails at length() with a
        // NullPointerException.
        this.excludedVersions = new ArrayList<>();
        for (int i = 0; i < excludedVersions.length(); i++) {
            // optString turns each entry into text, so the number 3 in the array is stored as "3".
            this.excludedVersions.add(excludedVersions.optString(i));
        }
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setForceUpdatePostpaid(String forceUpdatePostpaid) {
        this.forceUpdatePostpaid = forceUpdatePostpaid;
    }

    public void setForceUpdatePrepaid(String forceUpdatePrepaid) {
        this.forceUpdatePrepaid = forceUpdatePrepaid;
    }

    public void setForceUpdateURL(String forceUpdateURL) {
        this.forceUpdateURL = forceUpdateURL;
    }

    public void setPlanType(JSONObject planType) {
        // Round-trips the object through its JSON text into a Map, and Gson reads untyped numbers
        // as Double, so {"a":1} is stored as a=1.0 and getPlanType later returns 1.0.
        this.planType = new Gson().fromJson(planType.toString(), new TypeToken<Map<String, Object>>() {}.getType());
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
