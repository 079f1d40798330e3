/*
 * Lets the user pick a modem model from a one-column list, then shows an instructions panel for
 * that model and finally passes the choice on. Two sibling containers, the selection list and the
 * instructions, are toggled with INVISIBLE/VISIBLE. Inside the instructions panel, a
 * how-to-connect section and a proceed section are toggled with VISIBLE/GONE. The listener
 * callbacks store the chosen vendor in selectedVendor, which the proceed button later sends on;
 * when the launching intent already names a modem, onCreate skips the list and opens the proceed
 * section directly. Extras read in onCreate decide whether the choice goes back as an activity
 * result or on to AutoVerifyActivity.
 */
package ph.com.talribex.globeathome.login.verify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.verify.adapter.ModemSelectionAdapter;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class ModemSelectionActivity extends AppCompatActivity implements ModemSelectListener {


    /**
     * Vendor names serve both as labels handed to the adapter and as keys compared with equals, so
     * matching is exact and case-sensitive.
     */
    public static final String HUAWEI = "Huawei";
    public static final String HUAWEI_V2 = "Huawei V2";
    public static final String FENDI = "Fendi";
    public static final String THE_BOX = "The Box";
    public static final String SHANGHAI_BOOST = "Shanghai Boost";
    public static final String TOZED = "Tozed";
    public static final String TOZED2 = "Tozed2";
    public static final String NOTION = "Notion";
    public static final String HUAWEI_2CA = "Huawei 2CA";

    /**
     * Intent extra keys shared with callers; EXTRA_SELECTED_MODEM is also written into the result
     * or forwarded intent, and EXTRA_NEED_AUTH into the result.
     */
    public static final String EXTRA_DETECTED_ADDRESS = "extra_detected_address";
    public static final String EXTRA_USE_HACK = "extra_use_hack";
    public static final String EXTRA_DISPLAY_SELECTION = "extra_display_selection";
    public static final String EXTRA_SELECTED_MODEM = "extra_selected_modem";
    public static final String EXTRA_FROM_LANDING = "extra_from_landing";
    public static final String EXTRA_NEED_AUTH = "extra_need_auth";

    private final int REQUEST_INSTRUCTIONS = 10001;

    private String detectedAddress;
    /**
     * Last vendor chosen through a listener callback or the EXTRA_SELECTED_MODEM extra; it stays
     * null until one of those runs, and the proceed button sends it unchanged.
     */
    private String selectedVendor;
    /**
     * These flags stay false unless the matching extra is present; useHack is also handed to the
     * adapter.
     */
    private boolean useHack = false;
    private boolean fromLanding = false;
    private boolean needAuth = false;
    /**
     * pageType and mCustomerIdentifier come from the "verif_type" and "mob_num" extras, stay null
     * if those are absent, and are only relayed to AutoVerifyActivity.
     */
    private String pageType;
    private String mCustomerIdentifier;

    @Override
    public void populateModemInstructions(int image, int stepImage, String vendor) {
        selectedVendor = vendor;

        howToConnectContainer.setVisibility(View.VISIBLE);
        proceedContainer.setVisibility(View.GONE);

        //set texts for different steps
        if (vendor.equals(HUAWEI)) {
            txtStep2.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_2_tozed)));
            txtStep3.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_3, String.format(getString(R.string.url_custom), "modemhelp.example/"))));

            imgStep.setVisibility(View.VISIBLE);
            imgStepTall.setVisibility(View.GONE);
        } else if (vendor.equals(HUAWEI_V2) || vendor.equals(HUAWEI_2CA)) {
            txtStep2.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_2_tozed)));
            txtStep3.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_3, String.format(getString(R.string.url_custom), "modemhelp.example/"))));

            imgStep.setVisibility(View.VISIBLE);
            imgStepTall.setVisibility(View.GONE);
        } else if (vendor.equals(SHANGHAI_BOOST)) {
            txtStep2.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_2_tozed)));
            txtStep3.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_3, String.format(getString(R.string.url_custom), "modemhelp.example/"))));

            imgStep.setVisibility(View.VISIBLE);
            imgStepTall.setVisibility(View.GONE);
        } else if (vendor.equals(FENDI)) {
            txtStep2.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_2_tozed)));
            txtStep3.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_3, String.format(getString(R.string.url_custom), "modemhelp.example/"))));

            imgStep.setVisibility(View.VISIBLE);
            imgStepTall.setVisibility(View.GONE);
        } else if (vendor.equals(TOZED)) {
            txtStep2.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_2_tozed)));
            txtStep3.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_3, String.format(getString(R.string.url_custom), "modemhelp.example/"))));

            imgStep.setVisibility(View.VISIBLE);
            imgStepTall.setVisibility(View.GONE);
        } else if (vendor.equals(NOTION)) {
            txtStep2.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_2_tozed)));
            txtStep3.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_3, String.format(getString(R.string.url_custom), "modemhelp.example/"))));

            imgStep.setVisibility(View.VISIBLE);
            imgStepTall.setVisibility(View.GONE);
        } else {
            txtStep2.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_2_tozed)));
            txtStep3.setText(TextUtils.getHtmlSpannedText(getString(R.string.modem_instructions_step_3, String.format(getString(R.string.url_custom), "modemhelp.example/"))));
            imgStep.setVisibility(View.VISIBLE);
            imgStepTall.setVisibility(View.GONE);
            imgStepTall.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hpw_modem_tozed_bottom_sg10));
        }


        // The listener is set again on each call; it ignores the vendor and opens the same help
        // URL every time.
        modemLinkout.setOnClickListener(v -> {
            openHelpUrl(v);
        });

        // These drawables are applied after the branch, so the caller's stepImage, not the vendor
        // branch, decides the regular step picture.
        imgModem.setImageDrawable(ContextCompat.getDrawable(this, image));
        imgStep.setImageDrawable(ContextCompat.getDrawable(this, stepImage));
    }

    @Override
    public void populateProceedInstructions(int image, int proceedImage, String vendor) {
        selectedVendor = vendor;

        howToConnectContainer.setVisibility(View.GONE);
        proceedContainer.setVisibility(View.VISIBLE);

        if (vendor.equals(THE_BOX)) {
            ivProceedTall.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_modem_thebox));
            ivProceed.setVisibility(View.GONE);
            ivProceedTall.setVisibility(View.VISIBLE);
        } else {
            ivProceed.setImageDrawable(ContextCompat.getDrawable(this, proceedImage));
            ivProceed.setVisibility(View.VISIBLE);
            ivProceedTall.setVisibility(View.GONE);
        }
        imgModem.setImageDrawable(ContextCompat.getDrawable(this, image));
        ivProceed.setImageDrawable(ContextCompat.getDrawable(this, proceedImage));
    }

    @Override
    public void showModemInstructions() {
        // INVISIBLE rather than GONE keeps the hidden list occupying its layout space.
        llModemSelectionContainer.setVisibility(View.INVISIBLE);
        llModemInstructionsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned by the bind call in onCreate; these are null before it, so calling the populate or
     * show methods earlier would throw.
     */
    @BindView(R.id.img_modem_instructions_modem)
    public ImageView imgModem;

    @BindView(R.id.img_modem_instructions_step)
    public ImageView imgStep;

    @BindView(R.id.img_modem_instructions_step_tall)
    public ImageView imgStepTall;

    @BindView(R.id.txt_modem_step_2)
    public TextView txtStep2;

    @BindView(R.id.txt_modem_step_3)
    public TextView txtStep3;

    @BindView(R.id.txt_modem_linkout)
    public TextView modemLinkout;

    @BindView(R.id.ll_modem_instructions_container)
    public LinearLayout llModemInstructionsContainer;

    @BindView(R.id.ll_modem_selection_container)
    public LinearLayout llModemSelectionContainer;

    @BindView(R.id.rv_modems)
    public RecyclerView rvModems;

    @BindView(R.id.container_how_to_connect)
    public View howToConnectContainer;

    @BindView(R.id.container_proceed)
    public View proceedContainer;

    @BindView(R.id.img_modem_instructions_proceed)
    public ImageView ivProceed;

    @BindView(R.id.img_modem_instructions_proceed_tall)
    public ImageView ivProceedTall;

    @BindView(R.id.btn_modem_instructions_change)
    public TextView btnChangeModem;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modem_selection);
        // Must follow setContentView so the bound ids exist in the inflated layout; everything
        // below relies on the bound fields.
        ButterKnife.bind(this);

        detectedAddress = getIntent().getStringExtra(EXTRA_DETECTED_ADDRESS);

        // The title changes whenever the extra is present, even when its value is false.
        if (getIntent().hasExtra(EXTRA_USE_HACK)) {
            useHack = getIntent().getBooleanExtra(EXTRA_USE_HACK, false);
            tvTitle.setText(getString(R.string.connect_to_modem_title));
        }

        if (getIntent().hasExtra("verif_type")) {
            pageType = getIntent().getStringExtra("verif_type");
        }
        if (getIntent().hasExtra("mob_num")) {
            mCustomerIdentifier = getIntent().getStringExtra("mob_num");
        }
        if (getIntent().hasExtra(EXTRA_FROM_LANDING)) {
            fromLanding = getIntent().getBooleanExtra(EXTRA_FROM_LANDING, false);
        }
        if (getIntent().hasExtra(EXTRA_NEED_AUTH)) {
            needAuth = getIntent().getBooleanExtra(EXTRA_NEED_AUTH, false);
        }


        // A span count of 1 makes the grid a single column.
        rvModems.setLayoutManager(new GridLayoutManager(this, 1));

        // The order of this array is the order the modems appear in the list.
        String[] modems = new String[]{
                HUAWEI_2CA,
                SHANGHAI_BOOST,
                HUAWEI,
                THE_BOX,
                FENDI,
                HUAWEI_V2,
                TOZED,
                NOTION
        };

        // The activity is passed twice, once as context and once as the ModemSelectListener that
        // implements the callbacks above.
        rvModems.setAdapter(new ModemSelectionAdapter(this, modems, this, useHack));


        // A non-empty EXTRA_SELECTED_MODEM skips the list: the change button is hidden and the
        // proceed section opens for that vendor.
        if (getIntent().hasExtra(EXTRA_SELECTED_MODEM) && !getIntent().getStringExtra(EXTRA_SELECTED_MODEM).equals("")) {
            selectedVendor = getIntent().getStringExtra(EXTRA_SELECTED_MODEM);
            btnChangeModem.setVisibility(View.INVISIBLE);

            //auto trigger
            showModemInstructions();

            // Defaults used for THE_BOX and for any name not matched below. For example, "Fendi"
            // ends with fendi and img_modem_fendi passed to populateProceedInstructions, while
            // TOZED and HUAWEI_2CA return early after passing one drawable for both arguments.
            int image = R.drawable.thebox;
            int stepImage = R.drawable.img_modem_thebox;

            if (selectedVendor.equals(HUAWEI)) {
                image = R.drawable.huawei;
                stepImage = R.drawable.img_modem_huawei;
            } else if (selectedVendor.equals(HUAWEI_V2)) {
                image = R.drawable.huawei_v2;
                stepImage = R.drawable.img_modem_huawei_v2;
            } else if (selectedVendor.equals(SHANGHAI_BOOST)) {
                image = R.drawable.shanghai_boost;
                stepImage = R.drawable.img_modem_shanghai;
            } else if (selectedVendor.equals(FENDI)) {
                image = R.drawable.fendi;
                stepImage = R.drawable.img_modem_fendi;
            } else if (selectedVendor.equals(TOZED)) {
                image = R.drawable.hpw_modem_tozed_sg10;
                stepImage = R.drawable.hpw_modem_tozed_sg10;
                populateProceedInstructions(image, stepImage, selectedVendor);
                return;
            } else if (selectedVendor.equals(NOTION)) {
                image = R.drawable.notion;
                stepImage = R.drawable.img_modem_notion;
            } else if (selectedVendor.equals(HUAWEI_2CA)) {
                image = R.drawable.huawei_2ca;
                stepImage = R.drawable.huawei_2ca;
                populateProceedInstructions(image, stepImage, selectedVendor);
                return;
            }

            populateProceedInstructions(image, stepImage, selectedVendor);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so with this extra set the list replaces the instructions each
        // time the activity returns, including right after an auto-triggered selection in
        // onCreate.
        if (getIntent().getBooleanExtra(EXTRA_DISPLAY_SELECTION, false)) {
            showModemSelection();
        }
    }

    @OnClick(R.id.btn_proceed)
    public void gotoAutoverifyActivity() {
        // With fromLanding, the choice and needAuth go back to the caller with RESULT_OK and this
        // activity finishes. Otherwise AutoVerifyActivity is started with the verification extras
        // relayed, and this activity stays on the back stack.
        if (fromLanding) {
            Intent result = new Intent();
            result.putExtra(EXTRA_SELECTED_MODEM, selectedVendor);
            result.putExtra(EXTRA_NEED_AUTH, needAuth);
            setResult(RESULT_OK, result);
            finish();
        } else {
            Intent intent = new Intent(ModemSelectionActivity.this, AutoVerifyActivity.class);
            intent.putExtra("verif_type", pageType);
            intent.putExtra("mob_num", mCustomerIdentifier);
            intent.putExtra(EXTRA_SELECTED_MODEM, selectedVendor);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        }
    }

    @OnClick(R.id.img_toolbar_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_modem_instructions_change)
    public void onClickChangeSelection() {
        showModemSelection();
    }

    @OnClick(R.id.btn_modem_instructions_open)
    public void onClickGotoModemDashboard() {
        String url;
        // selectedVendor must already be set, since equals is called on it; both branches build
        // the URL from url_custom with the same path.
        if (selectedVendor.equals(HUAWEI))
            url = String.format(getString(R.string.url_custom), "modemhelp.example/");
        else
            url = String.format(getString(R.string.url_custom), "modemhelp.example/");

        MiscUtils.openUrl(this, url);
    }

    private void showModemSelection() {
        // Reverse of showModemInstructions, reached from the change button and from the
        // EXTRA_DISPLAY_SELECTION check in onResume.
        llModemInstructionsContainer.setVisibility(View.INVISIBLE);
        llModemSelectionContainer.setVisibility(View.VISIBLE);
    }

    private void openHelpUrl(View v) {
        String url = String.format(getString(R.string.url_custom), "modemhelp.example/");
        // The URL is opened with the base context rather than the activity itself.
        MiscUtils.openUrl(getBaseContext(), url);
    }
}
