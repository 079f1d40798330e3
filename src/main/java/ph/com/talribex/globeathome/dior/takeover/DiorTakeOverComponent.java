/*
 * Looks up the takeover's three buttons and forwards each click to the matching Event method. The
 * lookups run in the order dismiss, continue, learn-more, each nested inside the previous one's
 * success. If any button is missing, the constructor throws a NullPointerException, and listeners
 * already set on earlier buttons stay in place.
 */
package ph.com.talribex.globeathome.dior.takeover;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

public final class DiorTakeOverComponent {

    private final Button btnDismiss;
    private final Button btnContinue;
    private final Button btnLearnMore;

    public DiorTakeOverComponent(View view, HasDiorTakeOver.Event event) {
        super();
        // A null view or event throws before any button lookup.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(event, "event");
        View dismiss = view.findViewById(R.id.btn_dismiss);
        if (dismiss != null) {
            Button btnDismiss = (Button) dismiss;
            btnDismiss.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    event.onDismissClick();
                }
            });
            this.btnDismiss = btnDismiss;
            View continuee = view.findViewById(R.id.btn_continue);
            if (continuee != null) {
                Button btnContinue = (Button) continuee;
                btnContinue.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        event.onContinueClick();
                    }
                });
                this.btnContinue = btnContinue;
                View learnmore = view.findViewById(R.id.btn_learnmore);
                if (learnmore != null) {
                    Button btnLearnMore = (Button) learnmore;
                    btnLearnMore.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View it) {
                            event.onLearnMoreClick();
                        }
                    });
                    this.btnLearnMore = btnLearnMore;
                } else {
                    // throwNpe already throws a NullPointerException; the branch must still end in
                    // a throw so that Java treats the final fields as assigned.
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Returns the button bound in the constructor, which is never null once construction has
     * succeeded.
     */
    public final Button getBtnContinue() {
        return btnContinue;
    }

    public final Button getBtnDismiss() {
        return btnDismiss;
    }

    public final Button getBtnLearnMore() {
        return btnLearnMore;
    }

}
