/*
 * Shows the graduation-campaign confirmation screen and handles its three buttons. Learn more
 * opens an external page after a dialog. Home and vouchers each start their screen as a fresh
 * task, flag the landing fragment for refresh, and finish this activity.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity;
import ph.com.talribex.globeathome.utils.LinkingUtil;

public class GradCongratsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grad_congrats);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_learn_more)
    public void onClickLearnMore() {
        // The link opens only from the dialog's callback, so dismissing the dialog opens nothing.
        DialogUtils.showNonZeroRatedDialog(GradCongratsActivity.this, this::openLearnMoreLink);
    }

    /**
     * Opens through the base context rather than the activity; the SimpleBtn argument is not read.
     */
    private void openLearnMoreLink(SimpleBtn simpleBtn) {
        LinkingUtil.openActionView(getBaseContext(), "https://www.isp.example/broadband/summer-getaway.html");
    }

    @OnClick(R.id.btn_go_to_home)
    public void onClickGotoHome() {
        Intent intent = new Intent(this, LandingActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so Back cannot
        // return here or to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Set before startActivity so the landing screen reloads when it is next shown.
        LandingFragment.setNeedsRefresh(true);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_my_vouchers)
    public void onClickViewVouchers() {
        Intent intent = new Intent(this, VoucherListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LandingFragment.setNeedsRefresh(true);
        startActivity(intent);
        finish();
    }
}
