/*
 * Holds the migration screen's back button and a back-confirmation dialog that is created on
 * demand. Back-button clicks are forwarded to event.onBackClick. DialogProvider builds the dialog
 * on the first getDialog call, and later calls return the same instance.
 */
package ph.com.talribex.globeathome.migration.migration;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;

public final class MigrationComponent {
    private final View btnBack;
    private final Lazy<Dialog> dialogDelegate;

    public final View getBtnBack() {
        return this.btnBack;
    }

    public final Dialog getDialog() {
        return this.dialogDelegate.getValue();
    }

    public MigrationComponent(View view, final HasMigration.Event event, Context context) {
        View backButton = view.findViewById(R.id.btn_back);
        // A layout without btn_back makes the constructor throw a NullPointerException.
        if (backButton != null) {
            this.btnBack = backButton;
            backButton = this.btnBack;
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    event.onBackClick();
                }
            });
            // LazyKt.lazy without a mode is synchronized, so the dialog is created at most once
            // even if it is requested from several threads.
            this.dialogDelegate = LazyKt.lazy(new DialogProvider(context, event));
        } else {
            Intrinsics.throwNpe();
            // throwNpe always throws; this keeps the final fields definitely assigned
            throw null;
        }

    }
}
