/*
 * Binds DashboardCardAutoTdView's three text-view fields to the views with matching ids and
 * forwards debounced taps on the pay-now link to viewPayNow, passing the tapped view. Every lookup
 * is required, so a layout that lacks one of these ids, or holds a non-TextView there, fails at
 * bind time. unbind clears the fields and the listener once; a second call throws
 * IllegalStateException.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DashboardCardAutoTdView_ViewBinding implements Unbinder {
    private DashboardCardAutoTdView target;
    private View payNowView;

    public DashboardCardAutoTdView_ViewBinding(DashboardCardAutoTdView target) {
        this(target, target);
    }

    public DashboardCardAutoTdView_ViewBinding(final DashboardCardAutoTdView target, View source) {
        this.target = target;

        View view;
        target.mDueOnTv = Utils.findRequiredViewAsType(source, R.id.due_on, "field 'mDueOnTv'", TextView.class);
        target.tvAsOf = Utils.findRequiredViewAsType(source, R.id.tv_as_of, "field 'tvAsOf'", TextView.class);
        target.mOutstandingBalanceTv = Utils.findRequiredViewAsType(source, R.id.outstanding_balance, "field 'mOutstandingBalanceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.link_pay_now, "method 'viewPayNow'");
        payNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewPayNow(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DashboardCardAutoTdView target = this.target;
        // Nulling target before the views means a repeated unbind fails fast instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDueOnTv = null;
        target.tvAsOf = null;
        target.mOutstandingBalanceTv = null;

        payNowView.setOnClickListener(null);
        payNowView = null;
    }
}
