/*
 * Binds FreebiePreActivationActivity to its layout. The two logo image views are assigned by id
 * from the root view. The call-to-action and back views get debounced listeners that call the
 * matching activity methods. unbind clears all of them once, and a second call throws.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class FreebiePreActivationActivity_ViewBinding implements Unbinder {

    private FreebiePreActivationActivity target;

    private View callToActionView;
    private View backView;

    public FreebiePreActivationActivity_ViewBinding(FreebiePreActivationActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FreebiePreActivationActivity_ViewBinding(final FreebiePreActivationActivity target, View source) {
        this.target = target;

        target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
        target.ivGlobeLogo = Utils.findRequiredViewAsType(source, R.id.iv_globe_logo, "field 'ivGlobeLogo'", ImageView.class);

        callToActionView = Utils.findRequiredView(source, R.id.call_to_action, "method 'onClickCallToAction'");
        // Debouncing keeps a quick double tap from logging the click and opening the confirmation
        // dialog twice.
        callToActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallToAction();
            }
        });

        backView = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        FreebiePreActivationActivity target = this.target;
        // The null target marks an already-cleared binding and turns a repeat unbind into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPartnerLogo = null;
        target.ivGlobeLogo = null;

        // Listeners are removed so the views stop referencing the activity through the anonymous
        // classes.
        callToActionView.setOnClickListener(null);
        callToActionView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
