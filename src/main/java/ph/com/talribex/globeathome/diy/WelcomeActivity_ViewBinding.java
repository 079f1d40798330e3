/*
 * ButterKnife binding for WelcomeActivity. It sets the tvWelcome field and wires the two buttons
 * to onClickLetsGetStarted and onClickShowMe. The buttons are held only in this object so unbind
 * can remove their listeners.
 */
package ph.com.talribex.globeathome.diy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    /**
     * Held so unbind can detach the listeners, since the activity has no fields for these two
     * buttons.
     */
    private View viewBtnLetsStarted;
    private View viewBtnTeachMe;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_lets_started, "method 'onClickLetsGetStarted'");
        viewBtnLetsStarted = view;
        // The debouncing listener drops a tap that arrives right after another one, so a quick
        // double tap does not start two request chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLetsGetStarted();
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
        WelcomeActivity target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWelcome = null;

        viewBtnLetsStarted.setOnClickListener(null);
        viewBtnLetsStarted = null;
        viewBtnTeachMe.setOnClickListener(null);
        viewBtnTeachMe = null;
    }
}
