/*
 * Static table of ConfigKey constants, one per session data point, each built from a boolean, an
 * integer and a Session scope. SessionStore reads getInterval() from many of these when it builds
 * its interval-driven collectors, so changing a constant here changes the interval entry those
 * collectors start with. The constants are never changed after class loading; the differences
 * between them lie only in the three constructor arguments. The comments below point out the
 * entries whose arguments differ from the common pattern of true, 0 and Session.Session.
 */
package app.core;

public class SessionParams {
    public static final ConfigKey deviceFreeDiskSpaceParam = new ConfigKey(true, 0, Session.Session);
    /**
     * Together with deviceUsedMemoryParam and powerTypeParam, this is one of exactly three entries
     * whose integer argument is 10000; every other entry passes 0.
     */
    public static final ConfigKey deviceFreeMemoryParam = new ConfigKey(true, 10000, Session.Session);
    public static final ConfigKey deviceModelParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey deviceResolutionParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey deviceUsedDiskSpaceParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey deviceUsedMemoryParam = new ConfigKey(true, 10000, Session.Session);
    public static final ConfigKey deviceVendorParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey externalDriveUsedSpaceParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey externalDriveFreeSpaceParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey osNameParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey osVersionParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey networkProviderParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey networkCarrierParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey languageParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey timezoneParam = new ConfigKey(true, 0, Session.Session);
    /**
     * The only constant whose first argument is false; every other entry passes true. SessionStore
     * also switches the IP configuration off when applying SessionData.
     */
    public static final ConfigKey ipParam = new ConfigKey(false, 0, Session.Session);
    /**
     * SessionStore builds PowerTypeCollector without an interval entry, so this constant's 10000
     * is not read through getInterval() there.
     */
    public static final ConfigKey powerTypeParam = new ConfigKey(true, 10000, Session.Session);
    public static final ConfigKey deviceIdParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey appNameParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey appIdParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey appVersionParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey sdkVersionParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey sessionCalculatedPercentageParam = new ConfigKey(true, 0, Session.Session);
    /**
     * Application scope is used by nine entries: userId, userName, networkType,
     * lastSubmitTimestamp, invitationDisplayed, interceptEnabled, interceptDisabled, nps and csat.
     */
    public static final ConfigKey userIdParam = new ConfigKey(true, 0, Session.Application);
    public static final ConfigKey userNameParam = new ConfigKey(true, 0, Session.Application);
    /**
     * Unlike userId and userName, the email entry is scoped to Session.
     */
    public static final ConfigKey userEmailParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey customParametersParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey networkTypeParam = new ConfigKey(true, 0, Session.Application);
    public static final ConfigKey sessionTimeoutParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey sessionNumberParam = new ConfigKey(true, 0, Session.Session);
    /**
     * Forever scope is used by six entries: sessionId, lastDeclineTimestamp,
     * appRatingLastDeclineTimestamp, promptDisplayed, appRatingLastAcceptedTimestamp and
     * sdkFramework.
     */
    public static final ConfigKey sessionIdParam = new ConfigKey(true, 0, Session.Forever);
    public static final ConfigKey lastDeclineTimestampParam = new ConfigKey(true, 0, Session.Forever);
    public static final ConfigKey lastSubmitTimestampParam = new ConfigKey(true, 0, Session.Application);
    public static final ConfigKey invitationDisplayedParam = new ConfigKey(true, 0, Session.Application);
    public static final ConfigKey interceptEnabledParam = new ConfigKey(true, 0, Session.Application);
    public static final ConfigKey interceptDisabledParam = new ConfigKey(true, 0, Session.Application);
    public static final ConfigKey propertyIdParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey timeInBackgroundParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey timeInForegroundParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey npsParam = new ConfigKey(true, 0, Session.Application);
    public static final ConfigKey csatParam = new ConfigKey(true, 0, Session.Application);
    public static final ConfigKey appRatingLastDeclineTimestampParam = new ConfigKey(true, 0, Session.Forever);
    public static final ConfigKey promptDisplayedParam = new ConfigKey(true, 0, Session.Forever);
    public static final ConfigKey appRatingLastAcceptedTimestampParam = new ConfigKey(true, 0, Session.Forever);
    public static final ConfigKey sdkAnalyticsVersionParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey sdkFrameworkParam = new ConfigKey(true, 0, Session.Forever);
    /**
     * sessionParam and sessionEndParam are not read anywhere in SessionStore.
     */
    public static final ConfigKey sessionParam = new ConfigKey(true, 0, Session.Session);
    public static final ConfigKey sessionEndParam = new ConfigKey(true, 0, Session.Session);
}
