/*
 * Attaches PrepaidSubscriptionView's llSubscriptionsMainGroup field to the
 * ll_prepaid_subscriptions_main_group view and nulls it on unbind, which may run only once.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PrepaidSubscriptionView_ViewBinding implements Unbinder {

    private PrepaidSubscriptionView target;

    public PrepaidSubscriptionView_ViewBinding(PrepaidSubscriptionView target) {
        this(target, target);
    }

    public PrepaidSubscriptionView_ViewBinding(PrepaidSubscriptionView target, View source) {
        this.target = target;

        // Throws, naming the field, if the layout lacks this id or the view found is not a
        // LinearLayout.
        target.llSubscriptionsMainGroup = Utils.findRequiredViewAsType(source, R.id.ll_prepaid_subscriptions_main_group, "field 'llSubscriptionsMainGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PrepaidSubscriptionView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSubscriptionsMainGroup = null;
    }
}
