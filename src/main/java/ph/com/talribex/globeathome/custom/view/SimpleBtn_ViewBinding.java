/*
 * Binds SimpleBtn's text and divider fields and installs a click listener on the container view
 * that calls onClick. The container is kept so unbind can detach that listener. unbind also nulls
 * both fields and throws if it is called a second time.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SimpleBtn_ViewBinding implements Unbinder {

    private SimpleBtn target;
    private View containerView;

    public SimpleBtn_ViewBinding(SimpleBtn target) {
        this(target, target);
    }

    public SimpleBtn_ViewBinding(final SimpleBtn target, View source) {
        this.target = target;

        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.v_divider, "field 'divider'");
        // The container is looked up only for its click handler and no field stores it, so the
        // description names the method alone.
        View view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");

        containerView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap reaches the
        // listeners once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SimpleBtn target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.divider = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
