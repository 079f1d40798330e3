/*
 * Connects PremiumSubscriptionsView's rvSubscriptions field to the rv_subscriptions view and
 * clears it on unbind. ButterKnife.bind(this) in the view uses the single-argument constructor, so
 * the view itself is where the search starts.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PremiumSubscriptionsView_ViewBinding implements Unbinder {

    private PremiumSubscriptionsView target;

    public PremiumSubscriptionsView_ViewBinding(PremiumSubscriptionsView target) {
        this(target, target);
    }

    public PremiumSubscriptionsView_ViewBinding(PremiumSubscriptionsView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, and
        // the message names the field.
        target.rvSubscriptions = Utils.findRequiredViewAsType(source, R.id.rv_subscriptions, "field 'rvSubscriptions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PremiumSubscriptionsView target = this.target;
        // Because target is cleared right after this check, a second unbind throws instead of
        // silently repeating.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSubscriptions = null;
    }
}
