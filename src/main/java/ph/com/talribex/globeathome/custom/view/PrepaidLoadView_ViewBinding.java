/*
 * Wires PrepaidLoadView's five @BindView fields to their views and sends taps on tv_learn_load to
 * onClickLearnLoad. The constructor looks up each view under source and fails at once, naming the
 * field, if a view is missing or has the wrong type. It keeps the clickable view so unbind can
 * remove the listener it installed. unbind nulls every field and the listener, and it can run only
 * once.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PrepaidLoadView_ViewBinding implements Unbinder {

    private PrepaidLoadView target;

    /**
     * Kept only so unbind can detach the click listener installed below.
     */
    private View learnLoadClickable;

    public PrepaidLoadView_ViewBinding(PrepaidLoadView target) {
        this(target, target);
    }

    public PrepaidLoadView_ViewBinding(final PrepaidLoadView target, View source) {
        this.target = target;

        target.mAsOfView = Utils.findRequiredViewAsType(source, R.id.as_of, "field 'mAsOfView'", TextView.class);
        target.mLoadBalanceView = Utils.findRequiredViewAsType(source, R.id.load_balance, "field 'mLoadBalanceView'", TextView.class);
        target.mLoadExpiryView = Utils.findRequiredViewAsType(source, R.id.load_expiry_date, "field 'mLoadExpiryView'", TextView.class);
        target.failedLoadView = Utils.findRequiredViewAsType(source, R.id.failed_to_load, "field 'failedLoadView'", FailedLoadView.class);
        // One lookup serves both the field and the click handler, so the error description names
        // both.
        View view = Utils.findRequiredView(source, R.id.tv_learn_load, "field 'tvLearnLoad' and method 'onClickLearnLoad'");
        target.tvLearnLoad = Utils.castView(view, R.id.tv_learn_load, "field 'tvLearnLoad'", TextView.class);
        learnLoadClickable = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap gives a
        // single onClickLearnLoad call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickLearnLoad();
            }
        });
    }

    @Override
    public void unbind() {
        PrepaidLoadView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAsOfView = null;
        target.mLoadBalanceView = null;
        target.mLoadExpiryView = null;
        target.failedLoadView = null;
        target.tvLearnLoad = null;

        // The anonymous listener holds target, so detaching it here releases that reference along
        // with the nulled fields.
        learnLoadClickable.setOnClickListener(null);
        learnLoadClickable = null;
    }
}
