/*
 * Wires ContentSuccessOptOutActivity to its layout. The constructors look up five views and the
 * call-to-action button in the given root view, assign the views to the activity's public fields
 * and route debounced clicks to onClickGotoDashboard. unbind reverses this and may run only once
 * per binding.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ContentSuccessOptOutActivity_ViewBinding implements Unbinder {

    private ContentSuccessOptOutActivity target;

    private View callToActionView;

    public ContentSuccessOptOutActivity_ViewBinding(ContentSuccessOptOutActivity target) {
        // The one-argument form uses the window's decor view as the search root, so it must run
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ContentSuccessOptOutActivity_ViewBinding(final ContentSuccessOptOutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in the message, if the id is missing or
        // the view has the wrong type.
        target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
        target.ivGlobeLogo = Utils.findRequiredViewAsType(source, R.id.iv_globe_logo, "field 'ivGlobeLogo'", ImageView.class);
        target.tvSuccessMessage = Utils.findRequiredViewAsType(source, R.id.tv_success_message, "field 'tvSuccessMessage'", TextView.class);
        target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
        target.tvEndorseAddon = Utils.findRequiredViewAsType(source, R.id.tv_endorse_addon, "field 'tvEndorseAddon'", TextView.class);

        callToActionView = Utils.findRequiredView(source, R.id.call_to_action, "method 'onClickGotoDashboard'");
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap
        // starts the dashboard only once.
        callToActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGotoDashboard();
            }
        });
    }

    @Override
    public void unbind() {
        ContentSuccessOptOutActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPartnerLogo = null;
        target.ivGlobeLogo = null;
        target.tvSuccessMessage = null;
        target.tvValidity = null;
        target.tvEndorseAddon = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        callToActionView.setOnClickListener(null);
        callToActionView = null;
    }
}
