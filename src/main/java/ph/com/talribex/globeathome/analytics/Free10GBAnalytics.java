/*
 * Process-wide holder for a pending free 10GB activation analytics record. All state lives in
 * static fields, so INSTANCE and any other reference share it. createAnalytics reads the modem
 * name and customer identifier stored earlier through saveModemName or the setters, then builds a
 * new Analytics record. It hands that record to PostAnalyticsManager at once only when the stored
 * customer identifier matches the current PostAnalytics one; otherwise the record waits in
 * free10Gb.
 */
package ph.com.talribex.globeathome.analytics;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.PostAnalytics;
import ph.com.talribex.globeathome.utils.DateUtils;

public final class Free10GBAnalytics {

    /**
     * Compared with the current PostAnalytics customer identifier in createAnalytics; stays null
     * until a setter runs.
     */
    private static String customerIdentifier = null;
    private static Analytics free10Gb = null;
    /**
     * Starts true and is reset to true by every createAnalytics call.
     */
    private static boolean isFree10GbEligible = true;
    /**
     * Holds a ModemType value such as "huawei", not the display name passed to saveModemName; null
     * until a known name is saved.
     */
    private static String modemName = null;

    public static final Free10GBAnalytics INSTANCE = new Free10GBAnalytics();

    public enum ActivationStatus {
        NOT_VERIFIED("status_not_verified"),
        ALREADY_PROVISIONED("status_already_provisioned"),
        ERROR("status_error"),
        STATUS_SUCCESS("status_success"),
        QUEUED("status_queued");

        private final String value;

        ActivationStatus(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public enum ModemType {
        YOUWIN("youwin"),
        HUAWEI("huawei"),
        THE_BOX("the_box"),
        TOZED("tozed"),
        NOTION("notion");

        private final String modem;

        ModemType(String modem) {
            this.modem = modem;
        }

        public final String getModem() {
            return this.modem;
        }
    }

    private Free10GBAnalytics() {
    }

    public final void createAnalytics(ActivationStatus status, Context context) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // If no modem name was saved, the record is built with a null modem name. The timestamp
        // comes from DateUtils with the pattern given here.
        free10Gb = new Analytics(modemName, EventCategory.FREE_10_GB.getCategory(), AnalyticsDictionary.STATUS_FREE_10_GB.getValue(), status.getValue(), DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null);
        PostAnalytics mPostAnalytics = PostAnalyticsManager.INSTANCE.getMPostAnalytics();
        // The record is saved at once only when a PostAnalytics is present and Intrinsics.areEqual on its
        // customer identifier and the stored one returns true. Otherwise the record stays in
        // free10Gb for a later caller.
        if (mPostAnalytics != null && !(!Intrinsics.areEqual(mPostAnalytics.getCustomer_identifier(), customerIdentifier)) && free10Gb != null) {
            PostAnalyticsManager.INSTANCE.saveAnalytics(free10Gb, context);
            // Cleared after saving, so getFree10Gb returns null until another record is built or
            // set.
            free10Gb = null;
        }
        isFree10GbEligible = true;
    }

    public final String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public final Analytics getFree10Gb() {
        return free10Gb;
    }

    public final String getModemName() {
        return modemName;
    }

    public final boolean isFree10GbEligible() {
        return isFree10GbEligible;
    }

    public final void saveModemName(String modem) {
        Intrinsics.checkParameterIsNotNull(modem, "modem");
        // Exact, case-sensitive match on the display name: for example "Shanghai Boost" stores
        // "youwin" and "Fendi" stores "tozed".
        switch (modem) {
            case "Huawei":
                modemName = ModemType.HUAWEI.getModem();
                return;
            case "Notion":
                modemName = ModemType.NOTION.getModem();
                return;
            case "Shanghai Boost":
                modemName = ModemType.YOUWIN.getModem();
                return;
            case "Fendi":
                modemName = ModemType.TOZED.getModem();
                return;
            case "The Box":
                modemName = ModemType.THE_BOX.getModem();
                return;
            // Any other name returns without assigning, so the modem name stored before is kept.
            default:
                return;
        }
    }

    public final void setCustomerIdentifier(String customerIdentifier) {
        Free10GBAnalytics.customerIdentifier = customerIdentifier;
    }

    public final void setFree10Gb(Analytics analytics) {
        free10Gb = analytics;
    }

    public final void setFree10GbEligible(boolean isFree10GbEligible) {
        Free10GBAnalytics.isFree10GbEligible = isFree10GbEligible;
    }

    public final void setModemName(String modemName) {
        Free10GBAnalytics.modemName = modemName;
    }
}
