/*
 * Binds the three text-view fields of DashboardCardIncentivisationView to the views with matching
 * ids inside the source view, and fails if any is missing or is not a TextView. There are no click
 * bindings, so unbind only nulls the fields. Calling unbind twice throws IllegalStateException.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DashboardCardIncentivisationView_ViewBinding implements Unbinder {
    private DashboardCardIncentivisationView target;

    /**
     * Searches the card itself, which holds its own inflated layout.
     */
    public DashboardCardIncentivisationView_ViewBinding(DashboardCardIncentivisationView target) {
        this(target, target);
    }

    public DashboardCardIncentivisationView_ViewBinding(DashboardCardIncentivisationView target, View source) {
        this.target = target;

        target.tvRedeemNow = Utils.findRequiredViewAsType(source, R.id.tv_item_redeem_now, "field 'tvRedeemNow'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_item_duration, "field 'tvDuration'", TextView.class);
        target.tvPromoName = Utils.findRequiredViewAsType(source, R.id.tv_item_promo_name, "field 'tvPromoName'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardCardIncentivisationView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRedeemNow = null;
        target.tvDuration = null;
        target.tvPromoName = null;
    }
}
