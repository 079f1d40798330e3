/*
 * Connects the supply-missing-details screen's views to fields of SupplyMissingDetailsActivity and
 * sends clicks on five of those views to the activity's handler methods. The constructor finds
 * each view by id under the given root and assigns it in order. If a view is missing or has the
 * wrong type, the constructor throws, and any fields assigned before that point stay set. The five
 * clickable views are also kept in this object so that unbind can remove their listeners. unbind
 * clears the activity's fields first and then the listeners, and a second call throws.
 */
package ph.com.talribex.globeathome.login.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.PrimaryButton;

public class SupplyMissingDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound, held until unbind sets it to null; that null is how a repeated
     * unbind is detected.
     */
    private SupplyMissingDetailsActivity target;

    /**
     * These views are kept here because the target's fields are nulled in unbind, and unbind still
     * needs the views to remove their listeners.
     */
    private View viewSubmit;
    private View viewMobileClear;
    private View viewEmailClear;
    private View viewSkip;
    private View viewBack;

    public SupplyMissingDetailsActivity_ViewBinding(SupplyMissingDetailsActivity target) {
        // Looks up views from the window's decor view, so the activity must have called
        // setContentView before binding, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public SupplyMissingDetailsActivity_ViewBinding(final SupplyMissingDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_supply_missing_details_field_label, "field 'txtLabel'", TextView.class);
        target.txtSpiel = Utils.findRequiredViewAsType(source, R.id.txt_supply_missing_details_spiel, "field 'txtSpiel'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        // One lookup serves both the field and the click handler, and the description string names
        // both so that a failed lookup reports each of them.
        view = Utils.findRequiredView(source, R.id.pbtn_submit, "field 'pbtnSubmit' and method 'onClickSubmit'");
        target.pbtnSubmit = Utils.castView(view, R.id.pbtn_submit, "field 'pbtnSubmit'", PrimaryButton.class);
        viewSubmit = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on Submit calls
        // onClickSubmit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_mobile_clear, "field 'imgMobileClear' and method 'onClickClearMobile'");
        target.imgMobileClear = Utils.castView(view, R.id.img_mobile_clear, "field 'imgMobileClear'", ImageView.class);
        viewMobileClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_email_clear, "field 'imgEmailClear' and method 'onClickClearEmail'");
        target.imgEmailClear = Utils.castView(view, R.id.img_email_clear, "field 'imgEmailClear'", ImageView.class);
        viewEmailClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearEmail();
            }
        });
        // The two field containers get fields only and no click handler.
        target.rlEmailFieldContainer = Utils.findRequiredViewAsType(source, R.id.rl_email_field_container, "field 'rlEmailFieldContainer'", RelativeLayout.class);
        target.rlMobileFieldContainer = Utils.findRequiredViewAsType(source, R.id.rl_mobile_field_container, "field 'rlMobileFieldContainer'", RelativeLayout.class);
        // The layout id and the field name differ here: sptxt_skip is bound to txtSkip.
        view = Utils.findRequiredView(source, R.id.sptxt_skip, "field 'txtSkip' and method 'onClickSkip'");
        target.txtSkip = Utils.castView(view, R.id.sptxt_skip, "field 'txtSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSkip();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'imgbtnBack' and method 'onClickBack'");
        target.imgbtnBack = Utils.castView(view, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means the next call finds null and
        // throws instead of clearing twice.
        SupplyMissingDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLabel = null;
        target.txtSpiel = null;
        target.etEmail = null;
        target.etMobile = null;
        target.pbtnSubmit = null;
        target.imgMobileClear = null;
        target.imgEmailClear = null;
        target.rlEmailFieldContainer = null;
        target.rlMobileFieldContainer = null;
        target.txtSkip = null;
        target.imgbtnBack = null;

        // Removing each listener drops the anonymous listener, which holds a reference to the
        // activity, from views that may outlive it.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewMobileClear.setOnClickListener(null);
        viewMobileClear = null;
        viewEmailClear.setOnClickListener(null);
        viewEmailClear = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
