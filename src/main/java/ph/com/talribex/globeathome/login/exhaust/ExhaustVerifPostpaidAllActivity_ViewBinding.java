/*
 * Connects ExhaustVerifPostpaidAllActivity to its layout. It finds the account placeholder text
 * view into its field and gives the OK button a click listener that calls onClickOk. The button
 * view is kept so unbind can remove the listener as it nulls the field. unbind works once and
 * throws if called again.
 */
package ph.com.talribex.globeathome.login.exhaust;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ExhaustVerifPostpaidAllActivity_ViewBinding implements Unbinder {
    private ExhaustVerifPostpaidAllActivity target;
    private View okView;

    /**
     * Searches the decor view, so it must run after setContentView.
     */
    public ExhaustVerifPostpaidAllActivity_ViewBinding(ExhaustVerifPostpaidAllActivity exhaustVerifPostpaidAllActivity) {
        this(exhaustVerifPostpaidAllActivity, exhaustVerifPostpaidAllActivity.getWindow().getDecorView());
    }

    public ExhaustVerifPostpaidAllActivity_ViewBinding(final ExhaustVerifPostpaidAllActivity exhaustVerifPostpaidAllActivity, View view) {
        this.target = exhaustVerifPostpaidAllActivity;
        exhaustVerifPostpaidAllActivity.sptxtExhaustAcct = Utils.findRequiredViewAsType(view, R.id.sptxt_exhaustion_prepaid_placeholder, "field 'sptxtExhaustAcct'", TextView.class);
        View clickView = Utils.findRequiredView(view, R.id.pb_ok, "method 'onClickOk'");
        this.okView = clickView;
        // Debounced, so rapid repeated taps on OK do not each run the routing and start the target
        // screen.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                exhaustVerifPostpaidAllActivity.onClickOk();
            }
        });
    }

    public void unbind() {
        ExhaustVerifPostpaidAllActivity exhaustVerifPostpaidAllActivity = this.target;
        if (exhaustVerifPostpaidAllActivity != null) {
            this.target = null;
            exhaustVerifPostpaidAllActivity.sptxtExhaustAcct = null;
            // Removing the listener releases its captured reference to the activity.
            this.okView.setOnClickListener(null);
            this.okView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
