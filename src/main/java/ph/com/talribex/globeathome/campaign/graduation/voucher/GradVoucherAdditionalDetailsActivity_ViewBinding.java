/*
 * Links GradVoucherAdditionalDetailsActivity's three text fields and its back button to views
 * found by id, and undoes that in unbind. The constructor fills the target's fields and installs
 * the click listener, and unbind clears them so the views are no longer held.
 */
package ph.com.talribex.globeathome.campaign.graduation.voucher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import ph.com.talribex.globeathome.R;

public class GradVoucherAdditionalDetailsActivity_ViewBinding implements Unbinder {
    private GradVoucherAdditionalDetailsActivity target;

    private View backButtonView;

    public GradVoucherAdditionalDetailsActivity_ViewBinding(GradVoucherAdditionalDetailsActivity target) {
        // With only the activity given, the search starts from its window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GradVoucherAdditionalDetailsActivity_ViewBinding(final GradVoucherAdditionalDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_voucher_desc_header, "field 'tvHeader'", TextView.class);
        target.tvVoucherDescriptionList = Utils.findRequiredViewAsType(source, R.id.tv_voucher_desc_list, "field 'tvVoucherDescriptionList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        backButtonView = view;
        // DebouncingOnClickListener passes each click through doClick, which calls onClickBack on
        // the bound activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        GradVoucherAdditionalDetailsActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.tvHeader = null;
        target.tvVoucherDescriptionList = null;

        // The listener is removed before the stored view is dropped, so the button no longer calls
        // into the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
