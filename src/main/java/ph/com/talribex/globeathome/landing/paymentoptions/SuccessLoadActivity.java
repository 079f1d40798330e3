/*
 * Shows the confirmation screen after a promo purchase and routes the user onward. onCreate
 * rebuilds the promo from the PROMO_DATA extra and marks the FREYA takeover page dismissed for the
 * current user. It then fills the name, validity, sub-message and button label from mPromoData. A
 * go-home tap fires a feedback form through triggerFormByRule, then opens GroupDataActivity or
 * DashboardActivity on a fresh task, chosen by isSurf4All.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.HashMap;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.compool.ComPoolManager;
import ph.com.talribex.globeathome.compool.GroupDataActivity;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.TakeoverPageSharedPrefs;

public class SuccessLoadActivity extends AppCompatActivity {

  @BindView(R.id.ll_sap_section)
  public LinearLayout llShareAPromoSection;
  @BindView(R.id.ll_pwl_section)
  public LinearLayout llPrepaidWifiLoadSection;
  @BindView(R.id.tv_load_success_msg)
  public TextView tvMsg;

  @BindView(R.id.tv_pwl_sub_message_10gb)
  public TextView tvSub10gb;
  @BindView(R.id.tv_pwl_sub_message_3gb)
  public TextView tvSub3gb;

  /**
   * Keywords are matched with equalsIgnoreCase, so an optin keyword of homesurf199 also matches
   * HOMESURF199 and shows DISPLAY_HOMESURF199.
   */
  private static final String HOMESURF199 = "HOMESURF199";
  private static final String DISPLAY_HOMESURF199 = "HomeSURF199";
  private static final String HOMESURF599 = "HOMESURF599";
  private static final String DISPLAY_HOMESURF599 = "HomeSURF599";
  private static final String SURF4ALL = "SURF4ALL";

  private PromoData mPromoData;

  @Override
  @SuppressLint("SetTextI18n")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_success_load);
    ButterKnife.bind(this);

    new TakeoverPageSharedPrefs().setHasAlreadyDismissedForUser(
        LoginStatePrefs.getCurrentUserId(),
        TakeoverPageSharedPrefs.TakeoverPage.FREYA,
        true);

    if (getIntent().getExtras() != null) {
      // The promo arrives as a JSON string and is rebuilt into PromoData with Gson.
      mPromoData  = new Gson().fromJson(getIntent()
              .getStringExtra("PROMO_DATA"), PromoData.class);
    }

    initScreen();

    // HOMESURF199 shows only tvSub3gb, HOMESURF599 shows only tvSub10gb, and any other keyword
    // hides both, so at most one sub-message is visible.
    if (mPromoData.getOptinKeyword().equalsIgnoreCase(HOMESURF199)) {
      tvSub10gb.setVisibility(View.GONE);
      tvSub3gb.setVisibility(View.VISIBLE);
    }
    else if (mPromoData.getOptinKeyword().equalsIgnoreCase(HOMESURF599)) {
      tvSub10gb.setVisibility(View.VISIBLE);
      tvSub3gb.setVisibility(View.GONE);
    }
    else {
      tvSub10gb.setVisibility(View.GONE);
      tvSub3gb.setVisibility(View.GONE);
    }

    // The same isSurf4All check picks the destination in onClickGotoHome, which keeps this label
    // and the actual target in step.
    if (ComPoolManager.INSTANCE.isSurf4All(mPromoData)) {
      Button btn = (Button) findViewById(R.id.btn_success_go_to_home);
      btn.setText("GO TO MY GROUP DATA DASHBOARD");
    }
}

  /**
   * Left empty so back does nothing; the user can leave only through the go-home button.
   */
  @Override
  public void onBackPressed() {
  }

  private void initScreen() {
    // helper supplies the validity text for every promo, and the name for keywords other than the
    // two fixed ones.
    PaymentHelper helper = PaymentHelper.createInstance(this, mPromoData);

    if (mPromoData.getOptinKeyword().equalsIgnoreCase(HOMESURF199)) {
      ((TextView) findViewById(R.id.tv_promo_name)).setText(DISPLAY_HOMESURF199);
    }
    else if (mPromoData.getOptinKeyword().equalsIgnoreCase(HOMESURF599)) {
      ((TextView) findViewById(R.id.tv_promo_name)).setText(DISPLAY_HOMESURF599);
    }
    else {
      ((TextView) findViewById(R.id.tv_promo_name)).setText(helper.getName());
    }

    ((TextView) findViewById(R.id.tv_promo_desc)).setText(helper.getValidity(), TextView.BufferType.SPANNABLE);
  }

  /**
   * MY_OFFER promos use one rule name and all other promos use another; both send the trimmed
   * promo name under vocPromo along with the current user id.
   */
  private void setMedalliaInvitation() {
    boolean isMyOffer = MyOffersManager.INSTANCE.getOfferType() == OfferType.MY_OFFER;
    final String promoName = mPromoData.getName().trim();
    if (isMyOffer) {
      HashMap<String, Object> vocParams = new HashMap<String, Object>() {{
        put("vocPromo", promoName);
      }};
      MedalliaHelper.triggerFormByRule(vocParams,
          "Exclusive HPW promo availment",
          // user unique identifier for Medallia
          LoginStatePrefs.getCurrentUserId());
    } else {
      HashMap<String, Object> vocParams = new HashMap<String, Object>() {{
        put("vocPromo", promoName);
      }};
      MedalliaHelper.triggerFormByRule(vocParams,
          "Promo Reg via GCash",
          // user unique identifier for Medallia
          LoginStatePrefs.getCurrentUserId());
    }
  }

  @OnClick(R.id.btn_success_go_to_home)
  public void onClickGotoHome() {
    // The feedback trigger runs on every tap, before either navigation.
    setMedalliaInvitation();
    if (ComPoolManager.INSTANCE.isSurf4All(mPromoData)) {
      Intent intent = new Intent(this, GroupDataActivity.class);
      intent.putExtra("EXTRA_ORIGIN",
              "ORIGIN_SUBSCRIPTION");
      // CLEAR_TASK with NEW_TASK makes the destination the root of a fresh task, dropping this
      // screen and everything behind it.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
              | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      // finishAffinity also ends the activities below this one that share its affinity, while the
      // dashboard branch calls only finish.
      finishAffinity();
    }
    else {
      Intent intent = new Intent(this, DashboardActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
              | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      finish();
    }
  }
}
