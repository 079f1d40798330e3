/*
 * Binds PrepaidSubscriptionItemView's four text fields (title, subtitle, validity and note) to
 * their views under source, and clears them in unbind. ButterKnife.bind(this) in the view's init
 * uses the single-argument constructor, so the search starts at the view itself. Each lookup
 * throws, naming the field, if the id is missing or the view is not a TextView, so a layout
 * mismatch fails as soon as the view is built.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PrepaidSubscriptionItemView_ViewBinding implements Unbinder {

    private PrepaidSubscriptionItemView target;

    public PrepaidSubscriptionItemView_ViewBinding(PrepaidSubscriptionItemView target) {
        this(target, target);
    }

    public PrepaidSubscriptionItemView_ViewBinding(PrepaidSubscriptionItemView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_breakdown_item_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_breakdown_item_subtitle, "field 'tvSubTitle'", TextView.class);
        target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_breakdown_item_validity, "field 'tvValidity'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_prepaid_breakdown_item_note, "field 'tvNote'", TextView.class);
    }

    @Override
    public void unbind() {
        PrepaidSubscriptionItemView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind reaches the check above and
        // throws.
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvValidity = null;
        target.tvNote = null;
    }
}
