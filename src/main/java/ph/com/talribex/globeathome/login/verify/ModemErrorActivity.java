package ph.com.talribex.globeathome.login.verify;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.NetworkUtils;

public class ModemErrorActivity extends AppCompatActivity implements ModemView {
    private RippleProgressDialog rippleProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modem_error);
        ButterKnife.bind(this);
    }

    /**
     * Any earlier dialog is dismissed first, so repeated taps on try again do not stack dialogs.
     */
    private void onStartCheckVendorIps() {
        dismissRippleProgress();
        rippleProgressDialog = new RippleProgressDialog();
        rippleProgressDialog.show(getSupportFragmentManager());
        String[] ips = new String[] {"isp-portal.example/", "isp-portal.example/"};
        NetworkUtils.checkIfCanPing(ips, this);
    }

    @Override
    public void isReachable(String address, boolean reachable) {
        dismissRippleProgress();
        // When the address is unreachable the screen stays open, so the user can tap try again.
        if (reachable) {
            MiscUtils.openUrl(this, String.format("http://%s", address));
            finish();
        }
    }

    private void dismissRippleProgress() {
        // The reference is cleared only when the dialog was still showing.
        if (rippleProgressDialog!=null && rippleProgressDialog.isShowing()) {
            rippleProgressDialog.dismiss();
            rippleProgressDialog = null;
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_try_again)
    public void onClickTryAgain() {
        onStartCheckVendorIps();
    }
}
