/*
 * Shows a redeem-instructions screen. It reads a keyword extra from the launching intent, picks
 * the toolbar title from it and places a fragment built from the same keyword into the container.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;

public class HowToRedeemVoucherActivity extends AppCompatActivity {

  @BindView(R.id.tvTitle) public TextView tvTitle;
  @BindView(R.id.fl_container) public FrameLayout parentContainer;

  /**
   * Bound to the toolbar icon by the binding class; behaves like the system back button.
   */
  @OnClick(R.id.toolbar_image_icon) public void onClickBack() {
    onBackPressed();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bballinone_started);
    // Must follow setContentView, since binding searches the views already on the window.
    ButterKnife.bind(this);

    // A missing extra leaves this null, and the equals call below then throws; any value other
    // than the one tested gets the second title.
    final String keyword = getIntent().getStringExtra("extra_keyword");

    tvTitle.setText(keyword.equals("AOV") ? "How to redeem your AOV voucher" : "How to redeem your LoL voucher");

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

    fragmentTransaction.replace(R.id.fl_container, HowToRedeemVoucherFragment.createInstance(keyword));
    fragmentTransaction.commit();
  }
}
