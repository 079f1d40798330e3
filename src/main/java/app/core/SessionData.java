package app.core;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The collection settings a session runs with, one ConfigKey per collected value. A value without
 * settings gives null, and SessionStore then falls back to that collector's own defaults.
 */
public class SessionData {

    public HashMap<String, ConfigKey> settings = new HashMap<>();

    public SessionData() {
    }

    /**
     * Reads {"deviceModel": {"enabled": true, "interval": 0, "session": "Session"}, ...}; a missing
     * field keeps the collector's default for it, and a malformed entry is logged and skipped.
     */
    public SessionData(JSONObject collectors) {
        if (collectors == null) {
            return;
        }
        Iterator<String> keys = collectors.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                JSONObject entry = collectors.getJSONObject(key);
                ConfigKey configKey = new ConfigKey(entry.optBoolean("enabled", true), entry.optInt("interval", 0),
                        Session.valueOf(entry.optString("session", Session.Session.name())));
                if (!entry.has("enabled")) configKey.enabled = null;
                if (!entry.has("interval")) configKey.interval = null;
                if (!entry.has("session")) configKey.session = null;
                settings.put(key, configKey);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    public ConfigKey getAppId() {
        return settings.get("appId");
    }

    public ConfigKey getAppName() {
        return settings.get("appName");
    }

    public ConfigKey getAppRatingLastAcceptedTimestamp() {
        return settings.get("appRatingLastAcceptedTimestamp");
    }

    public ConfigKey getAppRatingLastDeclineTimestamp() {
        return settings.get("appRatingLastDeclineTimestamp");
    }

    public ConfigKey getAppVersion() {
        return settings.get("appVersion");
    }

    public ConfigKey getBatteryPercentage() {
        return settings.get("batteryPercentage");
    }

    public ConfigKey getCsat() {
        return settings.get("csat");
    }

    public ConfigKey getDeviceFreeDiskSpace() {
        return settings.get("deviceFreeDiskSpace");
    }

    public ConfigKey getDeviceFreeMemory() {
        return settings.get("deviceFreeMemory");
    }

    public ConfigKey getDeviceId() {
        return settings.get("deviceId");
    }

    public ConfigKey getDeviceModel() {
        return settings.get("deviceModel");
    }

    public ConfigKey getDeviceResolution() {
        return settings.get("deviceResolution");
    }

    public ConfigKey getDeviceUsedDiskSpace() {
        return settings.get("deviceUsedDiskSpace");
    }

    public ConfigKey getDeviceUsedMemory() {
        return settings.get("deviceUsedMemory");
    }

    public ConfigKey getDeviceVendor() {
        return settings.get("deviceVendor");
    }

    public ConfigKey getExternalDriveFreeSpace() {
        return settings.get("externalDriveFreeSpace");
    }

    public ConfigKey getExternalDriveUsedSpace() {
        return settings.get("externalDriveUsedSpace");
    }

    public ConfigKey getInvitationDisplayed() {
        return settings.get("invitationDisplayed");
    }

    /**
     * Never null: without settings for it, IP comes back as a disabled entry.
     */
    public ConfigKey getIp() {
        ConfigKey ip = settings.get("ip");
        return ip != null ? ip : new ConfigKey(false, 0, Session.Session);
    }

    public ConfigKey getLanguage() {
        return settings.get("language");
    }

    public ConfigKey getLastDeclineTimestamp() {
        return settings.get("lastDeclineTimestamp");
    }

    public ConfigKey getLastSubmitTimestamp() {
        return settings.get("lastSubmitTimestamp");
    }

    public ConfigKey getNetworkCarrier() {
        return settings.get("networkCarrier");
    }

    public ConfigKey getNetworkProvider() {
        return settings.get("networkProvider");
    }

    public ConfigKey getNetworkType() {
        return settings.get("networkType");
    }

    public ConfigKey getNps() {
        return settings.get("nps");
    }

    public ConfigKey getOrientation() {
        return settings.get("orientation");
    }

    public ConfigKey getOsName() {
        return settings.get("osName");
    }

    public ConfigKey getOsVersion() {
        return settings.get("osVersion");
    }

    public ConfigKey getPowerType() {
        return settings.get("powerType");
    }

    public ConfigKey getPromptDisplayed() {
        return settings.get("promptDisplayed");
    }

    public ConfigKey getPropertyId() {
        return settings.get("propertyId");
    }

    public ConfigKey getSdkVersion() {
        return settings.get("sdkVersion");
    }

    public ConfigKey getSessionCalculatedPercentage() {
        return settings.get("sessionCalculatedPercentage");
    }

    public ConfigKey getSessionId() {
        return settings.get("sessionId");
    }

    public ConfigKey getSessionNumber() {
        return settings.get("sessionNumber");
    }

    public ConfigKey getTimezone() {
        return settings.get("timezone");
    }
}
