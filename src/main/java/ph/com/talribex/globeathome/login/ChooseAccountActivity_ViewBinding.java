/*
 * Connects ChooseAccountActivity to its layout. The constructor looks up the list into rvAccounts
 * and wires the add-account view to onClickAddButton, and unbind undoes both. The single-argument
 * constructor binds against the activity window's decor view, so the content view must already be
 * set.
 */
package ph.com.talribex.globeathome.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ChooseAccountActivity_ViewBinding implements Unbinder {
    private ChooseAccountActivity target;

    private View addAccountView;

    public ChooseAccountActivity_ViewBinding(ChooseAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseAccountActivity_ViewBinding(final ChooseAccountActivity target, View source) {
        this.target = target;

        View view;
        target.rvAccounts = Utils.findRequiredViewAsType(source, R.id.rv_accounts, "field 'rvAccounts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_account, "method 'onClickAddButton'");
        addAccountView = view;
        // The debouncing listener ignores further clicks that arrive before the current one is
        // handled, so a burst of taps opens one nomination screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddButton();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseAccountActivity target = this.target;
        // Unbinding twice throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAccounts = null;

        addAccountView.setOnClickListener(null);
        addAccountView = null;
    }
}
