/*
 * Before showing any get-more-data content, this screen asks the server whether the feature is
 * under maintenance. onCreate picks a maintenance code from the current user's account type,
 * checkMaintenance shows a progress dialog, and checkMaintenanceCall subscribes to the request. A
 * response passes through handleMaintenanceResponse to onSuccessMaintenanceCheck, and an error
 * passes through handleMaintenanceError to onFailMaintenanceCheck. On success the screen either
 * shows the postpaid or prepaid fragment, or hands off to MaintenanceActivity and closes. The
 * CompositeDisposable created in onCreate holds the request and is disposed in onDestroy.
 */
package ph.com.talribex.globeathome.landing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import me.leolin.shortcutbadger.ShortcutBadger;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.campaign.cms.fragment.web.CampaignWebComponent;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.landing.fragment.PrepaidGetMoreDataFragment;
import ph.com.talribex.globeathome.landing.fragment.VolumeBoostFragment;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.push.fcm.BBAppMessagingService;

public class GetMoreDataActivity extends AppCompatActivity {

  private PrepaidGetMoreDataFragment mPrepaidGetMoreDataFragment;
  private VolumeBoostFragment mPostpaidGetMoreDataFragment;
  private ProgressDialogHelper progressDialogHelper;
  private CompositeDisposable compositeDisposable;
  private boolean noBackstack = false;

  public static final String EXTRA_NO_BACKSTACK = "EXTRA_NO_BACKSTACK";

  /**
   * Declared as throwing so the subscribe lambda can call it, since RxJava's consumer allows
   * checked exceptions.
   */
  private void handleMaintenanceResponse (String code, MaintenanceResponse response) throws Exception {
    onSuccessMaintenanceCheck(response.getMaintenanceData(), code);
  }

  private void checkMaintenance (String code) {
    // Creates a helper if none exists before the dialog is shown.
    if (progressDialogHelper == null) {
      progressDialogHelper = new ProgressDialogHelper(this);
    }
    progressDialogHelper.show();
    checkMaintenanceCall(code);
  }

  private void checkMaintenanceCall (String code) {
    // Subscribes on the computation scheduler and observes on the main thread, because both result
    // paths hide the dialog and may change fragments or start an activity.
    compositeDisposable.add(
      AccountApiService.createAccountApiServiceInstance()
        .checkFeatureMaintenance(this, code)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response ->
            handleMaintenanceResponse(code, response),
          e -> handleMaintenanceError(code, e))
    );

  }

  private void handleMaintenanceError (String code, Throwable throwable) throws Exception {
    onFailMaintenanceCheck(code);
  }

  /**
   * POSTPAID accounts get VolumeBoostFragment and every other account type gets the prepaid
   * fragment, matching the code chosen in onCreate.
   */
  private void loadFragment () {
    showFragment(AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID") ? mPostpaidGetMoreDataFragment : mPrepaidGetMoreDataFragment);
  }

  private void onFailMaintenanceCheck (String code) {
    progressDialogHelper.hide();

    DialogUtils.showRequestError(this, getSupportFragmentManager());
  }

  private void onSuccessMaintenanceCheck (MaintenanceData maintenance, String code) {
    progressDialogHelper.hide();

    // A null maintenance object only hides the dialog and leaves the content empty. A non-null
    // message loads the fragment, but only for the two codes this screen sends. A null message
    // opens MaintenanceActivity with the data as JSON plus the code, and then this screen
    // finishes.
    if (maintenance != null) {
      if (maintenance.getMessage() != null) {

        switch (code) {
          case "GET_MORE_DATA":
          case "VOLUME_BOOST":
            loadFragment();
            break;
        }
      } else {
        Intent intent = new Intent(this, MaintenanceActivity.class);
        Gson gson = new Gson();
        String bundle = gson.toJson(maintenance);
        intent.putExtra("MAINTENANCE_EXTRA", bundle);
        intent.putExtra("MAINTENANCE_CODE", code);
        intent.putExtra("FEATURE_EXTRA", "YES");
        startActivity(intent);
        finish();
      }
    }
  }

  @OnClick(R.id.back)
  public void onClickBack() {
    onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_volume_boost);
    overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out);
    ButterKnife.bind(this);

    compositeDisposable = new CompositeDisposable();
    progressDialogHelper = new ProgressDialogHelper(this);

    mPrepaidGetMoreDataFragment = new PrepaidGetMoreDataFragment();
    mPostpaidGetMoreDataFragment = new VolumeBoostFragment();

    noBackstack = getIntent().getBooleanExtra(EXTRA_NO_BACKSTACK, false);

    // POSTPAID sends VOLUME_BOOST and anything else sends GET_MORE_DATA. If the user lookup
    // throws, the exception is swallowed before checkMaintenance runs, so no dialog is shown and
    // no fragment is loaded.
    try {
      checkMaintenance(AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType()
        .equals("POSTPAID") ? "VOLUME_BOOST" : "GET_MORE_DATA");
    } catch (Exception e) {
      // Failures here are ignored
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (progressDialogHelper != null) {
      progressDialogHelper.onDestroy();
    }

    // Disposing keeps a pending maintenance response from reaching this destroyed activity.
    if (compositeDisposable != null) {
      compositeDisposable.dispose();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Below Android O, a non-zero badge count is reset both in BBAppMessagingService and on the
    // launcher icon through ShortcutBadger; nothing happens when the count is already zero.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      if (BBAppMessagingService.getBadgeCount() != 0) {
        BBAppMessagingService.setBadgeCount(0);
        ShortcutBadger.applyCount(this, 0);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  public void showFragment(Fragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.flcontent, fragment);
    transaction.commit();
  }

  @Override
  public void onBackPressed() {
    PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.back), getApplicationContext(),
      getClass().getSimpleName());

    // The analytics event is logged either way; when launched with a campaign key, back opens the
    // homepage deep link and the default back handling is skipped.
    if (getIntent().getStringExtra(CampaignWebComponent.CAMPAIGN_KEY) != null) {
      DeepLinkHelper.createInstance(getApplicationContext()).showDeepLink(DeepLink.HOMEPAGE.getValue());
    } else {
      super.onBackPressed();
    }
  }

  public void gotoHome () {
    Intent homeIntent = new Intent(this, LandingActivity.class);
    // NEW_TASK together with CLEAR_TASK removes the existing back stack, leaving LandingActivity
    // as the only screen.
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(homeIntent);
    finish();
  }
}
