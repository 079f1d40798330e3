/*
 * Compound view that inflates layout_account_nomination_view into itself and exposes its value
 * text and edit button. Every constructor runs init, so the children exist however the view is
 * created. The getters look up the children on each call instead of caching them.
 */
package ph.com.talribex.globeathome.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

public final class AccountNominationView extends LinearLayout {
    public AccountNominationView(Context context) {
        super(context);
        init(context);
    }

    public AccountNominationView(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AccountNominationView(Context context,
                                 AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final TextView getAccountTextView() {
        TextView textView = findViewById(R.id.txtValue);

        // Throws if the layout has no txtValue view, so callers never receive null.
        Intrinsics.checkExpressionValueIsNotNull(textView, "txtValue");

        return textView;
    }

    public final Button getBtnEdit() {
        Button button = findViewById(R.id.btnEdit);

        // Same check for btnEdit: a missing button throws instead of returning null.
        Intrinsics.checkExpressionValueIsNotNull(button, "btnEdit");

        return button;
    }

    public final void init(Context context) {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View.inflate(context, R.layout.layout_account_nomination_view, this);
    }

}
