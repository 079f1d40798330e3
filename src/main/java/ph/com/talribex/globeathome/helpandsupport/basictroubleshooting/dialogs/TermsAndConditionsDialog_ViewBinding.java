/*
 * Binds the six views of the consent layout into TermsAndConditionsDialog's public fields. It
 * attaches click handlers to five of them that call onCheckBoxAgree, onPrivacyPolicy,
 * onTermsOfService, onAgree and onDisagree. Each clickable view is also kept in a private field so
 * unbind can remove its listener, which releases the handler's hold on the dialog. The checkbox
 * gets no click handler here, since the dialog sets its checked-change listener itself. unbind
 * must run at most once.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class TermsAndConditionsDialog_ViewBinding implements Unbinder {
    private TermsAndConditionsDialog target;

    /**
     * Views whose listeners unbind clears. They are needed because the target's fields are set to
     * null before the listeners are removed.
     */
    private View checkboxAgreeView;
    private View privacyPolicyView;
    private View termsOfServiceView;
    private View agreeView;
    private View disagreeView;

    public TermsAndConditionsDialog_ViewBinding(TermsAndConditionsDialog target) {
        // Uses the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public TermsAndConditionsDialog_ViewBinding(TermsAndConditionsDialog target, View source) {
        this.target = target;

        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", AppCompatCheckBox.class);
        // Fetches the view without a type check first, so the same view can be cast into the field
        // and also given a listener. castView throws if the view is not an AppCompatButton.
        View btnCheckboxAgree = Utils.findRequiredView(source, R.id.btn_checkbox_agree, "field 'btnCheckboxAgree' and method 'onCheckBoxAgree'");
        target.btnCheckboxAgree = Utils.castView(btnCheckboxAgree, R.id.btn_checkbox_agree, "field 'btnCheckboxAgree'", AppCompatButton.class);
        checkboxAgreeView = btnCheckboxAgree;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // handling has been posted back on the main thread. A quick double tap therefore calls the
        // dialog method once, and a near-simultaneous tap on another debounced button is also
        // dropped.
        btnCheckboxAgree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckBoxAgree();
            }
        });
        View btnPrivacyPolicy = Utils.findRequiredView(source, R.id.btn_privacy_policy, "field 'btnPrivacyPolicy' and method 'onPrivacyPolicy'");
        target.btnPrivacyPolicy = Utils.castView(btnPrivacyPolicy, R.id.btn_privacy_policy, "field 'btnPrivacyPolicy'", AppCompatButton.class);
        privacyPolicyView = btnPrivacyPolicy;
        btnPrivacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicy();
            }
        });
        View btnTermsOfService = Utils.findRequiredView(source, R.id.btn_terms_of_service, "field 'btnTermsOfService' and method 'onTermsOfService'");
        target.btnTermsOfService = Utils.castView(btnTermsOfService, R.id.btn_terms_of_service, "field 'btnTermsOfService'", AppCompatButton.class);
        termsOfServiceView = btnTermsOfService;
        btnTermsOfService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsOfService();
            }
        });
        View btnAgree = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onAgree'");
        target.btnAgree = Utils.castView(btnAgree, R.id.btn_agree, "field 'btnAgree'", AppCompatButton.class);
        agreeView = btnAgree;
        btnAgree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgree();
            }
        });
        View btnDisagree = Utils.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree' and method 'onDisagree'");
        target.btnDisagree = Utils.castView(btnDisagree, R.id.btn_disagree, "field 'btnDisagree'", AppCompatButton.class);
        disagreeView = btnDisagree;
        btnDisagree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDisagree();
            }
        });
    }

    @Override
    public void unbind() {
        TermsAndConditionsDialog target = this.target;
        // A second unbind throws here; otherwise the later lines would call setOnClickListener on
        // views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cbAgree = null;
        target.btnCheckboxAgree = null;
        target.btnPrivacyPolicy = null;
        target.btnTermsOfService = null;
        target.btnAgree = null;
        target.btnDisagree = null;

        // Listeners are cleared after the fields, so each view stops calling into the dialog once
        // it is unbound.
        checkboxAgreeView.setOnClickListener(null);
        checkboxAgreeView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        termsOfServiceView.setOnClickListener(null);
        termsOfServiceView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        disagreeView.setOnClickListener(null);
        disagreeView = null;
    }
}
