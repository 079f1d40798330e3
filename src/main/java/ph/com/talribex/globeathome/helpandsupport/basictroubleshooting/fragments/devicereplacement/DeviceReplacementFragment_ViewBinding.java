/*
 * Finds each annotated view in the fragment's inflated layout, stores it into the fragment's
 * public fields, and attaches click listeners to three buttons that call the fragment's edit and
 * send handlers. The fragment receives this object as its Unbinder from ButterKnife.bind, and
 * unbind reverses both steps.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.devicereplacement;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DeviceReplacementFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which makes a second unbind throw.
     */
    private DeviceReplacementFragment target;

    /**
     * The three button views are kept here so unbind can remove their listeners after the
     * fragment's own fields are nulled.
     */
    private View editMobileView;

    private View editEmailView;

    private View requestForReplacementView;

    /**
     * Each lookup throws if the id is missing from the layout or the view has the wrong type, and
     * the message names the field. Each button is found, cast into the fragment field, remembered,
     * and given a DebouncingOnClickListener, which drops rapid repeat clicks, so a double tap on
     * send opens only one dialog.
     */
    public DeviceReplacementFragment_ViewBinding(final DeviceReplacementFragment target, View source) {
        this.target = target;

        View view;
        target.tvContactNumberVerifiedPill = Utils.findRequiredViewAsType(source, R.id.tv_contact_number_verified_pill, "field 'tvContactNumberVerifiedPill'", AppCompatTextView.class);
        target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_edit_mobile, "field 'btnEditMobile' and method 'onMobileNumberEdit'");
        target.btnEditMobile = Utils.castView(view, R.id.btn_edit_mobile, "field 'btnEditMobile'", AppCompatButton.class);
        editMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMobileNumberEdit();
            }
        });
        target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'tvEmailAddress'", AppCompatTextView.class);
        target.tvEmailAddressVerifiedPill = Utils.findRequiredViewAsType(source, R.id.tv_email_address_verified_pill, "field 'tvEmailAddressVerifiedPill'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_edit_email, "field 'btnEditEmail' and method 'onEmailEdit'");
        target.btnEditEmail = Utils.castView(view, R.id.btn_edit_email, "field 'btnEditEmail'", AppCompatButton.class);
        editEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEmailEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_request_for_replacement, "field 'btnRequestForReplacement' and method 'onSend'");
        target.btnRequestForReplacement = Utils.castView(view, R.id.btn_request_for_replacement, "field 'btnRequestForReplacement'", AppCompatButton.class);
        requestForReplacementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSend();
            }
        });
    }

    /**
     * The target is cleared first, so a repeated call fails at the check. The fragment fields are
     * nulled next, and then the listeners are detached so the views no longer call into the
     * fragment.
     */
    @Override
    public void unbind() {
        DeviceReplacementFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContactNumberVerifiedPill = null;
        target.tvContactNumber = null;
        target.btnEditMobile = null;
        target.tvEmailAddress = null;
        target.tvEmailAddressVerifiedPill = null;
        target.btnEditEmail = null;
        target.btnRequestForReplacement = null;

        editMobileView.setOnClickListener(null);
        editMobileView = null;
        editEmailView.setOnClickListener(null);
        editEmailView = null;
        requestForReplacementView.setOnClickListener(null);
        requestForReplacementView = null;
    }
}
