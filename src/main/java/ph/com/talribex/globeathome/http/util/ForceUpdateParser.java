/*
 * Parses force-update and platform configuration JSON into model objects. Both methods read the
 * "ANDROID" object from the top level and copy named fields into setters. Arrays and nested
 * objects are handed over as org.json types rather than converted.
 */
package ph.com.talribex.globeathome.http.util;

import org.json.JSONException;
import org.json.JSONObject;

import ph.com.talribex.globeathome.http.model.ForceUpdateData;
import ph.com.talribex.globeathome.http.model.PlatformData;

public class ForceUpdateParser {

    /**
     * A missing key among version, force_update, force_update_message, force_update_title,
     * force_update_button, build_version, force_update_url or excluded_versions throws
     * JSONException, so no partial object is returned.
     */
    public static ForceUpdateData convertStringToForceUpdateData(String data) throws JSONException {
        ForceUpdateData forceUpdateData;

        // Throws JSONException if data is not a JSON object or lacks an ANDROID object.
        JSONObject forceUpdateObject = new JSONObject(data);
        JSONObject androidForceUpdateObject = forceUpdateObject.getJSONObject("ANDROID");
        forceUpdateData = new ForceUpdateData();
        forceUpdateData.setVersion(androidForceUpdateObject.getString("version"));
        forceUpdateData.setForceUpdate(androidForceUpdateObject.getString("force_update"));
        forceUpdateData.setForceUpdateMsg(androidForceUpdateObject.getString("force_update_message"));
        forceUpdateData.setForceUpdateTitle(androidForceUpdateObject.getString("force_update_title"));
        forceUpdateData.setForceUpdateButton(androidForceUpdateObject.getString("force_update_button"));
        forceUpdateData.setBuildVersion(androidForceUpdateObject.getString("build_version"));
        forceUpdateData.setForceUpdateUrl(androidForceUpdateObject.getString("force_update_url"));
        forceUpdateData.setExcludedVersions(androidForceUpdateObject.getJSONArray("excluded_versions"));

        return forceUpdateData;
    }

    /**
     * Unlike the force-update data, this also reads separate prepaid and postpaid force flags and
     * a plan_type object. A missing key throws JSONException and no object is returned.
     */
    public static PlatformData convertStringToPlatformData(String data) throws JSONException {
        PlatformData platformData;
        JSONObject platformDataObject = new JSONObject(data);
        JSONObject androidPlatformDataObject = platformDataObject.getJSONObject("ANDROID");
        platformData = new PlatformData();
        platformData.setBuildVersion(androidPlatformDataObject.getString("build_version"));
        platformData.setExcludedVersions(androidPlatformDataObject.getJSONArray("excluded_versions"));
        platformData.setForceUpdate(androidPlatformDataObject.getString("force_update"));
        platformData.setForceUpdatePostpaid(androidPlatformDataObject.getString("force_update_postpaid"));
        platformData.setForceUpdatePrepaid(androidPlatformDataObject.getString("force_update_prepaid"));
        platformData.setForceUpdateURL(androidPlatformDataObject.getString("force_update_url"));
        platformData.setVersion(androidPlatformDataObject.getString("version"));
        platformData.setPlanType(androidPlatformDataObject.getJSONObject("plan_type"));
        return platformData;
    }
}
