/*
 * Runs the guided troubleshooting flow for a user who cannot connect to the internet. Each step is
 * a LinearBuildableScreen that a BTSNoInternetConnectionScreensFactory builds from the account's
 * broadband type and a page class name. The activity registers itself for every step callback on a
 * single OnBTSClickListener, so taps inside a screen come back here. Each callback either pushes
 * the next step onto the fragment back stack or launches another activity. The flow starts at the
 * restart-modem step, and back pops steps until one is left, then finishes the activity.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.linearscreen.BTSNoInternetConnectionScreensFactory;
import ph.com.talribex.globeathome.custom.view.linearscreen.BTSScreensFactory;
import ph.com.talribex.globeathome.custom.view.linearscreen.LinearBuildableScreen;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.NoInternetClassNames;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.OnBTSClickListener;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.InAppFaqActivity;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.repairbooking.caretomigrate.ConfirmLocationActivity;

public class CannotConnectToInternetActivity extends AppCompatActivity implements
    UpdateCannotConnectTitleListener,
    OnBTSClickListener.OnCheckConnectedDevicesListener,
    OnBTSClickListener.OnShowRestartModemPageListener,
    OnBTSClickListener.OnShowVerifyLightsPageListener,
    OnBTSClickListener.OnShowGladYoureBackOnlinePageListener,
    OnBTSClickListener.OnShowBookAnAppoinmentPageListener,
    OnBTSClickListener.OnShowBTSTroubleShootPageListener {

  @BindView(R.id.tv_title)
  public TextView tvTitle;

  /**
   * Broadband type taken from the stored account details; it selects which screen variant the
   * factory builds.
   */
  private String accountType;
  private BTSScreensFactory factory;
  private TipsRemindersFragment tipsRemindersFragment;

  /**
   * Every step is added to the back stack, so back returns to the previous step; the title is
   * updated before the swap.
   */
  private void showPage(Fragment fragment, int titleRes) {
    updateTitle(titleRes);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.flcontent, fragment);
    ft.addToBackStack(null);
    ft.commit();
  }

  private void showPage(NoInternetClassNames pageClass) {
    LinearBuildableScreen linearBuildableScreen = new LinearBuildableScreen();
    linearBuildableScreen.build(factory.make(accountType, pageClass.getClassName()));
    // All troubleshooting steps share the same cannot-connect title.
    showPage(linearBuildableScreen, R.string.cannot_connect_to_internet);
  }

  @Override
  public void OnCheckConnectedDevices() {
    showPage(NoInternetClassNames.CHECK_OTHER_DEVICES);
  }

  @Override
  public void onBackPressed() {
    int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
    // If the top entry is the only one left, popping it would leave an empty frame, so the
    // activity finishes instead; for example, a count of 2 pops back to the first step and a count
    // of 1 finishes.
    if(backStackCount - 1 > 0) {
      super.onBackPressed();
    } else {
      finish();
    }
  }

  @OnClick(R.id.back_btn)
  public void onClickBack() {
    onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_and_support);
    ButterKnife.bind(this);

    PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
        AnalyticsDictionary.BTS_CANT_CONNECT_TO_THE_INTERNET, ActionEvent.VIEW_LOAD, this);

    tvTitle.setText(R.string.cannot_connect_to_internet);

    AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
    AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(
        LoginStatePrefs.getCurrentUserId());

    // accountType must be set before showPage asks the factory for a screen below.
    accountType = accountDetailsData.getBbType();

    // The same listener instance carries every step callback and is handed to the factory, which
    // builds the screens that call back into this activity.
    OnBTSClickListener onBTSClickListener = new OnBTSClickListener();
    onBTSClickListener.setOnCheckConnectedDevicesListener(this);
    onBTSClickListener.setOnShowRestartModemPageListener(this);
    onBTSClickListener.setOnShowVerifyLightsPageListener(this);
    onBTSClickListener.setOnShowGladYoureBackOnlinePageListener(this);
    onBTSClickListener.setOnShowBTSPageListener(this);
    onBTSClickListener.setOnShowBookAnAppoinmentPageListener(this);

    factory = new BTSNoInternetConnectionScreensFactory(this, onBTSClickListener);

    tipsRemindersFragment = TipsRemindersFragment.newInstance(this, this, this);

    // The first step also goes onto the back stack, which is why onBackPressed finishes at a count
    // of one.
    showPage(NoInternetClassNames.RESTART_MODENM);
  }

  @Override
  public void onShowBTSTroubleShootPage() {
    Intent intent = new Intent(this, InAppFaqActivity.class);
    startActivity(intent);
  }

  @Override
  public void onShowBookAnAppontmentPage() {
    // The concern is stored in a static field of NeedAnExpertToAssistActivity and also sent as an
    // extra, so code that reads either one sees the same value.
    NeedAnExpertToAssistActivity.concern = "no_connection";
    Intent intent = new Intent(this, ConfirmLocationActivity.class);
    intent.putExtra("EXTRA_CONCERN", NeedAnExpertToAssistActivity.concern);
    startActivity(intent);
  }

  @Override
  public void onShowGladYoureBackOnlinePage() {
    PostAnalyticsManager.logAnalytics("", EventCategory.REPAIR_BOOKING,
        AnalyticsDictionary.HELP_AND_SUPPORT_BASIC_TROUBLESHOOTING_SUCCESS, ActionEvent.BTN_CLICK, this);
    Intent intent = new Intent(this, GladYoureBackOnlineActivity.class);

    Bundle bundle = new Bundle();
    bundle.putBoolean("isSendReport", false);
    intent.putExtras(bundle);

    startActivity(intent);
    // finish removes this flow from the task, so back from the success screen does not return to
    // the troubleshooting steps.
    finish();
  }

  @Override
  public void onShowRestartModemPage() {
    showPage(NoInternetClassNames.RESTART_MODENM);
  }

  @Override
  public void onShowVerifyLightsPage() {
    showPage(NoInternetClassNames.VERIFY_LIGHTS);
  }

  @Override
  public void updateTitle(int titleRes) {
    tvTitle.setText(titleRes);
  }
}
