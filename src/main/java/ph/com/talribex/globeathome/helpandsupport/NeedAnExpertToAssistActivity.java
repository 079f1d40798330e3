/*
 * Shows the screen that routes a user to human help. onCreate fills the title and message from
 * intent extras, and shows the hotline button and chat section according to an extra and a
 * settings flag. Taps lead to a phone call once CALL_PHONE is granted, to a messenger page after a
 * non-zero-rated notice dialog, or to the in-app FAQ. A disposable set and a progress dialog
 * helper live from onStart to onStop.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.constants.Settings;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnShowInAppFaqListener;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.permission.PermissionActivity;
import ph.com.talribex.globeathome.permission.util.PermissionHelper;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class NeedAnExpertToAssistActivity extends AppCompatActivity {

    public static final String TITLE = "TITLE";
    public static final String MESSAGE = "MESSAGE";
    public static final String SHOW_CALL_HOT_LINE = "SHOW_CALL_HOT_LINE";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.btn_call_hot_line)
    public LinearLayout btnCallHotLine;
    @BindView(R.id.container_chat_with_gie)
    public LinearLayout containerChatWithGie;

    /**
     * Process-wide static state shared with other activities; LandlineHasNoDialToneActivity sets
     * concern before starting the booking flow. Values persist until overwritten.
     */
    public static String concern = "";
    public static boolean isRecurring = false;

    private CompositeDisposable compositeDisposable;
    private ProgressDialogHelper progressDialogHelper;

    public static final int MAKE_CALL_PERMISSION_REQUEST_CODE = 200;

    @OnClick(R.id.btn_chat_with_gie)
    public void chatWithGie() {
        // The messenger page opens only from the dialog's button callback, after the user has seen
        // the non-zero-rated notice.
        DialogUtils.showNonZeroRatedDialog(NeedAnExpertToAssistActivity.this, simpleBtn -> {
            openMessenger(simpleBtn);
        });
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_an_expert_to_assist);
        ButterKnife.bind(this);

        String message = getIntent().getStringExtra(MESSAGE);
        String title = getIntent().getStringExtra(TITLE);
        boolean showCallHotLine = getIntent().getBooleanExtra(SHOW_CALL_HOT_LINE, false);

        // Empty or missing extras keep the texts set in the layout.
        if(!ValidationUtils.isEmpty(title))
            tvTitle.setText(title);
        if(!ValidationUtils.isEmpty(message))
            tvMessage.setText(message);

        // The hotline button stays hidden unless the extra is true.
        btnCallHotLine.setVisibility(showCallHotLine ? View.VISIBLE : View.GONE);
        containerChatWithGie.setVisibility(Settings.CHAT_WITH_GIE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_call_hot_line)
    @SuppressLint("MissingPermission")
    public void onClickBtnCallHotline() {
        // Calls directly when the permission is already held. Otherwise the call waits for
        // onRequestPermissionsResult with MAKE_CALL_PERMISSION_REQUEST_CODE.
        if (PermissionHelper.isPhoneCallPermissionAllowed(this, Manifest.permission.CALL_PHONE)) {
            onCallHotline();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MAKE_CALL_PERMISSION_REQUEST_CODE);
        }
    }

    @OnClick(R.id.btn_faqs)
    public void onReadFAQs() {
        new OnShowInAppFaqListener(this).onInAppFaqClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated on every start, because onStop disposes the previous set and releases the
        // helper.
        compositeDisposable = new CompositeDisposable();

        progressDialogHelper = new ProgressDialogHelper(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

        if (progressDialogHelper != null) {
            progressDialogHelper.onDestroy();
        }
    }

    @SuppressLint("MissingPermission")
    private void onCallHotline() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:(02) 7 555-0100"));
        startActivity(intent);
    }

    private void openMessenger(SimpleBtn button) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://m.me/examplepage"));
        startActivity(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MAKE_CALL_PERMISSION_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, counts as a denial
                // and opens PermissionActivity for CALL_PHONE. Other request codes are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCallHotline();
                } else {
                    PermissionActivity.startActivity(this, Manifest.permission.CALL_PHONE);
                }
                return;
        }
    }
}
