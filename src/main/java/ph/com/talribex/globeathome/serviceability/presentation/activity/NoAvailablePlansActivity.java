/*
 * Screen shown when a serviceability check ends without an offer. onCreate reads a module name, an
 * error type and a fromBTS flag from the launching Intent. From these it picks the action-bar
 * title, icon, HTML message, main button label and click action, and which extra views show.
 * Companion.newIntent builds that Intent with the same three extras onCreate reads back. The main
 * button, chosen by type, finishes the screen, deep-links into LandingActivity, goes home on a
 * cleared task, or runs the back behaviour, which reopens ChooseANewLocationFormActivity unless
 * the module is MIGRATION.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkNavigator;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.serviceability.ServiceErrorType;
import ph.com.talribex.globeathome.serviceability.ServiceModule;
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ActionBarPresenter;

public final class NoAvailablePlansActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    public static final Intent newIntent(Context context, String module, String type) {
        return Companion.newIntent(context, module, type);
    }

    public static final Intent newIntent(Context context, String module, String type, boolean fromBTS) {
        return Companion.newIntent(context, module, type, fromBTS);
    }

    /**
     * Holds the action-bar title; onCreate passes it to the action-bar binding and then sets the
     * title from module.
     */
    private ActionBarPresenter presenter = new ActionBarPresenter();

    /**
     * Defaults to TOL when the Intent has no EXTRA_MODULE; throughout the class it is compared
     * with enum name() strings, not enum values.
     */
    private String module = ServiceModule.TOL.name();

    /**
     * Defaults to SEARCH_DIFFERENT_ADDRESS, which no branch below tests, so the default gets the
     * generic message, the repairing icon, the SEARCH DIFFERENT ADDRESS label and the back
     * behaviour on click.
     */
    private String type = ServiceErrorType.SEARCH_DIFFERENT_ADDRESS.name();

    /**
     * Extra keys shared by Companion.newIntent and onCreate; both sides must use the same strings
     * for the values to round-trip.
     */
    private static final String EXTRA_MODULE = "EXTRA_MODULE";

    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    private static final String EXTRA_BTS = "EXTRA_BTS";

    /**
     * Stays false unless the Intent carries EXTRA_BTS; it is read only when onBackPressed forwards
     * it to the location form.
     */
    private boolean fromBTS;

    /**
     * CREDIT_LIMIT action: it only finishes, returning to the launching activity without opening
     * the location form.
     */
    private final void chooseAnotherPlan() {
        finish();
    }

    /**
     * PIN_LOCATION action: like chooseAnotherPlan it only finishes, unlike onBackPressed, which
     * may start the location form first.
     */
    private final void pinLocation() {
        finish();
    }

    /**
     * Unlike gotoHome, this method does not call finish itself.
     */
    private final void gotoAddOnDevice() {
        Intent intent = new Intent(this, LandingActivity.class);
        // The deep link event is sent before LandingActivity starts. FLAG_ACTIVITY_CLEAR_TOP clears
        // activities above an existing LandingActivity.
        DeepLinkNavigator deepLinkNavigator = DeepLinkNavigator.getInstance();
        deepLinkNavigator.sendEvent(DeepLink.ADD_ON_DEVICE);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Same steps as gotoAddOnDevice; only the deep link sent differs.
     */
    private final void gotoGetMoreData() {
        Intent intent = new Intent(this, LandingActivity.class);
        DeepLinkNavigator deepLinkNavigator = DeepLinkNavigator.getInstance();
        deepLinkNavigator.sendEvent(DeepLink.GET_MORE_DATA);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private final void gotoHome() {
        Intent intent = new Intent(this, LandingActivity.class);
        // FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK together start LandingActivity on an
        // emptied task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public final ActionBarPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Left action-bar item handler; its View parameter lets the layout or binding wire it by
     * method, and it only runs the back behaviour.
     */
    public final void onClickOptionItemLeft(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Every module but MIGRATION reopens the location form with the current module and
        // fromBTS; the screen finishes in every case.
        if (!Intrinsics.areEqual(this.module, ServiceModule.MIGRATION.name())) {
            startActivity(ChooseANewLocationFormActivity.Companion.newIntent(this, this.module, fromBTS));
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_available_plans);

        // getIntent is read again before each extra. A missing extra keeps the field's default,
        // but an extra that is present while the extras bundle or the string is null throws a
        // null-pointer exception.
        Intent intent = this.getIntent();
        if (intent == null) {
            Intrinsics.throwNpe();
        }

        // Example: EXTRA_MODULE set to UPGRADE_PLAN makes module UPGRADE_PLAN, so the title below
        // becomes "Choose a plan to upgrade to" and the home button shows.
        if (intent.hasExtra(EXTRA_MODULE)) {
            Intent moduleIntent = this.getIntent();
            Intrinsics.checkExpressionValueIsNotNull(moduleIntent, "intent");
            Bundle moduleExtras = moduleIntent.getExtras();
            if (moduleExtras == null) {
                Intrinsics.throwNpe();
            }

            String extraModule = moduleExtras.getString(EXTRA_MODULE);
            if (extraModule == null) {
                Intrinsics.throwNpe();
            }

            module = extraModule;
        }

        intent = this.getIntent();
        if (intent == null) {
            Intrinsics.throwNpe();
        }

        if (intent.hasExtra(EXTRA_TYPE)) {
            intent = this.getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            Bundle typeExtras = intent.getExtras();
            if (typeExtras == null) {
                Intrinsics.throwNpe();
            }

            String extraType = typeExtras.getString(EXTRA_TYPE);
            if (extraType == null) {
                Intrinsics.throwNpe();
            }

            type = extraType;
        }

        intent = this.getIntent();
        if (intent == null) {
            Intrinsics.throwNpe();
        }

        // Bundle.getBoolean returns false when the value is absent or not a boolean.
        if (intent.hasExtra(EXTRA_BTS)) {
            intent = this.getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            Bundle btsExtras = intent.getExtras();
            if (btsExtras == null) {
                Intrinsics.throwNpe();
            }

            fromBTS = btsExtras.getBoolean(EXTRA_BTS);
        }

        NoAvailablePlansActivity_SpActionBarBinding actionBarBinding = new NoAvailablePlansActivity_SpActionBarBinding(this, presenter);
        // The title depends only on module: UPGRADE_PLAN gets the upgrade wording and every other
        // module the generic one.
        presenter.updateActionBarTitle((Intrinsics.areEqual(module, ServiceModule.UPGRADE_PLAN.name())) ? "Choose a plan to upgrade to" : "Choose available plan");

        // Icon by type: CREDIT_LIMIT gets the credit-limit image; ADD_ON_DEVICE or GET_MORE_DATA
        // gets the no-plan image; any other type, including the default, gets the
        // repairing-service image.
        Drawable drawable = ContextCompat.getDrawable(this, (Intrinsics.areEqual(type, ServiceErrorType.CREDIT_LIMIT.name())) ? R.drawable.ic_upgrade_plan_credit_limit : ((Intrinsics.areEqual(type, ServiceErrorType.ADD_ON_DEVICE.name()) || Intrinsics.areEqual(type, ServiceErrorType.GET_MORE_DATA.name())) ? R.drawable.ic_upgrade_plan_no_plan : R.drawable.ic_repairing_service));
        // Only the credit-limit icon is tinted gray_80; DrawableCompat.wrap lets setTint work on
        // older API levels as well.
        if (Intrinsics.areEqual(this.type, ServiceErrorType.CREDIT_LIMIT.name())) {
            if (drawable == null) {
                Intrinsics.throwNpe();
            }

            Drawable wrapped = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(this, R.color.gray_80));
            drawable = wrapped;
        }

        ImageView icon = (ImageView) findViewById(R.id.iv_icon);
        icon.setImageDrawable(drawable);

        // This plain sentence stays for any type not tested below, such as PIN_LOCATION or the
        // default. Four of the five replacements are HTML beginning with two line breaks;
        // GO_TO_HOME has none.
        String message = "There are no available Acme Broadband facilities in your selected area right now.";
        if (Intrinsics.areEqual(type, ServiceErrorType.CREDIT_LIMIT.name())) {
            message = "<br /><br />To increase your credit limit, please email the following to <b>requirements@acme.example:</b><br />" + "1. Your account number<br />" + "2. Preferred credit limit<br />" + "3. One document bearing your Proof of Financial Capability (POFC)<br /><br />" + "Below is a list of accepted POFCs:<br />" + "&#8226; Latest ITR<br />" + "&#8226; Latest business/Mayor’s permit with gross sales<br />" + "&#8226; Latest notarized contract of lease<br />" + "&#8226; Latest W2 form<br />" + "&#8226; Certificate of employment with compensation<br />" + "&#8226; Government payroll/payslip<br />" + "&#8226; Self-printed payslip<br />" + "&#8226; Computerized payslip<br />" + "&#8226; Recent bill from old broadband service provider<br />";
        } else if (Intrinsics.areEqual(type, ServiceErrorType.ADD_ON_DEVICE.name())) {
            message = "<br /><br />Sorry there are no available Acme Broadband facilities in your area at the moment.<br /><br />For the meantime, we suggest for you to get add-on devices to optimize your home internet needs.";
        } else if (Intrinsics.areEqual(type, ServiceErrorType.GET_MORE_DATA.name())) {
            message = "<br /><br />Sorry there are no available Acme Broadband facilities in your area at the moment<br /><br />For the meantime, we suggest for you to get more data to optimize your home internet needs.";
        } else if (Intrinsics.areEqual(type, ServiceErrorType.GLOBE_ASSISTANCE.name())) {
            // GLOBE_ASSISTANCE and GO_TO_HOME show the same sentence; only GLOBE_ASSISTANCE adds
            // the leading breaks.
            message = "<br /><br />We can't seem to find your location. Please visit your nearest Acme Store.";
        } else if (Intrinsics.areEqual(type, ServiceErrorType.GO_TO_HOME.name())) {
            message = "We can't seem to find your location. Please visit your nearest Acme Store.";
        }

        // Html.fromHtml(String, int) exists from API 24. Older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView descView = (TextView) findViewById(R.id.tv_desc);
            Intrinsics.checkExpressionValueIsNotNull(descView, "tv_desc");
            descView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        } else {
            TextView descView = (TextView) findViewById(R.id.tv_desc);
            Intrinsics.checkExpressionValueIsNotNull(descView, "tv_desc");
            descView.setText(Html.fromHtml(message));
        }

        // Label by type, tested in this order: CREDIT_LIMIT, ADD_ON_DEVICE, GET_MORE_DATA,
        // PIN_LOCATION, then GLOBE_ASSISTANCE and GO_TO_HOME, which both read GO TO HOME; any
        // other type reads SEARCH DIFFERENT ADDRESS. The click routing below follows the same
        // mapping, so the two must change together.
        Button searchButton = (Button) findViewById(R.id.btn_search_diff_address);
        Intrinsics.checkExpressionValueIsNotNull(searchButton, "btn_search_diff_address");
        searchButton.setText(Intrinsics.areEqual(type, ServiceErrorType.CREDIT_LIMIT.name()) ? "CHOOSE DIFFERENT PLAN" : (Intrinsics.areEqual(type, ServiceErrorType.ADD_ON_DEVICE.name()) ? "ADD ON DEVICES" : (Intrinsics.areEqual(type, ServiceErrorType.GET_MORE_DATA.name()) ? "GET MORE DATA" : (Intrinsics.areEqual(type, ServiceErrorType.PIN_LOCATION.name()) ? "PIN ANOTHER LOCATION" : (Intrinsics.areEqual(type, ServiceErrorType.GLOBE_ASSISTANCE.name()) ? "GO TO HOME" : (Intrinsics.areEqual(type, ServiceErrorType.GO_TO_HOME.name()) ? "GO TO HOME" : "SEARCH DIFFERENT ADDRESS"))))));
        // Same view as searchButton, looked up again to attach the listener.
        Button searchDiffAddressButton = (Button) findViewById(R.id.btn_search_diff_address);
        searchDiffAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Analytics is logged only in the TOL module, whatever the type, so a TOL
                // CREDIT_LIMIT click still records the search-different-address event.
                if (Intrinsics.areEqual(module, ServiceModule.TOL.name())) {
                    PostAnalyticsManager.logAnalytics("", EventCategory.TRANSFER_OF_LOCATION, AnalyticsDictionary.TOL_BUTTON_SEARCH_DIFFERENT_ADDRESS, ActionEvent.BTN_CLICK, NoAvailablePlansActivity.this);
                }

                // type is read when the click happens; example: GET_MORE_DATA, labelled GET MORE
                // DATA above, calls gotoGetMoreData here.
                String type = NoAvailablePlansActivity.this.type;
                if (Intrinsics.areEqual(type, ServiceErrorType.CREDIT_LIMIT.name())) {
                    chooseAnotherPlan();
                } else if (Intrinsics.areEqual(type, ServiceErrorType.ADD_ON_DEVICE.name())) {
                    gotoAddOnDevice();
                } else if (Intrinsics.areEqual(type, ServiceErrorType.GET_MORE_DATA.name())) {
                    gotoGetMoreData();
                } else if (Intrinsics.areEqual(type, ServiceErrorType.PIN_LOCATION.name())) {
                    pinLocation();
                } else if (!Intrinsics.areEqual(type, ServiceErrorType.GLOBE_ASSISTANCE.name()) && !Intrinsics.areEqual(type, ServiceErrorType.GO_TO_HOME.name())) {
                    onBackPressed();
                } else {
                    gotoHome();
                }
            }
        });
        ((Button) findViewById(R.id.btn_go_to_home)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                gotoHome();
            }
        });
        // UPGRADE_PLAN hides the title, but the CREDIT_LIMIT block runs later and shows it again,
        // so UPGRADE_PLAN with CREDIT_LIMIT ends with the title visible.
        if (Intrinsics.areEqual(ServiceModule.UPGRADE_PLAN.name(), this.module)) {
            Button homeButton = (Button) findViewById(R.id.btn_go_to_home);
            Intrinsics.checkExpressionValueIsNotNull(homeButton, "btn_go_to_home");
            homeButton.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
            titleView.setVisibility(View.GONE);
        }

        if (Intrinsics.areEqual(type, ServiceErrorType.PIN_LOCATION.name())) {
            Button homeButton = (Button) findViewById(R.id.btn_go_to_home);
            Intrinsics.checkExpressionValueIsNotNull(homeButton, "btn_go_to_home");
            homeButton.setVisibility(View.VISIBLE);
        }

        // CREDIT_LIMIT sets its own title text, left-aligns the description holding the numbered
        // requirements list, and shows the home button.
        if (Intrinsics.areEqual(type, ServiceErrorType.CREDIT_LIMIT.name())) {
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
            titleView.setVisibility(View.VISIBLE);
            TextView titleTextView = (TextView) findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(titleTextView, "tv_title");
            titleTextView.setText("Sorry, we cannot process your request at this time due to insufficient credit limit for your preferred plan.");
            TextView descView = (TextView) findViewById(R.id.tv_desc);
            Intrinsics.checkExpressionValueIsNotNull(descView, "tv_desc");
            descView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            Button homeButton = (Button) findViewById(R.id.btn_go_to_home);
            Intrinsics.checkExpressionValueIsNotNull(homeButton, "btn_go_to_home");
            homeButton.setVisibility(View.VISIBLE);
            titleTextView = (TextView) findViewById(R.id.tv_title);
            // Typeface.NORMAL keeps the current font family.
            titleTextView.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Kotlin-style setter; the non-null check rejects null.
     */
    public final void setPresenter(ActionBarPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Writes EXTRA_BTS as false explicitly; otherwise the same as the four-argument form.
         */
        public final Intent newIntent(Context context, String module, String type) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(module, "module");
            Intrinsics.checkParameterIsNotNull(type, "type");
            Intent intent = new Intent(context, NoAvailablePlansActivity.class);
            intent.putExtra(EXTRA_MODULE, module);
            intent.putExtra(EXTRA_TYPE, type);
            intent.putExtra(EXTRA_BTS, false);
            return intent;
        }

        /**
         * onCreate compares module and type with enum name() strings, so any other string takes
         * the fallback branches there.
         */
        public final Intent newIntent(Context context, String module, String type, boolean fromBTS) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(module, "module");
            Intrinsics.checkParameterIsNotNull(type, "type");
            Intent intent = new Intent(context, NoAvailablePlansActivity.class);
            intent.putExtra(EXTRA_MODULE, module);
            intent.putExtra(EXTRA_TYPE, type);
            intent.putExtra(EXTRA_BTS, fromBTS);
            return intent;
        }
    }
}
