/*
 * Runs the landline no-dial-tone troubleshooting flow. onCreate logs a view event, sets the title,
 * registers itself on an OnBTSClickListener for three outcomes, builds a
 * BTSNoDialToneScreensFactory around that listener and shows the ensure-cables screen. Each screen
 * is a LinearBuildableScreen fragment placed in R.id.flcontent and pushed onto the back stack. An
 * outcome either returns to the ensure-cables screen, logs a success event and leaves for
 * GladYoureBackOnlineActivity, or opens ConfirmLocationActivity to book a visit.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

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
import ph.com.talribex.globeathome.custom.view.linearscreen.BTSNoDialToneScreensFactory;
import ph.com.talribex.globeathome.custom.view.linearscreen.BTSScreensFactory;
import ph.com.talribex.globeathome.custom.view.linearscreen.LinearBuildableScreen;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.NoDialToneClassNames;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.OnBTSClickListener;
import ph.com.talribex.globeathome.repairbooking.caretomigrate.ConfirmLocationActivity;

public class LandlineHasNoDialToneActivity extends AppCompatActivity implements OnBTSClickListener.OnShowCheckInternetConnectionPageListener,
        OnBTSClickListener.OnShowGladYoureBackOnlinePageListener,
        OnBTSClickListener.OnShowBookAnAppoinmentPageListener {

    /**
     * Set in onCreate before the first showPage, which depends on it.
     */
    private BTSScreensFactory factory;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        ButterKnife.bind(this);

        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.BTS_NO_DIAL_TONE, ActionEvent.VIEW_LOAD, this);

        tvTitle.setText(R.string.my_landline_has_no_dial_tone);

        OnBTSClickListener onBTSClickListener = new OnBTSClickListener();
        onBTSClickListener.setOnShowCheckInternetConnectionPageListener(this);
        onBTSClickListener.setOnShowGladYoureBackOnlinePageListener(this);
        onBTSClickListener.setOnShowBookAnAppoinmentPageListener(this);

        factory = new BTSNoDialToneScreensFactory(this, onBTSClickListener);

        showPage(NoDialToneClassNames.ENSURE_CABLES);
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Each shown screen adds one back stack entry, so a count minus one above zero means there is
     * an earlier screen to pop to. Example: two entries give 1, so back pops to the previous
     * screen; one entry gives 0, so the activity finishes instead of popping to an empty
     * container.
     */
    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().getBackStackEntryCount() - 1 > 0)
            super.onBackPressed();
        else
            finish();
    }

    @Override
    public void onShowCheckInternetConnectionPage() {
        showPage(NoDialToneClassNames.ENSURE_CABLES);
    }

    @Override
    public void onShowGladYoureBackOnlinePage() {
        PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING, AnalyticsDictionary.HELP_AND_SUPPORT_BASIC_TROUBLESHOOTING_SUCCESS, ActionEvent.BTN_CLICK, this);

        Intent intent = new Intent(this, GladYoureBackOnlineActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isSendReport", false);
        intent.putExtras(bundle);

        startActivity(intent);
        // Finishing removes this flow, so back from the next screen does not return here.
        finish();
    }

    /**
     * Builds the screen from the factory's output for the given class name and replaces the
     * container's fragment. addToBackStack lets back reveal the previous screen.
     */
    private void showPage(NoDialToneClassNames classNames) {
        LinearBuildableScreen page = new LinearBuildableScreen();
        page.build(factory.make(null, classNames.getClassName()));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flcontent, page);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onShowBookAnAppontmentPage() {
        // Writes the shared static concern on NeedAnExpertToAssistActivity as well as the intent
        // extra. This activity stays open, so back returns to the current screen.
        NeedAnExpertToAssistActivity.concern = "no_dial_tone";

        Intent intent = new Intent(this, ConfirmLocationActivity.class);
        intent.putExtra("EXTRA_CONCERN", NeedAnExpertToAssistActivity.concern);
        startActivity(intent);
    }
}
