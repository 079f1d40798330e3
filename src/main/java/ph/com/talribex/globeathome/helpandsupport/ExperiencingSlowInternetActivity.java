/*
 * Runs a step-by-step troubleshooting flow for slow internet. onCreate builds one click listener
 * that points back at this activity, hands it to a screen factory, and shows the check-setup
 * screen first. Each listener callback does one of two things: it builds another screen from the
 * factory and pushes it onto the fragment back stack inside flcontent, or it leaves the flow by
 * starting another activity. Every pushed page resets the title to the slow-internet string. Back
 * navigation pops pages until one entry is left, then closes the activity.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.linearscreen.BTSScreensFactory;
import ph.com.talribex.globeathome.custom.view.linearscreen.BTSSlowInternetScreensFactory;
import ph.com.talribex.globeathome.custom.view.linearscreen.LinearBuildableScreen;
import ph.com.talribex.globeathome.custom.view.linearscreen.SlowInternetClassNames;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.OnBTSClickListener;
import ph.com.talribex.globeathome.repairbooking.caretomigrate.ConfirmLocationActivity;

public class ExperiencingSlowInternetActivity extends AppCompatActivity
        implements UpdateSlowInternetTitleListener, OnBTSClickListener.OnShowGladYoureBackOnlinePageListener, OnBTSClickListener.OnShowCheckSetupPageListener,
        OnBTSClickListener.OnCheckConnectedDevicesListener, OnBTSClickListener.OnShowBandwidthPageListener,
        OnBTSClickListener.OnShowNetworkSelectionPageListener, OnBTSClickListener.OnShowBookAnAppoinmentPageListener{

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Set in onCreate before the first showPage call. showPage(SlowInternetClassNames)
     * dereferences it, so building a screen any earlier would throw.
     */
    private BTSScreensFactory factory;
    private TipsRemindersFragment tipsRemindersFragment;


    /**
     * Replaces whatever is in flcontent and records the transaction on the back stack with no
     * name. Each call therefore adds exactly one entry, which onBackPressed counts.
     */
    private void showPage(Fragment fragment, int titleId) {
        updateTitle(titleId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flcontent, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Builds a fresh LinearBuildableScreen from what the factory makes for the enum's class name,
     * passing null as make's first argument. The page always shows under the slow-internet title.
     */
    private void showPage(SlowInternetClassNames screenClassName) {
        LinearBuildableScreen screen = new LinearBuildableScreen();
        screen.build(factory.make(null, screenClassName.getClassName()));
        showPage(screen, R.string.experiencing_slow_internet);
    }


    @Override
    public void OnCheckConnectedDevices() {
        showPage(SlowInternetClassNames.CHECK_DEVICES);
    }

    @Override
    public void onBackPressed() {
        // Worked case: with only the first page the count is 1, and 1 - 1 = 0, so the activity
        // finishes instead of popping to an empty container. After one more page the count is 2,
        // so super pops back to the first page.
        if ((getSupportFragmentManager().getBackStackEntryCount() - 1) > 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @OnClick(R.id.btnBack)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        ButterKnife.bind(this);

        //Post Analytics
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.BTS_SLOW_INTERNET, ActionEvent.VIEW_LOAD, this);
        tvTitle.setText(R.string.experiencing_slow_internet);


        // A single listener carries all six callbacks, each set to this activity, so buttons on
        // factory-built screens route their presses to the methods below.
        OnBTSClickListener listener = new OnBTSClickListener();
        listener.setOnShowGladYoureBackOnlinePageListener(this);
        listener.setOnShowCheckSetupPageListener(this);
        listener.setOnCheckConnectedDevicesListener(this);
        listener.setOnShowBandwidthPageListener(this);
        listener.setOnShowNetworkSelectionPageListener(this);
        listener.setOnShowBookAnAppoinmentPageListener(this);
        this.factory = new BTSSlowInternetScreensFactory(this, listener);

        tipsRemindersFragment = TipsRemindersFragment.newInstance(this, this, this);

        // Starts the flow at the setup check, and this first page becomes back stack entry 1.
        showPage(SlowInternetClassNames.CHECK_SETUP);
    }

    @Override
    public void onShowBandwidthPageListener() {
        showPage(SlowInternetClassNames.CHECK_BANDWITH);
    }

    @Override
    public void onShowBookAnAppontmentPage() {
        // Writes the static concern field on NeedAnExpertToAssistActivity and also sends the same
        // value as the EXTRA_CONCERN extra. No finish() follows, so this activity stays beneath
        // the location screen.
        NeedAnExpertToAssistActivity.concern = "slow_connection";
        Intent i = new Intent(ExperiencingSlowInternetActivity.this, ConfirmLocationActivity.class);
        i.putExtra("EXTRA_CONCERN", NeedAnExpertToAssistActivity.concern);
        startActivity(i);
    }

    @Override
    public void onShowCheckSetupPageListener() {
        showPage(SlowInternetClassNames.CHECK_SETUP);
    }

    @Override
    public void onShowGladYoureBackOnlinePage() {
        // Logs the success event, opens the result screen with a custom TITLE extra, then finishes
        // so back from there does not return into the flow.
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.HELP_AND_SUPPORT_BASIC_TROUBLESHOOTING_SUCCESS, ActionEvent.BTN_CLICK, this);
        Intent i = new Intent(ExperiencingSlowInternetActivity.this, GladYoureBackOnlineActivity.class);
        i.putExtra(GladYoureBackOnlineActivity.TITLE, "Glad you're up to speed again!");
        startActivity(i);
        finish();
    }

    @Override
    public void onShowNetworkSelectionPage() {
        // Leads to the same location screen, with the same concern value, as the booking callback.
        NeedAnExpertToAssistActivity.concern = "slow_connection";
        Intent i = new Intent(ExperiencingSlowInternetActivity.this, ConfirmLocationActivity.class);
        i.putExtra("EXTRA_CONCERN", NeedAnExpertToAssistActivity.concern);
        startActivity(i);
    }

    @Override
    public void updateTitle(int titleId) {
        tvTitle.setText(titleId);
    }
}
