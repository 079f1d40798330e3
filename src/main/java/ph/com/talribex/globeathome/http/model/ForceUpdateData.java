/*
 * Android update settings: version strings, a force flag, the title, message, button text and link
 * for the update prompt, and a list of excluded versions. The excluded versions are stored as a
 * list of strings for Gson but handed to callers as an org.json JSONArray. The getter builds a new
 * array on each call, and the setter copies entries into a fresh list.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class ForceUpdateData {
    @SerializedName("build_version")
    private String buildVersion;

    @SerializedName("version")
    private String version;

    /**
     * A string rather than a boolean; this class does not interpret its value.
     */
    @SerializedName("force_update")
    private String forceUpdate;

    @SerializedName("excluded_versions")
    private List<String> excludedVersions;

    @SerializedName("force_update_title")
    private String forceUpdateTitle;

    @SerializedName("force_update_message")
    private String forceUpdateMsg;

    @SerializedName("force_update_button")
    private String forceUpdateButton;

    @SerializedName("force_update_url")
    private String forceUpdateUrl;

    public String getBuildVersion() {
        return buildVersion;
    }

    public JSONArray getExcludedVersions() {
        // A new array on each call, so changes to the returned array never reach the stored list.
        // Returns null when the key was absent.
        return excludedVersions == null ? null : new JSONArray(excludedVersions);
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getForceUpdateButton() {
        return forceUpdateButton;
    }

    public String getForceUpdateMsg() {
        return forceUpdateMsg;
    }

    public String getForceUpdateTitle() {
        return forceUpdateTitle;
    }

    public String getForceUpdateUrl() {
        return forceUpdateUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    /**
     * The argument must not be null. The old list is replaced, and each entry is stored in its
     * text form via optString; an empty array leaves an empty list, not null.
     */
    public void setExcludedVersions(JSONArray excludedVersions) {
        this.excludedVersions = new ArrayList<>();
        for (int i = 0; i < excludedVersions.length(); i++) {
            this.excludedVersions.add(excludedVersions.optString(i));
        }
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setForceUpdateButton(String forceUpdateButton) {
        this.forceUpdateButton = forceUpdateButton;
    }

    public void setForceUpdateMsg(String forceUpdateMsg) {
        this.forceUpdateMsg = forceUpdateMsg;
    }

    public void setForceUpdateTitle(String forceUpdateTitle) {
        this.forceUpdateTitle = forceUpdateTitle;
    }

    public void setForceUpdateUrl(String forceUpdateUrl) {
        this.forceUpdateUrl = forceUpdateUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
