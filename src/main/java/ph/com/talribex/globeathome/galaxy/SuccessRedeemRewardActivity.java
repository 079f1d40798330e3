package ph.com.talribex.globeathome.galaxy;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;

/**
 * Confirms a redeemed reward: the message and the note come in the "extra_description" and
 * "extra_sub_content" extras. Going home closes it, back to the screen that redeemed.
 */
public class SuccessRedeemRewardActivity extends AppCompatActivity {

  public static final String EXTRA_DESCRIPTION = "extra_description";
  public static final String EXTRA_SUB_CONTENT = "extra_sub_content";

  @BindView(R.id.tv_content) public TextView tvSuccessMsg;
  @BindView(R.id.tv_sub_content) public TextView tvSubContent;
  @BindView(R.id.img_dialog_icon) public ImageView ivDialogIcon;

  @OnClick(R.id.btn_success_incentive_go_to_home)
  public void onClickGotoHome() {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_success_redeem_reward);
    ButterKnife.bind(this);

    tvSuccessMsg.setText(getIntent().getStringExtra(EXTRA_DESCRIPTION));
    tvSubContent.setText(getIntent().getStringExtra(EXTRA_SUB_CONTENT));
  }
}
