/*
 * Wires the ll_login_back view's clicks to LoginActivity.onClickBack through ButterKnife's
 * debouncing listener. It keeps the target and the view so that unbind can detach the listener and
 * drop both references.
 */
package ph.com.talribex.globeathome.login;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f09033a;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches for views under the window's decor view, so the layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_login_back, "method 'onClickBack'");
        view7f09033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09033a.setOnClickListener(null);
        view7f09033a = null;
    }
}
