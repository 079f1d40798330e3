/*
 * Maps a data-usage total and an account type to one of six Sylvester analytics events and passes
 * it to the shared analytics manager. Three static methods cover the shown, opt-in and opt-out
 * cases, and all of them classify the remaining percentage with the same ladder. For POSTPAID and
 * for PREPAID, the 50 event covers more than 20 up to 50, the 80 event covers more than 0 up to
 * 20, and the 100 event covers exactly 0. The opt-in and opt-out versions add an early return for
 * postpaid totals above 50 and record through their own manager methods. The settings screen calls
 * those two from its switch listeners.
 */
package ph.com.talribex.globeathome.sylvester;

import android.content.Context;

import java.math.BigDecimal;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.http.model.DataUsageData;

/**
 * Holds only static methods and no state, so callers need no instance.
 */
public final class SylvesterDataUsageExtensionKt {
    // Each tracker picks the analytics event from the remaining-data band and the account type.
    public static final void trackShowSylvester(DataUsageData dataUsageData, Context context, String accountType) {
        // Assigned exactly once by the chain below, and the final else makes sure it has a value
        // before the save call.
        AnalyticsDictionary analyticsDictionary;
        // BigDecimal.compareTo ignores scale and returns only -1, 0 or 1, so these equality tests
        // are exact, and 50 or 50.00 both match. The condition holds for 20 < p <= 50: for
        // example, 35 with POSTPAID lands here.
        if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "POSTPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_50_POSTPAID;
        } else if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "POSTPAID".equals(accountType)) {
            // The test spans 0 < p < 50 and p = 20, but it is reached only after the first band
            // failed, so for POSTPAID it selects 0 < p <= 20. The value 20 lands here because the
            // first band needs more than 20.
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_80_POSTPAID;
        } else if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 0 && "POSTPAID".equals(accountType)) {
            // Exactly zero remaining; a negative percentage matches no POSTPAID branch and falls
            // through to the final else.
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_100_POSTPAID;
        } else if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "PREPAID".equals(accountType)) {
            // The PREPAID pair repeats the same order, so 20 goes to the 80 branch and 20.5 comes
            // here.
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_50_PREPAID;
        } else if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "PREPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_80_PREPAID;
        } else {
            // Catch-all: PREPAID at 0, any account above 50 remaining, negative values, and any
            // account type other than the two exact uppercase strings, null included, all record
            // the 100 PREPAID event.
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_100_PREPAID;
        }
        // Recorded as a shown event under the SYLVESTER category.
        PostAnalyticsManager.INSTANCE.saveShowSylvester(context, analyticsDictionary, EventCategory.SYLVESTER);
    }

    public static final void trackSylvesterOptIn(DataUsageData dataUsageData, Context context, String accountType) {
        AnalyticsDictionary analyticsDictionary;
        // Same ladder as the shown tracker; only the extra postpaid check before the fallback
        // differs.
        if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "POSTPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_50_POSTPAID;
        } else if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "POSTPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_80_POSTPAID;
        } else if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 0 && "POSTPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_100_POSTPAID;
        } else if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "PREPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_50_PREPAID;
        } else if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "PREPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_80_PREPAID;
        } else if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 1 && "POSTPAID".equals(accountType)) {
            // Postpaid usage with more than 50 remaining has no matching event, so nothing is
            // recorded.
            return;
        } else {
            // Here the fallback no longer includes POSTPAID above 50. Tracing 60: POSTPAID returns
            // early, while PREPAID still ends up with the 100 PREPAID event, as do 0, negative
            // values and unknown account types.
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_100_PREPAID;
        }
        // Reached only once an event has been chosen; it is saved as an opt-in.
        PostAnalyticsManager.INSTANCE.saveOptInSylvester(context, analyticsDictionary, EventCategory.SYLVESTER);
    }

    public static final void trackSylvesterOptOut(DataUsageData dataUsageData, Context context, String accountType) {
        AnalyticsDictionary analyticsDictionary;
        // Mirrors the opt-in ladder step for step, so a switch turned on and then off records the
        // same band for an unchanged total.
        if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "POSTPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_50_POSTPAID;
        } else if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "POSTPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_80_POSTPAID;
        } else if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 0 && "POSTPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_100_POSTPAID;
        } else if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "PREPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_50_PREPAID;
        } else if ((dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("20.0")) == 0 || (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("0.0")) == 1 && dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == -1)) && "PREPAID".equals(accountType)) {
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_80_PREPAID;
        } else if (dataUsageData.getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal("50.0")) == 1 && "POSTPAID".equals(accountType)) {
            // Postpaid usage with more than 50 remaining has no matching event, so nothing is
            // recorded.
            return;
        } else {
            // Same fallback cases as the opt-in tracker, with POSTPAID above 50 already excluded
            // by the early return.
            analyticsDictionary = AnalyticsDictionary.BBAPP_SYLVESTER_100_PREPAID;
        }
        // Saved as an opt-out under the SYLVESTER category.
        PostAnalyticsManager.INSTANCE.saveOptOutSylvester(context, analyticsDictionary, EventCategory.SYLVESTER);
    }
}
