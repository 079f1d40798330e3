/*
 * Dialog that cannot be cancelled and asks the user to confirm a morning or afternoon time slot.
 * The radio group keeps preferredTime up to date. Confirm passes that value to the confirmation
 * listener and dismisses the dialog, while cancel calls the cancel listener and dismisses it. The
 * dialog is only dismissed through these two buttons. Both listeners are read when a button is
 * clicked, so they can be set after the dialog is shown. If a listener is null, the dialog is
 * simply dismissed.
 */
package ph.com.talribex.globeathome.custom.view.kt.picker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ph.com.talribex.globeathome.R;

public final class PreferredTimeConfirmationDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "PreferredTimeConfirmationDialogFragment";
    private Function0<Unit> onCancelPreferredTimeConfirmationListener;
    private Function1<? super PreferredTime, Unit> onPreferredTimeConfirmationListener;
    /**
     * Starts as AM, so confirming without touching the radio group reports AM.
     */
    private PreferredTime preferredTime = PreferredTime.AM;

    /**
     * Each slot carries the text used to display its time range.
     */
    public enum PreferredTime {
        AM("08:00 am to 12:00 nn"),
        PM("1:00 to 5:00 pm");
        
        private final String value;

        private PreferredTime(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The title feature must be requested before the dialog gets its content, which the
        // fragment library sets as soon as onCreateView returns.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return layoutInflater.inflate(R.layout.fragment_preferred_time_confirmation_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Fully transparent, so only the inflated layout draws a background.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Back presses and touches outside the dialog do not close it, so only cancel or confirm
        // can.
        setCancelable(false);
        ((RadioGroup) getView().findViewById(R.id.rb_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than rb_am maps to PM. That includes -1, which RadioGroup
                // reports when its check is cleared.
                PreferredTimeConfirmationDialogFragment.this.preferredTime = checkedId != R.id.rb_am ? PreferredTime.PM : PreferredTime.AM;
            }
        });
        ((TextView) getView().findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // The field is read when the button is clicked, so a listener set after
                // onViewCreated is still called.
                Function0<Unit> cancelListener = PreferredTimeConfirmationDialogFragment.this.onCancelPreferredTimeConfirmationListener;
                if (cancelListener != null) {
                    cancelListener.invoke();
                }
                PreferredTimeConfirmationDialogFragment.this.dismiss();
            }
        });
        ((TextView) getView().findViewById(R.id.tv_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                Function1<? super PreferredTime, Unit> confirmListener = PreferredTimeConfirmationDialogFragment.this.onPreferredTimeConfirmationListener;
                if (confirmListener != null) {
                    // The slot passed on is the last one recorded by the radio group listener, or
                    // AM if that listener never fired.
                    confirmListener.invoke(PreferredTimeConfirmationDialogFragment.this.preferredTime);
                }
                PreferredTimeConfirmationDialogFragment.this.dismiss();
            }
        });
    }

    public final void setOnCancelPreferredTimeConfirmationListener(Function0<Unit> listener) {
        this.onCancelPreferredTimeConfirmationListener = listener;
    }

    public final void setOnPreferredTimeConfirmationListener(Function1<? super PreferredTime, Unit> listener) {
        this.onPreferredTimeConfirmationListener = listener;
    }

    /**
     * Holder with no members. Its public constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
