/*
 * ButterKnife binding for WelcomeConnModemActivty. The activity has no bound fields, so this only
 * finds the three clickable views and attaches debouncing listeners that call the matching
 * handler. Each view is kept so unbind can detach its listener.
 */
package ph.com.talribex.globeathome.diy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class WelcomeConnModemActivty_ViewBinding implements Unbinder {
    private WelcomeConnModemActivty target;

    private View viewTvLater;
    private View viewBtnAlreadyConnected;
    private View viewBtnTeachMe;

    /**
     * Searches from the window's decor view, which covers the whole content view.
     */
    public WelcomeConnModemActivty_ViewBinding(WelcomeConnModemActivty target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeConnModemActivty_ViewBinding(final WelcomeConnModemActivty target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the inflated layout, and the error message
        // names the handler.
        view = Utils.findRequiredView(source, R.id.tv_later, "method 'onClickDoThisLater'");
        viewTvLater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDoThisLater();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_already_connected, "method 'onClickAlreadyConnected'");
        viewBtnAlreadyConnected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAlreadyConnected();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_teach_me, "method 'onClickShowMe'");
        viewBtnTeachMe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowMe();
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeConnModemActivty target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nothing on the activity needs clearing because the constructor assigned no fields to it;
        // only the listeners are removed below.
        this.target = null;


        viewTvLater.setOnClickListener(null);
        viewTvLater = null;
        viewBtnAlreadyConnected.setOnClickListener(null);
        viewBtnAlreadyConnected = null;
        viewBtnTeachMe.setOnClickListener(null);
        viewBtnTeachMe = null;
    }
}
