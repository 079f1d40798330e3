/*
 * Shows a confirmation screen for a prepaid content partner passed in as JSON and lets the user
 * activate it. Tapping activate does one of two things. If the partner requires terms, it opens a
 * separate subscription screen. Otherwise it shows a progress dialog and asks the presenter for an
 * activation URL. A successful reply opens that URL in the in-app browser for a result, and coming
 * back from the browser restarts the dashboard in a fresh task. Back, from the icon or the system
 * key, restarts the landing screen instead. On destroy, a form trigger fires with the partner name
 * whenever a partner was parsed.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.HashMap;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.premiumsubscriptions.DlifeViuActivity;
import ph.com.talribex.globeathome.utils.TextUtils;

public class PrepaidContentSuccessActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<PrepaidContentSuccessView,
        PrepaidContentSuccessPresenter> implements PrepaidContentSuccessView {

    /**
     * Intent extra key holding the ContentPartner serialised as a JSON string, which onCreate
     * parses with Gson.
     */
    public static final String EXTRA_PARTNER = "extra_partner";

    @BindView(R.id.tv_content_sub_message)
    public TextView tvPartnerDesc, tvPartnerName, tvSubMessage;

    /**
     * Request code for the in-app browser launch; onActivityResult matches on it to route to the
     * dashboard.
     */
    private static final int REQUEST_PREPAID_CONTENT = 10200;

    private ContentPartner mContentPartner;
    private ProgressDialogHelper mProgressDialog;

    @Override
    public PrepaidContentSuccessPresenter createPresenter() {
        return new PrepaidContentSuccessPresenter(this);
    }

    /**
     * Marks the dashboard to reload postpaid contents, then starts it in a new task with the old
     * task cleared, so back cannot return to this screen or those beneath it.
     */
    private void gotoDashboard() {
        DashboardActivity.setShouldRefreshPostpaidContents(true);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, so any result code, cancel included, leads to the
        // dashboard.
        if (requestCode == REQUEST_PREPAID_CONTENT) {
            gotoDashboard();
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes to the landing screen, the same as the back icon, instead of popping to
        // the previous activity.
        onClickBack();
    }

    private void onStartGetActivationUrl() {
        mProgressDialog.show();
        // The logged-in user id serves as the customer identifier; the dialog stays visible until
        // a presenter callback hides it.
        getPresenter().getActivationUrl(LoginStatePrefs.getCurrentUserId(), mContentPartner.getPartnerId());
    }

    private void redirectToViuTnc() {
        Intent intent = new Intent(this, DlifeViuActivity.class);
        intent.putExtra("SUBSCRIPTION_TYPE", "VIU_FREEBIE");
        intent.putExtra("HAS_VIU", true);
        intent.putExtra("content_partner", new Gson().toJson(mContentPartner));
        startActivity(intent);
    }

    @OnClick(R.id.btn_activate_now)
    public void onClickActivateNow() {
        // Partners that require terms go to a separate screen carrying the partner as JSON, and no
        // activation request is made from here in that branch.
        if (mContentPartner.isShowTnc()) {
            redirectToViuTnc();
        } else {
            onStartGetActivationUrl();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        Intent intent = new Intent(this, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_content_success);
        ButterKnife.bind(this);

        mProgressDialog = new ProgressDialogHelper(this);

        // Partner fields are read only when extras exist; otherwise mContentPartner stays null.
        if (getIntent().getExtras() != null) {
            mContentPartner = new Gson().fromJson(getIntent().getStringExtra(EXTRA_PARTNER), ContentPartner.class);
            // Builds "name for uom price", e.g. name A, uom U and price 99 become "A for U 99".
            StringBuilder partnerInfo = new StringBuilder();
            partnerInfo.append(mContentPartner.getPartnerName())
                    .append(" for ").append(mContentPartner.getSubscriptionPriceUom())
                    .append(" ").append(mContentPartner.getSubscriptionPrice());
            tvPartnerName.setText(partnerInfo.toString());
            tvSubMessage.setText(getString(R.string.prepaid_content_sub_message,
                    TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId())));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no partner was parsed; the trimmed partner name is sent under key
        // vocContent with the label "Paid Content Add-On" and the current user id.
        if (mContentPartner != null) {
            MedalliaHelper.triggerFormByRule(new HashMap<String, Object>() {{
                put("vocContent", mContentPartner.getPartnerName().trim());
            }}, "Paid Content Add-On", LoginStatePrefs.getCurrentUserId());
        }

    }

    @Override
    public void onFailedGetActivationUrl(Throwable throwable) {
        mProgressDialog.hide();
    }

    @Override
    public void onStop() {
        // The progress dialog helper is torn down in onStop, before super runs.
        mProgressDialog.onDestroy();
        super.onStop();
    }

    @Override
    public void onSuccessGetActivationUrl(ContentActivateResponse contentActivateResponse) {
        mProgressDialog.hide();
        Intent intent = new Intent(this, InAppBrowserActivity.class);
        // The URL comes from the response result, and launching for result with
        // REQUEST_PREPAID_CONTENT means leaving the browser reaches onActivityResult and then the
        // dashboard.
        intent.putExtra("key_url",
                contentActivateResponse.getResult().getActivationUrl());
        intent.putExtra("extra_force_desktop_site", true);
        startActivityForResult(intent, REQUEST_PREPAID_CONTENT);
    }
}
