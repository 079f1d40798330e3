/*
 * Connects ExhaustVerifPostpaidActivity to its layout. Two message text views are found by id into
 * the activity's fields, and the header back button gets a click listener that calls onClickBack.
 * The button view is kept so unbind can detach the listener while clearing the fields. unbind
 * works once and throws on a second call.
 */
package ph.com.talribex.globeathome.login.exhaust;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ExhaustVerifPostpaidActivity_ViewBinding implements Unbinder {
    private ExhaustVerifPostpaidActivity target;
    private View backView;

    /**
     * Searches the window's decor view, so setContentView must already have run, as it does before
     * ButterKnife.bind in onCreate.
     */
    public ExhaustVerifPostpaidActivity_ViewBinding(ExhaustVerifPostpaidActivity exhaustVerifPostpaidActivity) {
        this(exhaustVerifPostpaidActivity, exhaustVerifPostpaidActivity.getWindow().getDecorView());
    }

    public ExhaustVerifPostpaidActivity_ViewBinding(final ExhaustVerifPostpaidActivity exhaustVerifPostpaidActivity, View view) {
        this.target = exhaustVerifPostpaidActivity;
        exhaustVerifPostpaidActivity.sptxtExhaustionMessage = Utils.findRequiredViewAsType(view, R.id.sptxt_exhaustion_message, "field 'sptxtExhaustionMessage'", TextView.class);
        exhaustVerifPostpaidActivity.sptxtExhaustAcctNo = Utils.findRequiredViewAsType(view, R.id.sptxt_exhaustion_acct_no, "field 'sptxtExhaustAcctNo'", TextView.class);
        View clickView = Utils.findRequiredView(view, R.id.btn_header_back, "method 'onClickBack'");
        this.backView = clickView;
        // DebouncingOnClickListener drops taps that follow one it has just handled, so rapid
        // repeated taps do not each call onClickBack.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                exhaustVerifPostpaidActivity.onClickBack();
            }
        });
    }

    public void unbind() {
        ExhaustVerifPostpaidActivity exhaustVerifPostpaidActivity = this.target;
        if (exhaustVerifPostpaidActivity != null) {
            this.target = null;
            exhaustVerifPostpaidActivity.sptxtExhaustionMessage = null;
            exhaustVerifPostpaidActivity.sptxtExhaustAcctNo = null;
            // Detaching the listener releases the activity reference that the anonymous listener
            // captured.
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
