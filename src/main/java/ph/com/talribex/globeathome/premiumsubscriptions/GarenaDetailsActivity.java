package ph.com.talribex.globeathome.premiumsubscriptions;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Shows one Garena reward: its title, voucher code, expiry and details, passed as extras; the
 * code can be copied to the clipboard.
 */
public class GarenaDetailsActivity extends AppCompatActivity {

  public static final String EXTRA_TITLE = "extra_title";
  public static final String EXTRA_VOUCHER_CODE = "extra_voucher_code";
  public static final String EXTRA_EXPIRY = "extra_expiry";
  public static final String EXTRA_DESCRIPTION = "extra_description";

  @BindView(R.id.tv_reward_title) public TextView tvRewardTitle;
  @BindView(R.id.tv_voucher_code) public TextView tvVoucherCode;
  @BindView(R.id.tv_voucher_expires_on) public TextView tvExpiresOn;
  @BindView(R.id.tv_voucher_details) public TextView tvVoucherDetails;
  @BindView(R.id.iv_voucher_backdrop) public ImageView ivBackdrop;

  @OnClick(R.id.btn_copy_code)
  public void onClickCopyCode() {
    MiscUtils.copyTextToClipboard(getBaseContext(), tvVoucherCode.getText().toString());
    Toast.makeText(getBaseContext(), getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.toolbar_image_icon)
  public void onClickBack() {
    onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_garena_details);
    ButterKnife.bind(this);

    tvRewardTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
    tvVoucherCode.setText(getIntent().getStringExtra(EXTRA_VOUCHER_CODE));
    String expiry = getIntent().getStringExtra(EXTRA_EXPIRY);
    if (!ValidationUtils.isEmpty(expiry)) {
      tvExpiresOn.setText(getString(R.string.expires_on_x, expiry));
    }
    tvVoucherDetails.setText(getIntent().getStringExtra(EXTRA_DESCRIPTION));
  }
}
