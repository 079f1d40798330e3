/*
 * Wires the two click targets of a DashboardCard5GView to its methods: taps on the learn-more view
 * call learnMore, and taps on the wifi-101 view call wifi101, both through ButterKnife's
 * debouncing listener. The constructor looks both views up in the source view and keeps references
 * to them so that unbind can detach the listeners later. unbind works once; a second call throws.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DashboardCard5GView_ViewBinding implements Unbinder {
    private DashboardCard5GView target;
    private View learnMoreView;
    private View wifi101View;

    /**
     * Uses the card itself as the view tree to search, which fits a card that inflates its own
     * layout into itself.
     */
    public DashboardCard5GView_ViewBinding(DashboardCard5GView target) {
        this(target, target);
    }

    public DashboardCard5GView_ViewBinding(final DashboardCard5GView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_learn_more, "method 'learnMore'");
        learnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.learnMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wifi_101, "method 'wifi101'");
        wifi101View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wifi101();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardCard5GView target = this.target;
        // Clearing target first makes any repeated unbind fail at once instead of detaching
        // listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        learnMoreView.setOnClickListener(null);
        learnMoreView = null;
        wifi101View.setOnClickListener(null);
        wifi101View = null;
    }
}
