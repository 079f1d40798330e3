/*
 * The activity reads the serialized request, the originating screen and the success flag from its
 * intent in onInject, building the component, view method and presenter there so afterInject can
 * use them. afterInject marks the landing screen for refresh, records a COMPLETED analytics state
 * on success and fills in the content. The submit click then branches on the same success flag
 * held by the view method.
 */
package ph.com.talribex.globeathome.migration.emailresponse;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

/**
 * Shows the result of a migration request; on success it continues to the landing screen,
 * otherwise it lets the user send the request again.
 */
public final class MigrationEmailResponseActivity extends AbstractDIActivity<HasMigrationEmailResponse.ViewMethod, HasMigrationEmailResponse.Presenter>
        implements HasMigrationEmailResponse.Event {
    /**
     * JSON of the original MigrationEmailRequest, kept so a failed request can be rebuilt and sent
     * again.
     */
    private String migrationData;
    private String activityClass;

    @Override
    public void onInject(View rootView) {
        setContentView(rootView);

        MigrationEmailResponseComponent comp = new MigrationEmailResponseComponent(rootView, this, this);
        setViewMethod(new MigrationEmailResponseComponentImpl(this, comp));

        HasMigrationEmailResponse.ViewMethod viewMethod = getViewMethod();
        Intrinsics.checkExpressionValueIsNotNull(viewMethod, "viewMethod");
        // The presenter is given the view method, so it has to be created after setViewMethod; the
        // shared subscription collects its disposables.
        setPresenter(new MigrationEmailResponseImpl(viewMethod, this, subscription));

        String migrationData = getIntent().getStringExtra(EXTRA_DATA);
        // Throws at once when the intent lacks EXTRA_DATA, since no resend request could be built
        // without it.
        Intrinsics.checkExpressionValueIsNotNull(migrationData, "intent.getStringExtra(EXTRA_DATA)");
        this.migrationData = migrationData;
        activityClass = getIntent().getStringExtra(EXTRA_FROM_ACTIVITY);
        // A missing success extra counts as failure, which routes the submit click to resending.
        getViewMethod().setSuccessful(getIntent().getBooleanExtra(EXTRA_IS_SUCCESS, false));

        LandingActivity.setRefreshTapped(false);
    }

    @Override
    public void afterInject() {
        LandingFragment.setNeedsRefresh(true);
        if (getViewMethod().isSuccessful()) {
            subscription.add(getPresenter().postStateForAnalytics("COMPLETED"));
        }
        getViewMethod().setContent(getViewMethod().isSuccessful(), activityClass);
    }


    @SuppressLint("InflateParams")
    @Override
    public View onProvideRootView() {
        return getLayoutInflater().inflate(R.layout.activity_migration_response, null);
    }

    @Override
    public void onSubmitClick() {
        if (getViewMethod().isSuccessful()) {
            // Records the takeover as active for the current user before leaving for the landing
            // screen.
            LoginStatePrefs.setIsMigrationTakeoverActive(LoginStatePrefs.getCurrentUserId(), true);
            getViewMethod().gotoActivity(new LandingActivity());

            MedalliaHelper.triggerFormByRule(null, "Repair Requests", LoginStatePrefs.getCurrentUserId());

        } else {
            // Shows the loader first, then rebuilds the request from the stored JSON with Gson and
            // resends it with the originating screen; the returned disposable joins the
            // subscription.
            getViewMethod().showLoader();
            subscription.add(getPresenter().sendEmail(new Gson().fromJson(migrationData, MigrationEmailRequest.class), activityClass));
        }

    }

    /**
     * Exposes the three intent extra keys to callers through the static Companion instance.
     */
    public static final class Companion {
        private Companion() {

        }

        public final String getEXTRA_DATA() {
            return EXTRA_DATA;
        }

        public final String getEXTRA_FROM_ACTIVITY() {
            return EXTRA_FROM_ACTIVITY;
        }

        public final String getEXTRA_IS_SUCCESS() {
            return EXTRA_IS_SUCCESS;
        }
    }

    public static String EXTRA_FROM_ACTIVITY = "EXTRA_FROM_ACTIVITY";
    public static String EXTRA_DATA = "EXTRA_DATA";
    public static String EXTRA_IS_SUCCESS = "EXTRA_SUCCESS_ATA";

    public static final Companion Companion = new Companion();

}
