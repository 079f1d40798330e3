/*
 * Connects the fragment's view fields and click handlers to the views in its inflated layout, and
 * undoes that link on request. The constructor looks up each id in source and fails if one is
 * missing or of the wrong type. It also wires the three buttons to onBtnYesClick, onBtnNoClick and
 * onBtnDoneClick. unbind nulls the fields, removes those listeners and may succeed only once.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.commonfixes;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class CommonFixesFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the binding as already released.
     */
    private CommonFixesFragment target;

    /**
     * Button views are kept here so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    private View viewBtnYes;
    private View viewBtnNo;
    private View viewBtnDone;

    public CommonFixesFragment_ViewBinding(final CommonFixesFragment target, View source) {
        this.target = target;

        View view;
        target.elvCommonFixes = Utils.findRequiredViewAsType(source, R.id.elv_common_fixes, "field 'elvCommonFixes'",
                ExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onBtnYesClick'");
        target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", AppCompatButton.class);
        viewBtnYes = view;
        // DebouncingOnClickListener guards against rapid repeat clicks, so one burst of taps does
        // not start the same navigation or dialog several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onBtnYesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onBtnNoClick'");
        target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", AppCompatButton.class);
        viewBtnNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onBtnNoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onBtnDoneClick'");
        target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", AppCompatButton.class);
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onBtnDoneClick();
            }
        });
        target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", AppCompatTextView.class);
        target.llDeviceReplacementButtonBar = Utils.findRequiredViewAsType(source, R.id.ll_device_replacement_button_bar, "field 'llDeviceReplacementButtonBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonFixesFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.elvCommonFixes = null;
        target.btnYes = null;
        target.btnNo = null;
        target.btnDone = null;
        target.tvFooter = null;
        target.llDeviceReplacementButtonBar = null;

        // Listeners are removed so the buttons no longer call back into the fragment.
        viewBtnYes.setOnClickListener(null);
        viewBtnYes = null;
        viewBtnNo.setOnClickListener(null);
        viewBtnNo = null;
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
    }

}
