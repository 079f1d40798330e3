/*
 * Shows details of one content partner, passed in as a JSON intent extra together with an account
 * number extra. It fills the header, the account number and an access line, plus entitlement and
 * expiry for partners that are not add-ons. onCreate binds the views after setting the layout,
 * parses the partner with Gson and picks the text by add-on status and account type. It then logs
 * a more-info view analytics event with the partner id. The back control calls onBackPressed.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class MoreInfoActivity extends AppCompatActivity {

    public static final String PARAM_PARTNER = "param_partner";
    public static final String PARAM_ACCT_NO = "param_acct_no";

    @BindView(R.id.tv_header)
    public TextView tvHeader;
    @BindView(R.id.tv_account_number)
    public TextView tvAccountNo;
    @BindView(R.id.tv_access_left)
    public TextView tvAccessLeft;
    @BindView(R.id.tv_lbl_ent_or_nextbill)
    public TextView tvLblEntOtNextBill;
    @BindView(R.id.tv_entitlement)
    public TextView tvEntitlement;
    @BindView(R.id.tv_expiry)
    public TextView tvExpiry;
    @BindView(R.id.ll_expiry_container)
    public LinearLayout llExpiryContainer;

    @OnClick(R.id.back)
    public void onClickBack(){

        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info);
        ButterKnife.bind(this);

        // PARAM_PARTNER must hold ContentPartner JSON; when ValidationUtils.isEmpty reports it
        // empty, nothing below is filled or logged and the layout's defaults remain.
        String partner = getIntent().getStringExtra(PARAM_PARTNER);
        String accountNo = getIntent().getStringExtra(PARAM_ACCT_NO);

        // The account is looked up by the logged-in user's id, not by the account number extra;
        // only its type is used, in the add-on branch.
        Account account = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId());

        if (!ValidationUtils.isEmpty(partner)) {

            ContentPartner contentPartner = new Gson().fromJson(partner, ContentPartner.class);

            tvAccountNo.setText(accountNo);

            // Built for both branches but shown only for partners that are not add-ons; e.g.
            // remaining 5 with unit "days" gives "5 days access left".
            String accessLeft = contentPartner.getSpiels().getRemaining() + " " + contentPartner.getSpiels().getRemainingUom() + " access left";

            if (contentPartner.isAddon()) {

                // The comparison ignores case, so any casing of POSTPAID shows the postpaid
                // pricing text; every other type shows name and duration instead, e.g. "Name: 30
                // days access".
                if (account.getAccountType().equalsIgnoreCase("POSTPAID")) {
                    tvAccessLeft.setText(contentPartner.getFormattedPricingPostpaid());

                } else {

                    String access = contentPartner.getPartnerName() + ": " + contentPartner.getDuration() + " " + contentPartner.getDurationUom() + " access";
                    tvAccessLeft.setText(access);

                }

                // Add-ons show no entitlement or expiry, so the label, the value and the expiry
                // row are hidden.
                tvLblEntOtNextBill.setVisibility(View.GONE);
                tvEntitlement.setVisibility(View.GONE);
                llExpiryContainer.setVisibility(View.GONE);

            } else {

                tvAccessLeft.setText(accessLeft);

                tvLblEntOtNextBill.setText(getString(R.string.freebie_entitlement));
                // The expiration date is parsed with the ISO-style pattern ending in a literal Z
                // and rewritten as a short month, day and year through the helper named for GMT+8.
                tvExpiry.setText(
                        DateUtils.formatStringDateInGMTplus8(
                                contentPartner.getExpirationDate(),
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "MMM d, yyyy"));

                String entitlement = contentPartner.getDuration() + " " + contentPartner.getDurationUom();
                tvEntitlement.setText(entitlement);

            }

            tvHeader.setText(contentPartner.getPartnerName());

            PostAnalyticsManager.INSTANCE.logEventForContent(
                    AnalyticsDictionary.CONTENT_MORE_INFO_VIEW,
                    this,
                    ActionEvent.VIEW_LOAD.getAction(),
                    contentPartner.getPartnerId());

        }
    }

}
