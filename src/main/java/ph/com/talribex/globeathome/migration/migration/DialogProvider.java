/*
 * Builds the back-confirmation dialog that MigrationComponent creates lazily. The dialog cannot be
 * cancelled and has a transparent window background. Its close button only dismisses it, and its
 * dashboard button dismisses it and then calls event.onGoBackClick. Each invoke builds a new
 * Dialog.
 */
package ph.com.talribex.globeathome.migration.migration;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ph.com.talribex.globeathome.R;

final class DialogProvider extends Lambda<Dialog> implements Function0<Dialog> {
    final Context context;
    final HasMigration.Event event;

    DialogProvider(Context context, HasMigration.Event event) {
        // Arity 0 matches Function0.
        super(0);
        this.context = context;
        this.event = event;
    }

    @Override
    public final Dialog invoke() {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.dialog_migration);
        try {
            Window window = dialog.getWindow();
            if (window == null) {
                // A missing window throws here and is caught below, so the dialog is still
                // returned, just without the transparent background.
                Intrinsics.throwNpe();
            }

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }

        // Back presses and outside touches do not close it, so one of its two buttons must be
        // used.
        dialog.setCancelable(false);
        View button = dialog.findViewById(R.id.btn_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dialog.dismiss();
            }

        });
        button = dialog.findViewById(R.id.btn_go_to_dashboard);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Dismissed first so the dialog is not left showing when onGoBackClick finishes
                // the screen.
                dialog.dismiss();
                event.onGoBackClick();
            }

        });
        return dialog;
    }
}
