/*
 * Looks up the voucher screen's views once from the inflated root and exposes them as public
 * fields for DiorVoucherCodeComponentImpl to fill. Back and learn-more clicks are forwarded to the
 * Event. The recycler is given the shared adapter with a linear layout.
 */
package ph.com.talribex.globeathome.dior.voucher.codes;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponent;

public class DiorVoucherCodeComponent extends AbstractDIComponent<IDiorVoucherCode.Event> {

    public RecyclerView rvVoucherCodes;
    public TextView tvHeader;

    public TextView tvDescription;
    public TextView tvTitle;
    public ImageView imgVoucherHeader;
    public ImageView imgBack;
    public Button btnLearnMore;

    public DiorVoucherCodeComponent(View rootView,
                                    IDiorVoucherCode.Event event,
                                    DiorVoucherCodeAdapter adapter,
                                    Context context) {
        super(rootView, event);

        // Views
        rvVoucherCodes = rootView.findViewById(R.id.rv_voucher_codes);
        // tvHeader receives the description passed to setHeaderContent, while tvDescription holds
        // the title-specific note.
        tvHeader = rootView.findViewById(R.id.tv_voucher_header);

        tvDescription = rootView.findViewById(R.id.tv_voucher_description);
        tvTitle = rootView.findViewById(R.id.tv_title);
        imgVoucherHeader = rootView.findViewById(R.id.img_voucher_header);
        imgBack = rootView.findViewById(R.id.img_back);
        btnLearnMore = rootView.findViewById(R.id.btn_learn_how_to_activate);

        imgBack.setOnClickListener(v -> event.onClickBack());
        btnLearnMore.setOnClickListener(v -> event.onLearnMoreClick());

        // Setup RecyclerView
        rvVoucherCodes.setAdapter(adapter);
        // A LinearLayoutManager built from just a context lays rows out vertically.
        rvVoucherCodes.setLayoutManager(new LinearLayoutManager(context));
    }
}
