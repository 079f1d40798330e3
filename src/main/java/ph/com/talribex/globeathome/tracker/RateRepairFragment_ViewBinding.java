/*
 * Connects RateRepairFragment to its layout by finding the submit button and rating bar, storing
 * them in the fragment's fields, and routing submit clicks to onClose. unbind reverses all of it
 * and throws if run twice.
 */
package ph.com.talribex.globeathome.tracker;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class RateRepairFragment_ViewBinding implements Unbinder {
    private RateRepairFragment target;

    private View submitView;

    public RateRepairFragment_ViewBinding(final RateRepairFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; submitView is kept so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.submit, "field 'btSubmit' and method 'onClose'");
        target.btSubmit = Utils.castView(view, R.id.submit, "field 'btSubmit'", Button.class);
        submitView = view;
        // This is a debouncing listener, so a click that comes right after another is dropped and
        // a fast double tap calls onClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        RateRepairFragment target = this.target;
        // The target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btSubmit = null;
        target.ratingBar = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
