/*
 * Shows the voucher screen for the logged-in user through a presenter that talks back over the
 * HohohomeVoucherCodeView interface. onCreate inflates the layout, binds the views, creates and
 * attaches the presenter, and then asks it to load details for the current user id. The presenter
 * answers through onUpdateDLifeVoucherDesc, which fills in the access, validity and subscription
 * texts and wires the activate button. The presenter is detached in onDestroy, and the nested
 * Utils class builds the intent that opens this screen.
 */
package ph.com.talribex.globeathome.vouchers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.premiumsubscriptions.DlifeViuActivity;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.HtmlCompat;
import ph.com.talribex.globeathome.utils.ValidationUtils;
import ph.com.talribex.globeathome.vouchers.kt.HohohomeVoucherCodeActivityData;
import ph.com.talribex.globeathome.vouchers.kt.HohohomeVoucherCodePresenter;
import ph.com.talribex.globeathome.vouchers.kt.HohohomeVoucherCodeView;

import org.threeten.bp.LocalDateTime;

public class HohohomeVoucherCodeActivity extends AppCompatActivity implements HohohomeVoucherCodeView {

    public static final String TAG = HohohomeVoucherCodeActivity.class.getSimpleName();
    /**
     * Created fresh in every onCreate and used until onDestroy detaches it.
     */
    private HohohomeVoucherCodePresenter hohohomeVoucherCodePresenter;

    /**
     * These bound views are not private because HohohomeVoucherCodeActivity_ViewBinding assigns
     * the fields directly from outside the class.
     */
    @BindView(R.id.tv_access_details) public TextView tvAccessDetails;
    @BindView(R.id.tv_voucher_validity) public TextView tvFreeDLifeValidity;
    @BindView(R.id.tv_existing_dlife_note) public TextView tvSubDLifeValidity;
    @BindView(R.id.btn_activate_dlife) public Button btnActivateDLife;
    @BindView(R.id.btn_back) public ImageView btnBack;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens DlifeViuActivity with fixed extras: the subscription type string and a HAS_DLIFE flag
     * set to true.
     */
    private void onActivateDLifeClicked(View view) {
        Intent intent = new Intent(HohohomeVoucherCodeActivity.this, DlifeViuActivity.class);
        intent.putExtra("SUBSCRIPTION_TYPE", "DLIFE_BB_PREPAID_FREE");
        intent.putExtra("HAS_DLIFE", true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hohohome_voucher_codes);
        // Binding has to follow setContentView so the required views can be found in the inflated
        // layout. It also has to come before any field is used, as btnBack is a few lines below.
        ButterKnife.bind(this);
        hohohomeVoucherCodePresenter = HohohomeVoucherCodePresenter.create();
        hohohomeVoucherCodePresenter.onAttachedView(this);
        // The view is attached first, so the presenter has a target when the details it loads
        // arrive.
        hohohomeVoucherCodePresenter.updateVoucherCodeDetails(LoginStatePrefs.getCurrentUserId());
        btnBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hohohomeVoucherCodePresenter.onDettachedView();
    }

    @Override
    public void onUpdateDLifeVoucherDesc(HohohomeVoucherCodeActivityData response) {

        // The heading text is the same three-month string whatever the response holds.
        tvAccessDetails.setText(getResources().getText(R.string.free_access_for_3_months));
        // Text shown when the response has no free validity description, about three months from
        // now; a present description replaces it.
        String freeDLifeValidDate = DateUtils.getFormattedDateStringFromLocalDateTime(LocalDateTime.now().plusDays(3L * 30L), "MMMM dd, yyyy");

        // When a free validity description is present, it is parsed and reformatted as an
        // abbreviated month with a period, an unpadded day and the year, using the default locale.
        // The fallback instead uses the full month name and a zero-padded day, so the two paths
        // produce differently shaped dates.
        if(!ValidationUtils.isEmpty(response.getFreeDlifeValidityDesc())) {
            Date freeDlifeValidity = DateUtils.getLocalDate(response.getFreeDlifeValidityDesc());
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM. d, yyyy");
            freeDLifeValidDate = outputFormat.format(freeDlifeValidity);
        }

        tvFreeDLifeValidity.setText(HtmlCompat.fromHtml(getResources().getString(R.string.you_may_claim_your_access_until_x, freeDLifeValidDate)));

        // The note starts hidden on every update and is shown only for a non-null subscription
        // description. An empty string still counts as present.
        tvSubDLifeValidity.setVisibility(View.GONE);
        if(response.getSubDLifeValidityDesc() != null) {
            tvSubDLifeValidity.setVisibility(View.VISIBLE);
            tvSubDLifeValidity.setText(HtmlCompat.fromHtml(getResources().getString(
                    R.string.you_currently_have_an_existing_disneylife_subscription_expiring_on_x_you_may_find_more_details_in_your_dashboard
                    , response.getSubDLifeValidityDesc())));
        }

        btnActivateDLife.setText(getResources().getText(R.string.activate_disneylife_all_caps));
        // The click listener is only set here, so the button does nothing until the presenter has
        // delivered a response.
        btnActivateDLife.setOnClickListener(HohohomeVoucherCodeActivity.this::onActivateDLifeClicked);
    }

    /**
     * Builds an explicit intent for this activity with no extras; the screen takes all its data
     * from the presenter.
     */
    public static class Utils {
        public static Intent newIntent(Context context) {
            return new Intent(context, HohohomeVoucherCodeActivity.class);
        }
    }
}
