/*
 * Builds a two-button alert dialog from the dialog_yen layout. onClick routes taps to optional
 * listeners, and onStart dims the screen behind it. Callers must call initDialog before the dialog
 * is built, because the flag that can hide the negative button is read only inside onCreateDialog.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Objects;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;

public class NewYenDialog extends DialogFragment implements View.OnClickListener {

    //  UI components
    private ImageView imageIconIv;
    private Button positiveBtn;
    private Button negativeBtn;

    /**
     * A listener, when present, replaces the dismiss for its button; it must close the dialog
     * itself if that is wanted.
     */
    private DialogOnClickListener positiveListener;
    private DialogOnClickListener negativeListener;

    /**
     * When true, the negative button is GONE, leaving only the positive one.
     */
    private boolean isNegativeButtonHidden = false;
    /**
     * When true, the icon's padding is set to zero while the dialog is built.
     */
    private boolean shouldRemoveAvatarPadding = false;

    public static NewYenDialog newInstance() {

        Bundle args = new Bundle();
        NewYenDialog newSkuDialog = new NewYenDialog();

        newSkuDialog.setArguments(args);

        return newSkuDialog;
    }

    /**
     * Only stores the values; they take effect the next time onCreateDialog runs.
     */
    public void initDialog(DialogOnClickListener positiveListener, DialogOnClickListener negativeListener, boolean isNegativeButtonHidden) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.isNegativeButtonHidden = isNegativeButtonHidden;
    }

    @Override
    public void onClick(View v) {

        // Positive tap: listener if set, else dismiss. Any other view, in practice the negative
        // button, runs the negative listener if set, else dismisses.
        if (v == positiveBtn) {
            if (positiveListener != null) {
                positiveListener.onClick();
                return;
            }
        } else if (negativeListener != null) {
            negativeListener.onClick();
            return;
        }
        dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        int layout = R.layout.dialog_yen;

        // The null root matches the InflateParams suppression; the AlertDialog becomes the parent
        // after setView.
        View view = inflater.inflate(layout, null);

        positiveBtn = view.findViewById(R.id.btn_positive);
        positiveBtn.setOnClickListener(this);

        negativeBtn = view.findViewById(R.id.btn_negative);
        negativeBtn.setOnClickListener(this);

        imageIconIv = view.findViewById(R.id.img_icon);
        if (shouldRemoveAvatarPadding) {
            imageIconIv.setPadding(0, 0, 0, 0);
        }

        builder.setView(view);
        builder.setCancelable(false);

        Dialog dialog = builder.create();

        // A null window raises a NullPointerException through requireNonNull, which is logged
        // under "BBAPP" while creation continues with the default background.
        try {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }

        negativeBtn.setVisibility(isNegativeButtonHidden ? View.GONE : View.VISIBLE);

        // Fragment-level cancelable is set to match the builder, since DialogFragment applies its
        // own flag when showing.
        setCancelable(false);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dims the content behind the window to 30 percent; requires a dialog with a window by
        // onStart.
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.dimAmount = 0.3f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }
}
