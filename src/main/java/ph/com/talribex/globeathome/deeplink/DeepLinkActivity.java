/*
 * Shows one in-app page chosen by the EXTRA_PAGE string. onCreate inflates the layout and binds
 * the title and toolbar. It then compares the page with DeepLink values to set the title and put a
 * fragment into flcontent through showFragment. For VIEWBILL it starts ViewBillActivity and
 * finishes instead, and an absent or unmatched page adds no fragment. DeepLinkHelper starts this
 * activity for ACCOUNT_DETAIL, ACCOUNT_SETTING, ACCOUNT_SERVICES, VOUCHER and VIEWBILL. Both the
 * system back action and the back view wired by DeepLinkActivity_ViewBinding end it.
 */
package ph.com.talribex.globeathome.deeplink;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.bill.ViewBillActivity;
import ph.com.talribex.globeathome.landing.fragment.AccountDetailsFragment;
import ph.com.talribex.globeathome.landing.fragment.AccountServicesFragment;
import ph.com.talribex.globeathome.landing.fragment.SettingsFragment;
import ph.com.talribex.globeathome.vouchers.WorldAtHomeFragment;

public class DeepLinkActivity extends AppCompatActivity {
    public static final String EXTRA_ORIGIN = "EXTRA_ORIGIN";
    /**
     * onCreate reads the literal "EXTRA_PAGE" rather than this constant, so the two must keep the
     * same text.
     */
    public static final String EXTRA_PAGE = "EXTRA_PAGE";
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;
    private String page;

    @Override
    @OnClick({2131296353})
    public void onBackPressed() {
        // Ends the activity directly without calling super.onBackPressed.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_volume_boost);
        // Binding has to come after setContentView so the views exist; tvTitle is used just below.
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("EXTRA_PAGE") != null) {
            this.page = getIntent().getStringExtra("EXTRA_PAGE");
            // Matches are exact and case-sensitive; for example, "account_detail" matches no
            // branch and no fragment is added.
            if (DeepLink.ACCOUNT_DETAIL.getValue().equals(this.page)) {
                this.tvTitle.setText(getString(R.string.account_details));
                showFragment(new AccountDetailsFragment());
            } else if (DeepLink.ACCOUNT_SETTING.getValue().equals(this.page)) {
                this.tvTitle.setText(getString(R.string.action_settings));
                showFragment(new SettingsFragment());
            } else if (DeepLink.ACCOUNT_SERVICES.getValue().equals(this.page)) {
                this.tvTitle.setText(getString(R.string.nav_account_services));
                showFragment(new AccountServicesFragment());
            } else if (DeepLink.WORLD_AT_HOME.getValue().equals(this.page) || DeepLink.VOUCHER.getValue().equals(this.page)) {
                this.tvTitle.setText(getString(R.string.nav_world_at_home));
                showFragment(new WorldAtHomeFragment());
            } else if (DeepLink.VIEWBILL.getValue().equals(this.page)) {
                // This page adds no fragment. ViewBillActivity is started in its place, and this
                // activity finishes.
                Intent intent = new Intent(this, ViewBillActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment flcontent already holds, so only one page is shown at
        // a time.
        transaction.replace(R.id.flcontent, fragment);
        // Allowing state loss lets the commit go through even after the activity has saved its
        // state, though the change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
