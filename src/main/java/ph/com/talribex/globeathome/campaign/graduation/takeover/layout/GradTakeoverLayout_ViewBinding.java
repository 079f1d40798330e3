/*
 * Binds GradTakeoverLayout's six child view fields and wires its two buttons to the layout's click
 * methods, then undoes all of it on unbind. Lookups throw if an id is missing or the view has the
 * wrong type. The button views are kept in their own fields so unbind can detach their click
 * listeners after the target's fields are cleared.
 */
package ph.com.talribex.globeathome.campaign.graduation.takeover.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GradTakeoverLayout_ViewBinding implements Unbinder {

    private GradTakeoverLayout target;

    private View continueView;
    private View dismissView;

    public GradTakeoverLayout_ViewBinding(GradTakeoverLayout target) {
        // A custom view is its own search root, so target doubles as source.
        this(target, target);
    }

    public GradTakeoverLayout_ViewBinding(GradTakeoverLayout target, View source) {
        this.target = target;

        target.ivTakeoverIcon = Utils.findRequiredViewAsType(source, R.id.iv_takeover_icon,
                "field 'ivTakeoverIcon'", ImageView.class);
        target.tvTakeoverTitle = Utils.findRequiredViewAsType(source, R.id.tv_takeover_title,
                "field 'tvTakeoverTitle'", TextView.class);
        target.tvTakeoverDesc = Utils.findRequiredViewAsType(source, R.id.tv_takeover_desc,
                "field 'tvTakeoverDesc'", TextView.class);
        target.tvTakeoverLearnMore = Utils.findRequiredViewAsType(source, R.id.tv_takeover_learn_more,
                "field 'tvTakeoverLearnMore'", TextView.class);

        // The error text names both the field and the click method because this one lookup serves
        // both.
        View btnContinueView = Utils.findRequiredView(source, R.id.btn_continue,
                "field 'btnContinue' and method 'onClickContinue'");
        target.btnContinue = Utils.castView(btnContinueView, R.id.btn_continue, "field 'btnContinue'",
                Button.class);
        continueView = btnContinueView;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, which keeps a quick double tap from firing onClickContinue twice.
        btnContinueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContinue();
            }
        });

        View btnDismissView = Utils.findRequiredView(source, R.id.btn_dismiss,
                "field 'btnDismiss' and method 'onClickDismiss'");
        target.btnDismiss = Utils.castView(btnDismissView, R.id.btn_dismiss, "field 'btnDismiss'",
                Button.class);
        dismissView = btnDismissView;
        btnDismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDismiss();
            }
        });
    }

    @Override
    public void unbind() {
        GradTakeoverLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of running twice.
        this.target = null;

        target.ivTakeoverIcon = null;
        target.tvTakeoverTitle = null;
        target.tvTakeoverDesc = null;
        target.tvTakeoverLearnMore = null;
        target.btnContinue = null;
        target.btnDismiss = null;

        // Listeners are removed through the kept button views, since the target's button fields
        // are already null at this point.
        continueView.setOnClickListener(null);
        continueView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
