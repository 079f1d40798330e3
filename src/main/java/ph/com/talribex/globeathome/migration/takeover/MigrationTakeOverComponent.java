/*
 * Finds the continue and learn-more buttons in an inflated layout and forwards their clicks to the
 * given event handler. It also keeps both buttons for later access.
 */
package ph.com.talribex.globeathome.migration.takeover;

import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

public final class MigrationTakeOverComponent {
    private final Button btnContinue;
    private final Button btnLearnMore;

    public MigrationTakeOverComponent(View view, HasMigrationTakeOver.Event event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");
        View findViewById = view.findViewById(R.id.btn_continue);
        // A layout lacking either button id makes construction fail with a NullPointerException
        // rather than keep a null button.
        if (findViewById == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Button btnContinue = (Button)findViewById;
        // The listener keeps a reference to event and calls it on each click.
        btnContinue.setOnClickListener(view1 ->event.onContinueClick());

        this.btnContinue =btnContinue;
        View btnLearnMore = view.findViewById(R.id.btn_learnmore);
        if (btnLearnMore == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.btnLearnMore = (Button)btnLearnMore;
        btnLearnMore.setOnClickListener(view1 ->event.onLearnMoreClick());
    }

    public final Button getBtnContinue() {
        return this.btnContinue;
    }

    public final Button getBtnLearnMore() {
        return this.btnLearnMore;
    }
}
