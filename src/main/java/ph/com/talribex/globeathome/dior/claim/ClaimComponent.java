/*
 * Looks up the claim screen's widgets in the inflated root view and attaches the voucher adapter
 * to a vertical list. It forwards the two button taps to the event handler as home and voucher
 * clicks.
 */
package ph.com.talribex.globeathome.dior.claim;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponent;

public class ClaimComponent extends AbstractDIComponent<IClaim.Event> {
    public TextView tvSpiels;

    public ClaimComponent(View rootView, Context context, ClaimAdapter adapter, IClaim.Event event) {
        super(rootView, event);
        RecyclerView rvClaim = rootView.findViewById(R.id.rv_claim);
        rvClaim.setAdapter(adapter);
        rvClaim.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Kept public so the view wrapper can write the promo sentence into it.
        this.tvSpiels = rootView.findViewById(R.id.tv_spiels);
        Button btnShowNow = rootView.findViewById(R.id.btn_show_me);
        Button btnAlreadyConnected = rootView.findViewById(R.id.btn_already_connected);
        btnShowNow.setOnClickListener(v -> handleHomeClick(v));
        // The already-connected button maps to the voucher click, which also sends the voucher
        // deep-link event.
        btnAlreadyConnected.setOnClickListener(v -> handleVoucherClick(v));
    }

    private void handleHomeClick(View view) {
        getEvent().onHomeClick();
    }

    private void handleVoucherClick(View view) {
        getEvent().onVoucherClick();
    }
}
