/*
 * Shows a success message after the free data flow and sends the user on from a single button.
 * onCreate picks the message from the EXTRA_HAS_VERIF flag. When EXTRA_ORIGIN is FROM_VOUCHER, it
 * then overrides both the message and the button label. The same origin check in onClickGotoHome
 * chooses between a deep link and restarting LandingActivity on a new task.
 */
package ph.com.talribex.globeathome.landing.prepaidwifi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class SuccessFree10GBActivity extends AppCompatActivity {

  public static final String EXTRA_HAS_VERIF = "extra_has_verif";

  @BindView(R.id.tv_success_msg)
  public TextView tvSuccessMsg;
  @BindView(R.id.btn_success_go_to_home)
  public Button btnGotohome;

  private boolean hasVerif;
  private String origin;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_success_v2);
    ButterKnife.bind(this);

    // A missing extra reads as false, which gives the message without verification.
    hasVerif = getIntent().getBooleanExtra(EXTRA_HAS_VERIF, false);
    origin = getIntent().getStringExtra("EXTRA_ORIGIN");

    if (hasVerif) {
      tvSuccessMsg.setText(getString(R.string.free_10gb_success_with_verif));
    } else {
      tvSuccessMsg.setText(getString(R.string.free_10gb_success));
    }
    
    // This block runs after the hasVerif choice, so for FROM_VOUCHER its message replaces either
    // earlier text.
    if (!ValidationUtils.isEmpty(origin) && origin.equals("FROM_VOUCHER")) {
      btnGotohome.setText(getString(R.string.go_to_my_vouchers));
      tvSuccessMsg.setText(getString(R.string.verify_success_wo_10gb));
    }

  }

  @Override
  public void onBackPressed() {
  }

  @OnClick(R.id.btn_success_go_to_home)
  public void onClickGotoHome() {

    if (!ValidationUtils.isEmpty(origin) && origin.equals("FROM_VOUCHER")) {
      DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.WORLD_AT_HOME_TO_HOMEPAGE.getValue());
    } else {
      // Sets the static refresh flag before starting LandingActivity, so the flag is already set
      // when the new task's screens are created.
      LandingFragment.setNeedsRefresh(true);
      Intent intent = new Intent(this, LandingActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
              | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);

    }
  }

}
