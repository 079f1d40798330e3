/*
 * Connects four view fields of VerifyAccountActivity and sends clicks on four views to its
 * handlers; unbind clears the fields and the listeners. The two secret-button views get a listener
 * but no field, and their references are kept here only so unbind can detach them. Views are found
 * under the root passed to the constructor, and a missing or mistyped view throws at bind time.
 */
package ph.com.talribex.globeathome.login.verify;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VerifyAccountActivity_ViewBinding implements Unbinder {
    private VerifyAccountActivity target;

    private View viewSkip;
    private View viewBack;
    private View viewSecretButton1;
    private View viewSecretButton2;

    public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target) {
        // The decor view root means the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyAccountActivity_ViewBinding(final VerifyAccountActivity target, View source) {
        this.target = target;

        // These two text views are bound as fields only and have no click handler.
        target.sptxtAcctNo = Utils.findRequiredViewAsType(source, R.id.sptxt_verify_account_acct_no, "field 'sptxtAcctNo'", TextView.class);
        target.sptxtTitle = Utils.findRequiredViewAsType(source, R.id.sptxt_verify_account_title, "field 'sptxtTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.sptxt_skip, "field 'sptxtSkip' and method 'onClickSkip'");
        target.sptxtSkip = Utils.castView(view, R.id.sptxt_skip, "field 'sptxtSkip'", TextView.class);
        viewSkip = view;
        // Debounced, so rapid repeat taps on Skip open the skip prompt once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSkip();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'btnBack' and method 'onClickBack'");
        target.btnBack = Utils.castView(view, R.id.imgbtn_back, "field 'btnBack'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // The description names only the method because no field is bound for this view.
        view = Utils.findRequiredView(source, R.id.sptxt_secret_button_1, "method 'onClickSecretButton1'");
        viewSecretButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSecretButton1();
            }
        });
        view = Utils.findRequiredView(source, R.id.sptxt_secret_button_2, "method 'onClickSecretButton2'");
        viewSecretButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSecretButton2();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyAccountActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sptxtAcctNo = null;
        target.sptxtTitle = null;
        target.sptxtSkip = null;
        target.btnBack = null;

        // The listeners hold the activity, so removing them keeps the views from holding it after
        // unbind.
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSecretButton1.setOnClickListener(null);
        viewSecretButton1 = null;
        viewSecretButton2.setOnClickListener(null);
        viewSecretButton2 = null;
    }
}
