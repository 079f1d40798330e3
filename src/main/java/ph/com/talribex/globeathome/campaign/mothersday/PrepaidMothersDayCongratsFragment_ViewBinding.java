/*
 * Connects the four clickable views of the prepaid page to the fragment's handlers and tears that
 * down on unbind. Each required view is found in the inflated layout, kept in its own field and
 * given a DebouncingOnClickListener that calls one fragment method, ignoring further taps until
 * the current one is handled. unbind may run only once per binding.
 */
package ph.com.talribex.globeathome.campaign.mothersday;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PrepaidMothersDayCongratsFragment_ViewBinding implements Unbinder {
    private PrepaidMothersDayCongratsFragment target;

    private View view7f0900fa;
    private View view7f090379;
    private View view7f090120;
    private View view7f0907aa;

    public PrepaidMothersDayCongratsFragment_ViewBinding(final PrepaidMothersDayCongratsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the handler in the message, so a
        // layout lacking any of these views fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.btn_my_vouchers, "method 'onViewMyBinder'");
        view7f0900fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewMyBinder();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onGoToHome'");
        view7f090379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoToHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_subscribe_homesurf_promo, "method 'onSubscribeToHomeSurf'");
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubscribeToHomeSurf();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_learn_more, "method 'onClickedLearnMore'");
        view7f0907aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedLearnMore();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: non-null means listeners are attached, so a repeat
        // unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing each listener drops its captured reference to the fragment, along with the view
        // fields.
        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
        view7f090379.setOnClickListener(null);
        view7f090379 = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f0907aa.setOnClickListener(null);
        view7f0907aa = null;
    }
}
