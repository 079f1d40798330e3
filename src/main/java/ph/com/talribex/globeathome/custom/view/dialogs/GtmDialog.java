/*
 * Shows an alert built from a custom layout with one button and a strongly dimmed background; the
 * back key and outside taps cannot close it. The FragmentManager is captured by newInstance(fm)
 * and used later by showDialog, which is the entry point for display. An optional
 * DialogOnClickListener passed to showDialog runs when the button is tapped, and the dialog then
 * dismisses itself.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ph.com.talribex.globeathome.R;

public class GtmDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Button from the inflated layout; onClick compares the tapped view against it.
     */
    private Button positiveBtn;
    private FragmentManager mFragmentManager;
    private DialogOnClickListener positiveListener;

    private static GtmDialog newInstance() {
        Bundle args = new Bundle();
        GtmDialog fragment = new GtmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the manager on the instance so that showDialog needs no arguments.
     */
    public static GtmDialog newInstance(FragmentManager fm) {
        Bundle args = new Bundle();
        GtmDialog fragment = new GtmDialog();
        fragment.setFragmentManager(fm);
        fragment.setArguments(args);
        return fragment;
    }


    private void setFragmentManager(FragmentManager fm) {
        this.mFragmentManager = fm;
    }

    /**
     * Left empty, so the standard show(manager, tag) does nothing for this class, and display goes
     * through showDialog instead.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

    }

    public void showDialog() {
        // Calls the parent's show directly to get around the empty override, always with the tag
        // "gtm".
        super.show(mFragmentManager, "gtm");
    }

    public void showDialog(DialogOnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        super.show(mFragmentManager, "gtm");
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss; with a null listener the dialog still dismisses.
        if (v == positiveBtn) {
            if (this.positiveListener != null) {
                positiveListener.onClick();
            }
            dismiss();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog supplies its own container through
        // setView.
        View view = inflater.inflate(R.layout.dialog_gtm , null);
        positiveBtn = (Button) view.findViewById(R.id.dialog_button);
        positiveBtn.setOnClickListener(this);

        builder.setView(view);
        builder.setCancelable(false);

        final AlertDialog alertDialog = builder.create();
        // A null window is caught and logged instead of stopping dialog creation.
        try {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (NullPointerException ne) {
            Log.e("BBAPP", ne.toString());
        }
        // DialogFragment applies its own cancelable flag to the dialog, so this is needed in
        // addition to the builder's setting.
        setCancelable(false);
        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Darkens the content behind the window by 80 percent; FLAG_DIM_BEHIND has to be set for
        // dimAmount to take effect.
        layoutParams.dimAmount = 0.8f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }
}
