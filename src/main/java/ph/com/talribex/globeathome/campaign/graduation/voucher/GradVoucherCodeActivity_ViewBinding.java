/*
 * Links GradVoucherCodeActivity's list, two text views, header image and three buttons to views
 * found by id, and releases them in unbind. Each button view is kept in its own field so that
 * unbind can remove the listener it was given in the constructor.
 */
package ph.com.talribex.globeathome.campaign.graduation.voucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GradVoucherCodeActivity_ViewBinding implements Unbinder {
    private GradVoucherCodeActivity target;

    private View backButtonView;

    private View howToUseButtonView;

    private View termsButtonView;

    public GradVoucherCodeActivity_ViewBinding(GradVoucherCodeActivity target) {
        // The decor view is the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GradVoucherCodeActivity_ViewBinding(final GradVoucherCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType checks that the id exists and that the view has the given class.
        // Its description string names the field in any error.
        target.rvVoucherCodes = Utils.findRequiredViewAsType(source, R.id.rv_voucher_codes, "field 'rvVoucherCodes'", RecyclerView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_voucher_header, "field 'tvHeader'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgVoucherHeader = Utils.findRequiredViewAsType(source, R.id.img_voucher_header, "field 'imgVoucherHeader'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        backButtonView = view;
        // Each listener is debounced and only forwards to the matching activity method. Back calls
        // onClickBack, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_learn_how_to_activate, "method 'onClickHowToUse'");
        howToUseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickHowToUse();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_terms, "method 'onClickShowTerms'");
        termsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShowTerms();
            }
        });
    }

    @Override
    public void unbind() {
        GradVoucherCodeActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rvVoucherCodes = null;
        target.tvHeader = null;
        target.tvTitle = null;
        target.imgVoucherHeader = null;

        // Listeners are cleared before the stored views are dropped, so none of the buttons can
        // call into the activity afterwards.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        howToUseButtonView.setOnClickListener(null);
        howToUseButtonView = null;
        termsButtonView.setOnClickListener(null);
        termsButtonView = null;
    }
}
