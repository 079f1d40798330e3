/*
 * Shows one CampaignVoucherData from the launching intent as a title, an optional header and a
 * detail text, and closes when the back button is tapped. ButterKnife.bind fills the view fields,
 * so it must run before the data is written into them.
 */
package ph.com.talribex.globeathome.campaign.graduation.voucher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.graduation.survey.model.CampaignVoucherData;

public class GradVoucherAdditionalDetailsActivity extends AppCompatActivity {

    public static final String EXTRA_VOUCHER_ADDITIONAL_DETAIL = "EXTRA_VOUCHER_ADDITIONAL_DETAIL";

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_voucher_desc_list)
    public TextView tvVoucherDescriptionList;

    @BindView(R.id.tv_voucher_desc_header)
    public TextView tvHeader;

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grad_voucher_description);
        ButterKnife.bind(this);

        // The caller must put a CampaignVoucherData under this key, because its getters are called
        // on it directly below.
        CampaignVoucherData data = getIntent().getParcelableExtra(EXTRA_VOUCHER_ADDITIONAL_DETAIL);

        // A null or empty header hides its view with GONE, so it takes no space, but the text is
        // still set below.
        if(data.getInstructionHeader() == null || data.getInstructionHeader().isEmpty()) {
            tvHeader.setVisibility(View.GONE);
        }

        tvHeader.setText(data.getInstructionHeader());
        tvTitle.setText(data.getInstructionTitle());
        tvVoucherDescriptionList.setText(data.getInstructionDetail());
    }
}
