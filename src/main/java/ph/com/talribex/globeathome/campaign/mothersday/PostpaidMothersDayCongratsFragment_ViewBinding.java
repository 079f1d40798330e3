/*
 * Wires the three clickable views of the postpaid page to the fragment's handlers and removes that
 * wiring on unbind. Each view is looked up in the inflated layout, kept in its own field and given
 * a debouncing listener that calls one fragment method; unbind clears the target and each listener
 * once.
 */
package ph.com.talribex.globeathome.campaign.mothersday;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PostpaidMothersDayCongratsFragment_ViewBinding implements Unbinder {
    private PostpaidMothersDayCongratsFragment target;

    private View view7f0900fa;
    private View view7f0900d9;
    private View view7f0907aa;

    public PostpaidMothersDayCongratsFragment_ViewBinding(final PostpaidMothersDayCongratsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the string names the
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.btn_my_vouchers, "method 'onViewMyBinder'");
        view7f0900fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewMyBinder();
            }
        });
        // This lookup passes an int literal instead of an R field; the view found feeds the home
        // handler.
        view = Utils.findRequiredView(source, 2131296473, "method 'onGoToHome'");
        view7f0900d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoToHome();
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
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
        view7f0900d9.setOnClickListener(null);
        view7f0900d9 = null;
        view7f0907aa.setOnClickListener(null);
        view7f0907aa = null;
    }
}
