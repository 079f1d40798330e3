/*
 * Shows a closing screen after troubleshooting or after a sent report. The title, the description
 * and which buttons appear come from intent extras, the current user's account type and a settings
 * flag. Callers may pass TITLE and BTN_TEXT to replace the defaults, and isSendReport picks
 * between report-sent and back-online wording. The finish button restarts LandingActivity in a
 * cleared task. The chat and assistance buttons both pass through
 * DialogUtils.showNonZeroRatedDialog and, from its callback, open the same web address. The FAQ
 * button opens the in-app FAQ.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.constants.Settings;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnShowInAppFaqListener;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class GladYoureBackOnlineActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.btn_finish_troubleshooting)
    public Button btnFinishTroubleShooting;

    @BindView(R.id.btn_need_more_assistance)
    public LinearLayout btnNeedMoreAssistance;

    @BindView(R.id.btn_faqs)
    public Button btnFaqs;

    @BindView(R.id.btn_chat_with_gie)
    public Button btnChatWithGie;

    @BindView(R.id.tv_description)
    public TextView tv_description;

    /**
     * Intent extra keys; ExperiencingSlowInternetActivity sets TITLE. When an extra is missing,
     * the layout's or the default text stays.
     */
    public static final String TITLE = "title";
    public static final String BTN_TEXT = "btn_text";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glad_youre_back_online);

        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(TITLE);
        String btnText = getIntent().getStringExtra(BTN_TEXT);

        if(title != null) {
            tvTitle.setText(title);
        }

        if(btnText != null) {
            btnFinishTroubleShooting.setText(btnText);
        }

        if (getIntent().getBooleanExtra("isSendReport", false)) {
            // An explicit TITLE wins, because the default title is set only when none was passed.
            // The description always follows isSendReport.
            if (title == null) tvTitle.setText(getString(R.string.report_sent));
            tv_description.setText(getString(R.string.report_sent_message));
        } else {
            if (title == null) tvTitle.setText(getString(R.string.glad_you_re_back_online));
            tv_description.setText(getString(R.string.visit_help_support_anytime));
        }

        // Every account type other than POSTPAID gets the FAQ button instead of chat, plus a fixed
        // home label that overrides any BTN_TEXT. This requires a stored user for the current id
        // with a non-null account type.
        if (!AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID")) {
            btnFaqs.setVisibility(View.VISIBLE);
            btnChatWithGie.setVisibility(View.GONE);
            btnFinishTroubleShooting.setText("GO TO HOME");
        }
        // The assistance row depends only on Settings.CHAT_WITH_GIE, not on the account type
        // checked above.
        btnNeedMoreAssistance.setVisibility(Settings.CHAT_WITH_GIE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_chat_with_gie)
    public void onClickChatWithGie() {
        DialogUtils.showNonZeroRatedDialog(GladYoureBackOnlineActivity.this, button -> {
            openMessengerChat(button);
        });
    }

    @OnClick(R.id.btn_finish_troubleshooting)
    public void onFinishTroubleshooting() {
        Intent intent = new Intent(this, LandingActivity.class);
        // Clears the task so the landing screen is the only one left. finish() only marks this
        // activity to close, so the form trigger below still runs.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

        //Medallia Form Trigger
        MedalliaHelper.triggerFormByRule(null, "Basic Troubleshooting", LoginStatePrefs.getCurrentUserId());
    }

    @OnClick(R.id.btn_need_more_assistance)
    public void onNeedMoreAssistance() {
        DialogUtils.showNonZeroRatedDialog(GladYoureBackOnlineActivity.this, button -> {
            openMessengerHelp(button);
        });
    }

    @OnClick(R.id.btn_faqs)
    public void onReadFAQs() {
        new OnShowInAppFaqListener(this).onInAppFaqClick();
    }

    /**
     * Starts an ACTION_VIEW intent for a fixed address and leaves the choice of handling app to
     * the system.
     */
    private void openMessengerChat(SimpleBtn button) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://m.me/example"));
        startActivity(intent);
    }

    private void openMessengerHelp(SimpleBtn button) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://m.me/example"));
        startActivity(intent);
    }

}
