/*
 * Shows one voucher code with its expiry, title, header image and description, all read from the
 * launching intent's extras, and lets the user copy the code or open instruction and terms pages.
 * onCreate builds a one-item list for VoucherCodesAdapter, whose callback copies the tapped code
 * to the clipboard and shows a toast. The instruction and terms buttons each read a
 * CampaignVoucherData from a different extra and pass it to GradVoucherAdditionalDetailsActivity
 * under that screen's single key, so one detail screen serves both.
 */
package ph.com.talribex.globeathome.campaign.graduation.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.CampaignVoucherData;
import ph.com.talribex.globeathome.http.model.VoucherCode;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherCodesAdapter;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class GradVoucherCodeActivity extends AppCompatActivity {

    /**
     * Keys a launcher uses to pass the voucher. Code, expiry, title, header and description are
     * strings, while instruction and terms are CampaignVoucherData parcelables.
     */
    public static final String EXTRA_VOUCHER_CODE = "EXTRA_VOUCHER_CODE";
    public static final String EXTRA_VOUCHER_EXPIRY = "EXTRA_VOUCHER_EXPIRY";
    public static final String EXTRA_VOUCHER_TITLE = "EXTRA_VOUCHER_TITLE";
    public static final String EXTRA_VOUCHER_HEADER = "EXTRA_VOUCHER_HEADER";
    public static final String EXTRA_VOUCHER_DESCRIPTION = "EXTRA_VOUCHER_DESCRIPTION";
    public static final String EXTRA_VOUCHER_INSTRUCTION = "EXTRA_VOUCHER_INSTRUCTION";
    public static final String EXTRA_VOUCHER_TERMS = "EXTRA_VOUCHER_TERMS";

    @BindView(R.id.rv_voucher_codes)
    public RecyclerView rvVoucherCodes;

    @BindView(R.id.tv_voucher_header)
    public TextView tvHeader;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.img_voucher_header)
    public ImageView imgVoucherHeader;

    private VoucherCodesAdapter mVoucherCodesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grad_voucher_code);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(EXTRA_VOUCHER_TITLE);

        tvTitle.setText(title);

        // The header extra holds the name of a drawable resource
        String imgDrawableName = getIntent().getStringExtra(EXTRA_VOUCHER_HEADER);
        // getIdentifier resolves the name to a drawable id in this package at runtime. A null or
        // empty name leaves the image view as the layout set it.
        if(!ValidationUtils.isEmpty(imgDrawableName)) {
            int drawableResId = getResources().getIdentifier(imgDrawableName, "drawable", getPackageName());
            imgVoucherHeader.setImageResource(drawableResId);
        }

        String description = getIntent().getStringExtra(EXTRA_VOUCHER_DESCRIPTION);
        // With no description, the header keeps the text the layout gave it.
        if(!ValidationUtils.isEmpty(description)) {
            tvHeader.setText(description);
        }

        // The adapter takes a list, so the single code from the extras is wrapped in a one-element
        // list.
        List<VoucherCode> codes = new ArrayList<>();
        VoucherCode code = new VoucherCode();
        code.setCode(getIntent().getStringExtra(EXTRA_VOUCHER_CODE));
        code.setExpiry(getIntent().getStringExtra(EXTRA_VOUCHER_EXPIRY));
        codes.add(code);

        mVoucherCodesAdapter = new VoucherCodesAdapter(this, voucherCode -> {
            copyCodeToClipboard(voucherCode);
        }, codes);
        rvVoucherCodes.setAdapter(mVoucherCodesAdapter);
        rvVoucherCodes.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_learn_how_to_activate)
    public void onClickHowToUse() {
        // The extra is passed on as read, and the detail screen reads it back under its own key.
        CampaignVoucherData data = getIntent().getParcelableExtra(EXTRA_VOUCHER_INSTRUCTION);
        Intent intent = new Intent(this, GradVoucherAdditionalDetailsActivity.class);
        intent.putExtra(GradVoucherAdditionalDetailsActivity.EXTRA_VOUCHER_ADDITIONAL_DETAIL, data);
        startActivity(intent);
    }

    @OnClick(R.id.btn_terms)
    public void onClickShowTerms() {
        // Same flow as the instruction button, but it reads the terms extra.
        CampaignVoucherData data = getIntent().getParcelableExtra(EXTRA_VOUCHER_TERMS);
        Intent intent = new Intent(this, GradVoucherAdditionalDetailsActivity.class);
        intent.putExtra(GradVoucherAdditionalDetailsActivity.EXTRA_VOUCHER_ADDITIONAL_DETAIL, data);
        startActivity(intent);
    }

    /**
     * Copies only the code string, not the expiry, then confirms with a short toast.
     */
    private void copyCodeToClipboard(VoucherCode code) {
        MiscUtils.copyTextToClipboard(getBaseContext(), code.getCode());
        Toast.makeText(getBaseContext(), getBaseContext().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }
}
