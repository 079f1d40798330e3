/*
 * Keeps per-customer Sylvester alert settings and the last remaining-data percentage in
 * GlobeAtHomeBasePreferences. Keys are built from the customer ID, an underscore and one of four
 * constant names. The takeover page reads the two opt-in flags, writes them back and saves the
 * bucketed percentage. Each opt-in setter also raises the has-updated flag, so saving a choice and
 * marking it changed happen in one call. Instances are usually made through the companion's
 * create, which supplies the preferences object.
 */
package ph.com.talribex.globeathome.sylvester;

import java.math.BigDecimal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public final class SylvesterLocalDataSourceImpl implements SylvesterRepositoryContract.LocalDataSource {
    /**
     * Key suffixes. The customer ID and "_" go in front of each, so customers are kept apart: for
     * customer "123", the 50 flag is stored under "123_IS_OPT_IN_SYLEVESTER_50".
     */
    private static final String HAS_UPDATED_ALERT_SWITCH_SYLEVESTER = "HAS_UPDATED_ALERT_SWITCH_SYLEVESTER";
    private static final String IS_OPT_IN_SYLEVESTER_50 = "IS_OPT_IN_SYLEVESTER_50";
    private static final String IS_OPT_IN_SYLEVESTER_80 = "IS_OPT_IN_SYLEVESTER_80";
    private static final String TOTAL_REMAINING_PERCENTAGE_SYLEVESTER = "TOTAL_REMAINING_PERCENTAGE_SYLEVESTER";
    public static final Companion Companion = new Companion(null);
    private final GlobeAtHomeBasePreferences globeAtHomeBasePreferences;

    public SylvesterLocalDataSourceImpl(GlobeAtHomeBasePreferences globeAtHomeBasePreferences) {
        Intrinsics.checkParameterIsNotNull(globeAtHomeBasePreferences, "globeAtHomeBasePreferences");
        this.globeAtHomeBasePreferences = globeAtHomeBasePreferences;
    }

    /**
     * Static shortcut so Java callers can write SylvesterLocalDataSourceImpl.create() without
     * going through Companion.
     */
    public static final SylvesterLocalDataSourceImpl create() {
        return Companion.create();
    }

    @Override // ph.com.talribex.globeathome.sylvester.SylvesterRepositoryContract.LocalDataSource
    public BigDecimal getLastTotalRemainingPercentage(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        GlobeAtHomeBasePreferences preferences = this.globeAtHomeBasePreferences;
        // The stored text must not be null; the non-null check below throws if it is.
        String storedPercentage = preferences.getString(customerId + "_" + TOTAL_REMAINING_PERCENTAGE_SYLEVESTER);
        Intrinsics.checkExpressionValueIsNotNull(storedPercentage, "globeAtHomeBasePreferenc…G_PERCENTAGE_SYLEVESTER\")");
        // An empty string, meaning nothing has been saved yet, gives 0.0. Otherwise the value is
        // read a second time and parsed, so "50.0" written by setLastTotalRemainingPercentage
        // comes back as 50.0. Text that is not a decimal number makes the BigDecimal constructor
        // throw NumberFormatException.
        return new BigDecimal(storedPercentage.length() > 0 ? this.globeAtHomeBasePreferences.getString(customerId + "_" + TOTAL_REMAINING_PERCENTAGE_SYLEVESTER) : "0.0");
    }

    @Override // ph.com.talribex.globeathome.sylvester.SylvesterRepositoryContract.LocalDataSource
    public boolean hasAlertSwichedUpdated(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        // Read through readBooleann rather than getBoolean with a default, so the value for a
        // missing key is whatever that helper returns.
        return this.globeAtHomeBasePreferences.readBooleann(customerId + "_" + HAS_UPDATED_ALERT_SWITCH_SYLEVESTER);
    }

    @Override // ph.com.talribex.globeathome.sylvester.SylvesterRepositoryContract.LocalDataSource
    public boolean isOptInToDataUsageAlert50(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        // Defaults to true: a customer who never made a choice is treated as opted in to the 50
        // alert.
        return this.globeAtHomeBasePreferences.getBoolean(customerId + "_" + IS_OPT_IN_SYLEVESTER_50, true);
    }

    @Override // ph.com.talribex.globeathome.sylvester.SylvesterRepositoryContract.LocalDataSource
    public boolean isOptInToDataUsageAlert80(String customerId) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        // Same default of true for the 80 alert.
        return this.globeAtHomeBasePreferences.getBoolean(customerId + "_" + IS_OPT_IN_SYLEVESTER_80, true);
    }

    @Override // ph.com.talribex.globeathome.sylvester.SylvesterRepositoryContract.LocalDataSource
    public void setHasAlertSwitchedUpdated(String customerId, boolean hasUpdated) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        this.globeAtHomeBasePreferences.putBoolean(customerId + "_" + HAS_UPDATED_ALERT_SWITCH_SYLEVESTER, hasUpdated);
    }

    @Override // ph.com.talribex.globeathome.sylvester.SylvesterRepositoryContract.LocalDataSource
    public void setIsOptInToDataUsageAlert50(String customerId, boolean isOptIn) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        this.globeAtHomeBasePreferences.putBoolean(customerId + "_" + IS_OPT_IN_SYLEVESTER_50, isOptIn);
        // Any write of a choice marks the alert switch as updated, even when the new value equals
        // the old one.
        setHasAlertSwitchedUpdated(customerId, true);
    }

    @Override // ph.com.talribex.globeathome.sylvester.SylvesterRepositoryContract.LocalDataSource
    public void setIsOptInToDataUsageAlert80(String customerId, boolean isOptIn) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        this.globeAtHomeBasePreferences.putBoolean(customerId + "_" + IS_OPT_IN_SYLEVESTER_80, isOptIn);
        setHasAlertSwitchedUpdated(customerId, true);
    }

    @Override // ph.com.talribex.globeathome.sylvester.SylvesterRepositoryContract.LocalDataSource
    public void setLastTotalRemainingPercentage(String customerId, BigDecimal totalRemainingPercentage) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(totalRemainingPercentage, "totalRemainingPercentage");
        GlobeAtHomeBasePreferences preferences = this.globeAtHomeBasePreferences;
        // Stored as BigDecimal.toString text so getLastTotalRemainingPercentage can parse it back.
        // The takeover page only passes 50.0, 80.0 or 100.0 here.
        preferences.putString(customerId + "_" + TOTAL_REMAINING_PERCENTAGE_SYLEVESTER, totalRemainingPercentage.toString());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SylvesterLocalDataSourceImpl create() {
            // Each call builds a new data source around the instance that createInstance returns.
            // The takeover page calls this several times during a single update.
            GlobeAtHomeBasePreferences globeAtHomeBasePreferences = GlobeAtHomeBasePreferences.createInstance();
            Intrinsics.checkExpressionValueIsNotNull(globeAtHomeBasePreferences, "globeAtHomeBasePreferences");
            return new SylvesterLocalDataSourceImpl(globeAtHomeBasePreferences);
        }
    }
}
