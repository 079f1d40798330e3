/*
 * ButterKnife binding for ModemErrorActivity, created by ButterKnife.bind. It finds the back and
 * try-again buttons, routes their clicks to onClickBack and onClickTryAgain, and unbind removes
 * those listeners and drops every reference.
 */
package ph.com.talribex.globeathome.login.verify;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ModemErrorActivity_ViewBinding implements Unbinder {
    private ModemErrorActivity target;

    private View backView;
    private View tryAgainView;

    public ModemErrorActivity_ViewBinding(ModemErrorActivity target) {
        // The window's decor view is used as the root, so the id lookups search the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public ModemErrorActivity_ViewBinding(final ModemErrorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and its error message names
        // the handler method.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        backView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after
        // another, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClickTryAgain'");
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTryAgain();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding is allowed once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}
