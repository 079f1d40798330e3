/*
 * Shows the confirmation screen after a plan-upgrade request. onCreate reads flags, serialized
 * plan data and an email from the launching intent, then picks one of three text setups:
 * migration, TOL, or the default. It also scans the plan's add-ons into device and content titles.
 * The home button goes to the upgrade info screen while either of two featured promos is valid.
 * Otherwise it goes to the landing screen and, for postpaid accounts, triggers a feedback form.
 * The back key is ignored, so the button is the way out.
 */
package ph.com.talribex.globeathome.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.http.model.PlanData;
import ph.com.talribex.globeathome.http.model.UpgradePlanData;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.libs.helper.PromoFeature;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.upgradegetagift.info.UpgradeInfoActivity;

public class PlanUpgradeSuccessActivity extends AppCompatActivity {

  @BindView(R.id.btn_go_to_home)
  public Button btnGoToHome;
  @BindView(R.id.txt_submit_upgrade_desc)
  public TextView txtSubmitUpgradeDesc;
  @BindView(R.id.txt_ref_num)
  public TextView txtRefNum;
  @BindView(R.id.txt_email_notif)
  public TextView txtEmailNotif;
  @BindView(R.id.tvHeader)
  public TextView tvHeader;
  @BindView(R.id.checking_spiel)
  public TextView tvCheckingSpiel;
  @BindView(R.id.tv_notify_spiel)
  public TextView tvNotifySpiel;
  @BindView(R.id.ll_notify_container)
  public LinearLayout llNotifyContainer;
  @BindView(R.id.delivery_spiel)
  public TextView tvDeliverySpiel;
  @BindView(R.id.ll_reference)
  public LinearLayout llReference;
  @BindView(R.id.delivery_container)
  public LinearLayout llDeliveryContainer;

  /**
   * This address is shown in bold inside the email notice.
   */
  private String email;
  /**
   * Both default to empty and stay empty when no add-on matches or the add-on scan fails.
   */
  private String device = "";
  private String content = "";
  private UpgradePlanData upgradePlanData;
  private PlanData planData;

  /**
   * The flags stay false unless the matching extra is present and true.
   */
  private boolean isServiceable = false;
  private boolean isMigration = false;
  private boolean isTOL = false;

  /**
   * These are the keys callers must use when putting extras into the launching intent.
   */
  public static final String EXTRA_SERVICEABLE = "serviceable";
  public static final String EXTRA_MIGRATION = "migration";
  public static final String EXTRA_TOL = "tol";
  public static final String EXTRA_PLAN_UPGRADE_DATA = "response";
  public static final String EXTRA_PLAN = "plan";
  public static final String EXTRA_EMAIL = "email";

  /**
   * Left empty so that back presses never leave this screen.
   */
  @Override
  public void onBackPressed() {
    // Do nothing
  }

  @OnClick(R.id.btn_go_to_home)
  public void onClickGoToHome() {
    // A fresh DAO instance is created for each promo lookup; if either promo date is valid, the
    // flow continues to the upgrade info screen.
    if (PromoFeature.INSTANCE.isValid(PromoDateDao.createDaoInstance()
            .getPromoDate(FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo())) ||
            PromoFeature.INSTANCE.isValid(PromoDateDao.createDaoInstance()
                    .getPromoDate(FeaturedPromos.UPGRADE_HOHOME.getFeaturedPromo()))) {
      Intent intent = new Intent(PlanUpgradeSuccessActivity.this, UpgradeInfoActivity.class);
      // If the target activity is already in the task, CLEAR_TOP closes the activities above it
      // instead of stacking a new copy.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
    } else {
      Intent intent = new Intent(PlanUpgradeSuccessActivity.this, LandingActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);

      // The account type is looked up by the current user id, and the comparison ignores case, so
      // "postpaid" also matches.
      String mobileNumber = LoginStatePrefs.getCurrentUserId();
      if (LoginStatePrefs.getAccntType(mobileNumber).equalsIgnoreCase("POSTPAID")){
        // The map's only entry is vocPlan: the chosen plan's name, or an empty string when no plan
        // extra was passed.
        MedalliaHelper.triggerFormByRule(new HashMap<String, Object>() {{
          put("vocPlan", planData != null ? planData.getPlanName() : "");
        }}, "Plan Upgrade", mobileNumber);
      }
    }
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_plan_upgrade_success);
    ButterKnife.bind(this);

