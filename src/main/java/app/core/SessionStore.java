/*
 * Holds one collector object per session data point and drives them as a group. Field initializers
 * and the constructor build the collectors, seeding the interval-driven ones from SessionParams.
 * registerCollectors then files them into three lists (user, app and device), and nearly every
 * bulk operation walks those lists. The instance registers itself with EventBus, so onPause stops
 * and onResume resumes the app and device collectors. applyUserData pushes a SessionData
 * configuration into the app and device collectors, and release detaches observers, stops the
 * collectors and clears the shared instance.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Observer;

public class SessionStore implements EventBus.EventListener {
    /**
     * Created lazily by getInstance and set back to null by release, so at most one store is
     * reachable through it at a time.
     */
    public static SessionStore instance;
    /**
     * Filled only by registerCollectors. The three element types differ (BaseCallback, Collector
     * and Tracker), which is why each bulk method loops over the lists separately.
     */
    public ArrayList<BaseCallback> userCollectors = new ArrayList<>();
    public ArrayList<Collector> deviceCollectors = new ArrayList<>();
    public ArrayList<Tracker> appCollectors = new ArrayList<>();
    /**
     * Changed only through setStarted; startCollectors does not touch it.
     */
    public boolean started;
    /**
     * Each interval-driven collector gets an IntValue built from the matching SessionParams
     * interval. createCollectorEntry can be called during field initialization because it reads no
     * instance state.
     */
    public DeviceModelCollector deviceModelCollector = new DeviceModelCollector(createCollectorEntry(SessionParams.deviceModelParam.getInterval()), Config.DeviceModel);
    public DeviceResolutionCollector deviceResolutionCollector = new DeviceResolutionCollector(createCollectorEntry(SessionParams.deviceResolutionParam.getInterval()), Config.DeviceResolution);
    public DeviceUsedMemoryCollector deviceUsedMemoryCollector = new DeviceUsedMemoryCollector(createCollectorEntry(SessionParams.deviceUsedMemoryParam.getInterval()), Config.DeviceUsedMemory);
    public MemoryCollector deviceFreeMemoryCollector = new MemoryCollector(createCollectorEntry(SessionParams.deviceFreeMemoryParam.getInterval()), Config.DeviceFreeMemoryCollector);
    public DeviceUsedDiskSpaceCollector deviceUsedDiskSpaceCollector = new DeviceUsedDiskSpaceCollector(createCollectorEntry(SessionParams.deviceUsedDiskSpaceParam.getInterval()), Config.DeviceUsedDiskSpace);
    public DeviceFreeDiskSpaceCollector deviceFreeDiskSpaceCollector = new DeviceFreeDiskSpaceCollector(createCollectorEntry(SessionParams.deviceFreeDiskSpaceParam.getInterval()), Config.DeviceFreeDiskSpace);
    public ExternalDriveUsedSpaceCollector externalDriveUsedSpaceCollector = new ExternalDriveUsedSpaceCollector(createCollectorEntry(SessionParams.externalDriveUsedSpaceParam.getInterval()), Config.ExternalDriveUsedSpace);
    public ExternalDriveFreeSpaceCollector externalDriveFreeSpaceCollector = new ExternalDriveFreeSpaceCollector(createCollectorEntry(SessionParams.externalDriveFreeSpaceParam.getInterval()), Config.ExternalDriveFreeSpace);
    public OsNameCollector osNameCollector = new OsNameCollector(createCollectorEntry(SessionParams.osNameParam.getInterval()), Config.OsName);
    public OsVersionCollector osVersionCollector = new OsVersionCollector(createCollectorEntry(SessionParams.osVersionParam.getInterval()), Config.OsVersion);
    public NetworkProviderCollector networkProviderCollector = new NetworkProviderCollector(createCollectorEntry(SessionParams.networkProviderParam.getInterval()), Config.NetworkProvider);
    public NetworkCarrierCollector networkCarrierCollector = new NetworkCarrierCollector(createCollectorEntry(SessionParams.networkCarrierParam.getInterval()), Config.NetworkCarrier);
    public LanguageCollector languageCollector = new LanguageCollector(createCollectorEntry(SessionParams.languageParam.getInterval()), Config.Language);
    public TimezoneCollector timezoneCollector = new TimezoneCollector(createCollectorEntry(SessionParams.timezoneParam.getInterval()), Config.Timezone);
    /**
     * Collectors built from a Config value alone, like this one, take no interval entry.
     */
    public NetworkTypeCollector networkTypeCollector = new NetworkTypeCollector(Config.NetworkType);
    public IpCollector ipCollector = new IpCollector(createCollectorEntry(SessionParams.ipParam.getInterval()), Config.IP);
    public PowerTypeCollector powerTypeCollector = new PowerTypeCollector(Config.PowerType);
    public BatteryCollector batteryPercentageCollector = new BatteryCollector(Config.BatteryPercentage);
    public OrientationCollector orientationCollector = new OrientationCollector(Config.Orientation);
    public DeviceIdCollector deviceIdCollector = new DeviceIdCollector(createCollectorEntry(SessionParams.deviceIdParam.getInterval()), Config.DeviceId);
    public UserIdCollector userIdCollector = new UserIdCollector(Config.UserId);
    public UserNameCollector userNameCollector = new UserNameCollector(Config.UserName);
    public UserEmailCollector userEmailCollector = new UserEmailCollector(Config.UserEmail);
    public CustomParametersCollector customParametersCollector = new CustomParametersCollector(Config.CustomParameters);
    public AppNameCollector appNameCollector = new AppNameCollector(createCollectorEntry(SessionParams.appNameParam.getInterval()), Config.AppName);
    public AppIdCollector appIdCollector = new AppIdCollector(createCollectorEntry(SessionParams.appIdParam.getInterval()), Config.AppId);
    public AppVersionCollector appVersionCollector = new AppVersionCollector(createCollectorEntry(SessionParams.appVersionParam.getInterval()), Config.AppVersion);
    public SdkVersionCollector sdkVersionCollector = new SdkVersionCollector(createCollectorEntry(SessionParams.sdkVersionParam.getInterval()), Config.SdkVersion);
    public SessionCalculatedPercentageCollector sessionCalculatedPercentageCollector = new SessionCalculatedPercentageCollector(createCollectorEntry(SessionParams.sessionCalculatedPercentageParam.getInterval()), Config.SessionCalculatedPercentage);
    public SessionNumberCollector sessionNumberCollector = new SessionNumberCollector(Config.SessionNumber);
    public SessionIdCollector sessionIdCollector = new SessionIdCollector(Config.SessionId);
    public LastDeclineTimestampCollector lastDeclineTimestampCollector = new LastDeclineTimestampCollector(Config.LastDeclineTimestamp);
    public LastSubmitTimestampCollector lastSubmitTimestampCollector = new LastSubmitTimestampCollector(Config.LastSubmitTimestamp);
    public DeviceVendorCollector deviceVendorCollector = new DeviceVendorCollector(createCollectorEntry(SessionParams.deviceVendorParam.getInterval()), Config.DeviceVendor);
    public InvitationDisplayedCollector invitationDisplayedCollector = new InvitationDisplayedCollector(Config.InvitationDisplayed);
    public InterceptEnabledCollector interceptEnabledCollector = new InterceptEnabledCollector(Config.InterceptEnabled);
    public InterceptDisabledCallback interceptDisabledCollector = new InterceptDisabledCallback(Config.InterceptDisabled);
    public PropertyIdCollector propertyId = new PropertyIdCollector(Config.PropertyId);
    /**
     * The two time collectors belong to none of the three lists. Bulk methods reach them only
     * where they are named explicitly: the constructor, applyUserData, addObserver and
     * removeObservers.
     */
    public TimeInBackgroundCollector timeInBackground = new TimeInBackgroundCollector(Config.TimeInBackground);
    public TimeInForegroundCollector timeInForeground = new TimeInForegroundCollector(Config.TimeInForeground);
    /**
     * These seven are assigned in the constructor body, which runs after the field initializers
     * above. All of them are placed into a list by registerCollectors, so they must be assigned
     * before it runs or the lists would hold nulls.
     */
    public NpsCollector npsCollector;
    public CsatCollector csatCollector;
    public AppRatingLastDeclineTimestampCollector appRatingLastDeclineTimestampCollector;
    public PromptDisplayedCollector promptDisplayedCollector;
    public AppRatingLastAcceptedTimestampCollector appRatingLastAcceptedTimestampCollector;
    public SdkAnalyticsVersionCollector sdkAnalyticsVersionCollector;
    public SdkFrameworkCollector sdkFrameworkCollector;

    public SessionStore() {
        // Both time collectors are enabled unconditionally here, and neither applyAppData nor
        // applyDeviceData changes that.
        timeInBackground.setEnabled(true);
        timeInForeground.setEnabled(true);

        npsCollector = new NpsCollector(Config.NPS);
        csatCollector = new CsatCollector(Config.CSAT);
        appRatingLastDeclineTimestampCollector = new AppRatingLastDeclineTimestampCollector(Config.AppRatingLastDeclineTimestamp);
        promptDisplayedCollector = new PromptDisplayedCollector(Config.PromptDisplayed);
        appRatingLastAcceptedTimestampCollector = new AppRatingLastAcceptedTimestampCollector(Config.AppRatingLastAcceptedTimestamp);
        sdkAnalyticsVersionCollector = new SdkAnalyticsVersionCollector(Config.SDKAnalyticsVersion);
        sdkFrameworkCollector = new SdkFrameworkCollector(Config.SDKFramework);

        // This must follow the assignments above so the lists receive built collectors.
        // Registering with EventBus last means the instance is handed to the bus only after its
        // lists are complete.
        registerCollectors();
        EventBus.getInstance().register(this);
    }

    public static SessionStore getInstance() {
        // Returns null while no instance exists and no current activity is known. Once built, the
        // instance is returned even if the activity later goes away, until release clears it.
        if(instance == null && AppState.getInstance().getCurrentActivity() != null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public void setPropertyId(Long propertyId) {
        this.propertyId.setValue(propertyId);
    }

    public void setSdkAnalyticsVersion(SdkAnalyticsVersionCollector.Version version) {
        this.sdkAnalyticsVersionCollector.setValue(version);
    }

    public void setSdkFramework(SdkFramework sdkFramework) {
        sdkFrameworkCollector.setValue(sdkFramework);
    }

    /**
     * These setters write values straight into their collectors without going through any
     * ConfigKey.
     */
    public void setSessionId(String sessionId) {
        sessionIdCollector.setValue(sessionId);
    }

    public void setSessionNumber(Integer sessionNumber) {
        sessionNumberCollector.setValue(sessionNumber);
    }

    /**
     * Covers all three lists but not the two time collectors.
     */
    public void disableCollectors() {
        for (Tracker tracker : appCollectors) {
            tracker.setEnabled(false);
        }

        for (Collector collector : deviceCollectors) {
            collector.setEnabled(false);
        }

        for (BaseCallback collector : userCollectors) {
            collector.setEnabled(false);
        }
    }

    /**
     * User collectors and the two time collectors are not stopped here. This is also the whole of
     * what onPause does.
     */
    public void stopCollectors() {
        for (Tracker tracker : appCollectors) {
            tracker.stop();
        }

        for (Collector collector : deviceCollectors) {
            collector.stop();
        }
    }

    public void applyUserData(SessionData config) {
        // A null config is replaced by a new SessionData so both apply steps still run. Any getter
        // that returns null falls back to that collector's own getDefaults().
        if (config == null)
            config = new SessionData();

        // Foreground time is stopped and background time resumed before the configuration is
        // applied.
        if (timeInForeground != null) timeInForeground.stop();
        if (timeInBackground != null) timeInBackground.resume();

        // User collectors (user id, name, email, custom parameters, intercept flags and analytics
        // version) get no configuration from this path.
        applyAppData(config);
        applyDeviceData(config);
    }

    public final void applyAppData(SessionData applyData) {
        if (applyData == null)
            return;

        // Each call uses the supplied ConfigKey when it is non-null and the tracker's defaults
        // otherwise. sdkFrameworkCollector sits in appCollectors but is not configured here.
        applyDefaults(applyData.getNetworkType(), networkTypeCollector);
        applyDefaults(applyData.getPowerType(), powerTypeCollector);
        applyDefaults(applyData.getBatteryPercentage(), batteryPercentageCollector);
        applyDefaults(applyData.getOrientation(), orientationCollector);
        applyDefaults(applyData.getLastDeclineTimestamp(), lastDeclineTimestampCollector);
        applyDefaults(applyData.getLastSubmitTimestamp(), lastSubmitTimestampCollector);
        applyDefaults(applyData.getInvitationDisplayed(), invitationDisplayedCollector);
        applyDefaults(applyData.getSessionNumber(), sessionNumberCollector);
        applyDefaults(applyData.getSessionId(), sessionIdCollector);
        applyDefaults(applyData.getPropertyId(), propertyId);
        applyDefaults(applyData.getNps(), npsCollector);
        applyDefaults(applyData.getCsat(), csatCollector);
        applyDefaults(applyData.getAppRatingLastDeclineTimestamp(), appRatingLastDeclineTimestampCollector);
        applyDefaults(applyData.getPromptDisplayed(), promptDisplayedCollector);
        applyDefaults(applyData.getAppRatingLastAcceptedTimestamp(), appRatingLastAcceptedTimestampCollector);
    }

    public final void applyDeviceData(SessionData applyData) {
        if (applyData == null)
            return;
        applyCollectorDefaults(applyData.getDeviceModel(), deviceModelCollector);
        applyCollectorDefaults(applyData.getDeviceResolution(), deviceResolutionCollector);
        applyCollectorDefaults(applyData.getDeviceUsedMemory(), deviceUsedMemoryCollector);
        applyCollectorDefaults(applyData.getDeviceFreeMemory(), deviceFreeMemoryCollector);
        applyCollectorDefaults(applyData.getDeviceUsedDiskSpace(), deviceUsedDiskSpaceCollector);
        applyCollectorDefaults(applyData.getDeviceFreeDiskSpace(), deviceFreeDiskSpaceCollector);
        applyCollectorDefaults(applyData.getExternalDriveUsedSpace(), externalDriveUsedSpaceCollector);
        applyCollectorDefaults(applyData.getExternalDriveFreeSpace(), externalDriveFreeSpaceCollector);
        applyCollectorDefaults(applyData.getOsName(), osNameCollector);
        applyCollectorDefaults(applyData.getOsVersion(), osVersionCollector);
        applyCollectorDefaults(applyData.getNetworkProvider(), networkProviderCollector);
        applyCollectorDefaults(applyData.getNetworkCarrier(), networkCarrierCollector);
        applyCollectorDefaults(applyData.getLanguage(), languageCollector);
        applyCollectorDefaults(applyData.getTimezone(), timezoneCollector);
        // getIp() must return a non-null key, because setEnabled is called on it directly, unlike
        // the other getters whose null result falls back to defaults. The key is switched off
        // before it is applied, so ipCollector receives a disabled setting whatever the
        // configuration carried.
        ConfigKey ipConfig = applyData.getIp();
        ipConfig.setEnabled(false);
        applyCollectorDefaults(ipConfig, ipCollector);
        applyCollectorDefaults(applyData.getDeviceId(), deviceIdCollector);
        applyCollectorDefaults(applyData.getAppName(), appNameCollector);
        applyCollectorDefaults(applyData.getAppId(), appIdCollector);
        applyCollectorDefaults(applyData.getAppVersion(), appVersionCollector);
        applyCollectorDefaults(applyData.getSdkVersion(), sdkVersionCollector);
        applyCollectorDefaults(applyData.getSessionCalculatedPercentage(), sessionCalculatedPercentageCollector);
        applyCollectorDefaults(applyData.getDeviceVendor(), deviceVendorCollector);
    }

    public void addObserver(Observer observer) {
        // Attaches the same observer to every listed collector plus the two time collectors;
        // removeObservers detaches from exactly this set.
        for (ObservableBase callback : userCollectors) {
            callback.addObserver(observer);
        }

        for (ObservableBase collector : deviceCollectors) {
            collector.addObserver(observer);
        }

        for (ObservableBase tracker : appCollectors) {
            tracker.addObserver(observer);
        }

        timeInBackground.addObserver(observer);
        timeInForeground.addObserver(observer);
    }

    public void release() {
        Logger.debug("Collectors");

        // Observers are detached before the collectors are stopped, so nothing watching receives
        // updates during shutdown. EventBus is then unregistered so a later onResume cannot resume
        // the stopped collectors. Clearing instance lets the next getInstance build a fresh store.
        removeObservers();
        stopCollectors();
        EventBus.getInstance().unregister(this);

        instance = null;
    }

    public String getAppId() {
        return appIdCollector.getValue();
    }

    @Override
    public void onResume() {
        // Called through EventBus. It resumes app trackers before device collectors, the reverse
        // of the order startCollectors uses.
        resumeCollectors();
    }

    public String getAppVersion() {
        return appVersionCollector.getValue();
    }

    public Object getCollectorValue(String collectorName) {
        // Maps a key such as "DeviceModel" to the field "deviceModelCollector"
        try {
            // Only the first character is lower-cased: "DeviceModel" becomes "deviceModel", and
            // the lookup then uses "deviceModelCollector". replaceFirst treats that first
            // character as a regex, which makes no difference for letters.
            String keyName = collectorName.replaceFirst(String.valueOf(collectorName.charAt(0)), String.valueOf(collectorName.toLowerCase().charAt(0)));
            // Only fields whose names end in "Collector" can be found. "PropertyId" and
            // "TimeInBackground" therefore fail, because those fields are named propertyId and
            // timeInBackground.
            Field collectorField = getClass().getDeclaredField(keyName + "Collector");
            ObservableBase collector = (ObservableBase) collectorField.get(this);
            return collector.getValue();
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
            return null;
        }
    }

    @Override
    public void onPause() {
        // Called through EventBus. Pausing fully stops the app and device collectors, and onResume
        // depends on resume() to bring them back.
        stopCollectors();
    }

    public ArrayList<CustomParameter> getCustomParameters() {
        return customParametersCollector.getCustomParameters();
    }

    public String getDeviceId() {
        return deviceIdCollector.getValue();
    }

    public String getDeviceModel() {
        return deviceModelCollector.getValue();
    }

    public String getDeviceResolution() {
        return deviceResolutionCollector.getValue();
    }

    public String getDeviceVendor() {
        return deviceVendorCollector.getValue();
    }

    public String getLanguage() {
        return languageCollector.getValue();
    }

    public String getOsVersion() {
        return osVersionCollector.getValue();
    }

    /**
     * Every call wraps the interval in a new IntValue, both in the field initializers and in
     * applyCollectorDefaults, so no two collectors share an interval object.
     */
    public final IntValue createCollectorEntry(Integer value) {
        return new IntValue(value);
    }

    public String getSdkVersion() {
        return sdkVersionCollector.getValue();
    }

    public Long getTimeInBackground() {
        return timeInBackground.getValue();
    }


    /**
     * Must run exactly once per instance: a second call would add every collector to its list
     * again, and the bulk loops would then visit each one twice. List membership decides which
     * start, stop, resume, disable and observer calls reach a collector.
     */
    public final void registerCollectors() {
        userCollectors.add(userIdCollector);
        userCollectors.add(userEmailCollector);
        userCollectors.add(userNameCollector);
        userCollectors.add(customParametersCollector);
        userCollectors.add(interceptEnabledCollector);
        userCollectors.add(interceptDisabledCollector);
        userCollectors.add(sdkAnalyticsVersionCollector);

        // networkType, powerType, battery and orientation are trackers built without interval
        // entries. Every device collector below is built with one.
        appCollectors.add(networkTypeCollector);
        appCollectors.add(powerTypeCollector);
        appCollectors.add(batteryPercentageCollector);
        appCollectors.add(orientationCollector);
        appCollectors.add(lastDeclineTimestampCollector);
        appCollectors.add(lastSubmitTimestampCollector);
        appCollectors.add(sessionNumberCollector);
        appCollectors.add(sessionIdCollector);
        appCollectors.add(invitationDisplayedCollector);
        appCollectors.add(propertyId);
        appCollectors.add(npsCollector);
        appCollectors.add(csatCollector);
        appCollectors.add(appRatingLastDeclineTimestampCollector);
        appCollectors.add(promptDisplayedCollector);
        appCollectors.add(appRatingLastAcceptedTimestampCollector);
        appCollectors.add(sdkFrameworkCollector);

        deviceCollectors.add(deviceModelCollector);
        deviceCollectors.add(deviceResolutionCollector);
        deviceCollectors.add(deviceUsedMemoryCollector);
        deviceCollectors.add(deviceFreeMemoryCollector);
        deviceCollectors.add(deviceUsedDiskSpaceCollector);
        deviceCollectors.add(deviceFreeDiskSpaceCollector);
        deviceCollectors.add(externalDriveUsedSpaceCollector);
        deviceCollectors.add(externalDriveFreeSpaceCollector);
        deviceCollectors.add(osNameCollector);
        deviceCollectors.add(osVersionCollector);
        deviceCollectors.add(networkProviderCollector);
        deviceCollectors.add(networkCarrierCollector);
        deviceCollectors.add(languageCollector);
        deviceCollectors.add(timezoneCollector);
        deviceCollectors.add(ipCollector);
        deviceCollectors.add(deviceIdCollector);
        deviceCollectors.add(appNameCollector);
        deviceCollectors.add(appIdCollector);
        deviceCollectors.add(appVersionCollector);
        deviceCollectors.add(sdkVersionCollector);
        deviceCollectors.add(sessionCalculatedPercentageCollector);
        deviceCollectors.add(deviceVendorCollector);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Device collectors are started before app trackers. User collectors are not started here, and
     * the started flag is left unchanged.
     */
    public void startCollectors() {
        for (Collector collector : deviceCollectors) {
            collector.start();
        }

        for (Tracker tracker : appCollectors) {
            tracker.start();
        }
    }

    public void resumeCollectors() {
        for (Tracker tracker : appCollectors) {
            tracker.resume();
        }
        for (Collector collector : deviceCollectors) {
            collector.resume();
        }
    }

    public final void removeObservers() {
        for (ObservableBase callback : userCollectors) {
            callback.deleteObservers();
        }
        for (ObservableBase collector : deviceCollectors) {
            collector.deleteObservers();
        }
        for (ObservableBase tracker : appCollectors) {
            tracker.deleteObservers();
        }

        timeInBackground.deleteObservers();
        timeInForeground.deleteObservers();
    }

    /**
     * Only the non-null parts of the chosen ConfigKey are applied. For example, a config with a
     * null session and enabled set to false changes only the enabled state and keeps the tracker's
     * current session. A null config uses tracker.getDefaults(), which must itself be non-null.
     */
    public final void applyDefaults(ConfigKey config, Tracker tracker) {
        ConfigKey defaults = (config != null) ? config : tracker.getDefaults();

        if (defaults.getSession() != null) tracker.setSession(defaults.getSession());
        if (defaults.isEnabled() != null) tracker.setEnabled(defaults.isEnabled());
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Follows the same rule as applyDefaults and also handles the interval. A config with interval
     * 10000 gives the collector a new IntValue(10000), while a null interval leaves the existing
     * interval object in place.
     */
    public final void applyCollectorDefaults(ConfigKey config, Collector collector) {
        ConfigKey defaults = (config != null) ? config : collector.getDefaults();

        if (defaults.getInterval() != null)
            collector.setInterval(createCollectorEntry(defaults.getInterval()));

        if (defaults.getSession() != null) collector.setSession(defaults.getSession());
        if (defaults.isEnabled() != null) collector.setEnabled(defaults.isEnabled());
    }
}
