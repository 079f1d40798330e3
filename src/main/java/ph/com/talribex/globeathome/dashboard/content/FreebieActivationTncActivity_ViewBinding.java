/*
 * Binds FreebieActivationTncActivity to its layout. The five view fields are looked up by id in
 * the root view and assigned. The back and call-to-action views get debounced listeners that call
 * onClickBack and onClickCallToAction. unbind nulls the fields and listeners and may run only
 * once.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class FreebieActivationTncActivity_ViewBinding implements Unbinder {

    private FreebieActivationTncActivity target;

    private View backView;
    private View callToActionView;

    public FreebieActivationTncActivity_ViewBinding(FreebieActivationTncActivity target) {
        // The decor view is the search root, so binding must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public FreebieActivationTncActivity_ViewBinding(final FreebieActivationTncActivity target, View source) {
        this.target = target;

        target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
        target.tvAccessDetails = Utils.findRequiredViewAsType(source, R.id.tv_access_details, "field 'tvAccessDetails'", TextView.class);
        // tvTncDetails is bound to the id tv_smy_details; the quoted string names the field in the
        // exception thrown when that view is missing.
        target.tvTncDetails = Utils.findRequiredViewAsType(source, R.id.tv_smy_details, "field 'tvTncDetails'", TextView.class);
        target.tvRedirect = Utils.findRequiredViewAsType(source, R.id.tv_tnc_redirect, "field 'tvRedirect'", TextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);

        backView = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
        // A debounced tap on back calls onClickBack, which falls through to the normal back
        // handling.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });

        callToActionView = Utils.findRequiredView(source, R.id.btn_call_to_action, "method 'onClickCallToAction'");
        // Debouncing ignores a rapid second tap, so one double tap does not start the
        // pre-activation screen twice.
        callToActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallToAction();
            }
        });
    }

    @Override
    public void unbind() {
        FreebieActivationTncActivity target = this.target;
        // A second call finds target null and throws, instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPartnerLogo = null;
        target.tvAccessDetails = null;
        target.tvTncDetails = null;
        target.tvRedirect = null;
        target.tvHeader = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds
        // the activity through the anonymous class.
        backView.setOnClickListener(null);
        backView = null;
        callToActionView.setOnClickListener(null);
        callToActionView = null;
    }
}