    // Checking hasExtra first keeps the false default when the caller omitted the flag.
    if (getIntent().hasExtra(EXTRA_SERVICEABLE)) {
      isServiceable = getIntent().getBooleanExtra(EXTRA_SERVICEABLE, false);
    }
    if (getIntent().hasExtra(EXTRA_MIGRATION)) {
      isMigration = getIntent().getBooleanExtra(EXTRA_MIGRATION, false);
    }
    if (getIntent().hasExtra(EXTRA_TOL)) {
      isTOL = getIntent().getBooleanExtra(EXTRA_TOL, false);
    }
    // The reference number is read from this in the migration and default branches; the TOL branch
    // hides the reference block instead.
    upgradePlanData = (UpgradePlanData) getIntent().getSerializableExtra(EXTRA_PLAN_UPGRADE_DATA);
    planData = (PlanData) getIntent().getSerializableExtra(EXTRA_PLAN);
    email = getIntent().getStringExtra(EXTRA_EMAIL);

    tvHeader.setText(getString(R.string.request_submitted));

    // Migration is tested first, so when both flags are true the migration texts win over the TOL
    // texts.
    if (isMigration) {
      txtSubmitUpgradeDesc.setText(getString(R.string.request_submitted_msg));
      txtRefNum.setText(upgradePlanData.getReferenceNumber());
      // The email is interpolated into the string resource and then bolded where it appears.
      setTextWithSpan(txtEmailNotif, getString(R.string.request_submitted_desc, email), email, new StyleSpan(Typeface.BOLD));
      tvCheckingSpiel.setText(getText(R.string.request_submitted_important_things_1_tol_migration));
      llNotifyContainer.setVisibility(View.GONE);
    } else if (isTOL) {
      txtSubmitUpgradeDesc.setText(getString(R.string.request_submitted_msg_tol));
      llReference.setVisibility(View.GONE);
      setTextWithSpan(txtEmailNotif, getString(R.string.request_submitted_desc_tol, email), email, new StyleSpan(Typeface.BOLD));
      tvCheckingSpiel.setText(getText(R.string.request_submitted_important_things_1_tol_migration));
      llNotifyContainer.setVisibility(View.GONE);
    }
    else {
      txtSubmitUpgradeDesc.setText(getString(R.string.request_submitted_msg));
      txtRefNum.setText(upgradePlanData.getReferenceNumber());
      setTextWithSpan(txtEmailNotif, getString(R.string.request_submitted_desc, email), email, new StyleSpan(Typeface.BOLD));
      tvCheckingSpiel.setText(getText(R.string.upgrade_plan_important_thing_1_old));
      tvNotifySpiel.setText(getText(R.string.upgrade_plan_important_thing_2_old));
    }

    // Any exception while reading add-ons is printed and swallowed, leaving device and content at
    // their empty defaults.
    try {
      if (!planData.getAddOnData().isEmpty()) {
        for (int i = 0; planData.getAddOnData().size() > i; i++) {
          // A tag of exactly "device" fills device, and every other tag fills content, with later
          // entries overwriting earlier ones. For example, add-ons tagged device "A", promo "B",
          // promo "C" end as device "A" and content "C".
          if (planData.getAddOnData().get(i).getTag().equals("device")) {
            device = planData.getAddOnData().get(i).getTitle();
          } else {
            content = planData.getAddOnData().get(i).getTitle();
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // The delivery block is hidden in all three branches, though its text is still set.
    llDeliveryContainer.setVisibility(View.GONE);
    tvDeliverySpiel.setText(getText(R.string.upgrade_plan_important_thing_3));

    if (PromoFeature.INSTANCE.isValid(PromoDateDao.createDaoInstance()
            .getPromoDate(FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo())) ||
            PromoFeature.INSTANCE.isValid(PromoDateDao.createDaoInstance()
                    .getPromoDate(FeaturedPromos.UPGRADE_HOHOME.getFeaturedPromo()))) {
      // The label changes to NEXT under the same promo condition that sends the button to the info
      // screen.
      btnGoToHome.setText("NEXT");
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on each start, so returning to the screen logs the view again; the category depends on
    // whether the serviceable flag was set.
    PostAnalyticsManager.logAnalytics("success", isServiceable ? EventCategory.UPGRADE_PLAN : EventCategory.UPGRADE_PLAN_BAU, AnalyticsDictionary.REQUEST_SUCCESS_VIEW, ActionEvent.VIEW_LOAD, this);
  }

  public void setTextWithSpan(TextView textView, String textBlock, String textBoldBlock, StyleSpan styleSpan) {
    Spannable refuteSpannable = new SpannableStringBuilder(textBlock);
    int refuteIndex = textBlock.indexOf(textBoldBlock);
    // With INCLUSIVE_INCLUSIVE, text later inserted at either edge of the span also takes the bold
    // style.
    refuteSpannable.setSpan(styleSpan, refuteIndex, refuteIndex + textBoldBlock.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    textView.setText(refuteSpannable);
  }
}
