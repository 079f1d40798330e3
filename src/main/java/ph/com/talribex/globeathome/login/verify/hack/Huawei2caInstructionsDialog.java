/*
 * Shows the Huawei 2CA instruction layout as a dialog with no title bar, on a transparent window
 * background, with one button that dismisses it. The style is set in onCreate before the view is
 * built, the background is set while the layout is inflated, and the button listener is attached
 * once the view exists.
 */
package ph.com.talribex.globeathome.login.verify.hack;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;

/**
 * The Huawei 2ca instructions dialog
 */
public final class Huawei2caInstructionsDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Both getDialog and getWindow are checked; when either is null the layout still inflates,
        // just without the transparent background.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        return inflater.inflate(R.layout.dialog_huawei_2ca_instruction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView returns the layout inflated in onCreateView, so the lookup finds the dialog's
        // own button.
        View root = this.getView();
        Button btn_got_it = (Button) root.findViewById(R.id.btn_got_it);
        btn_got_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Huawei2caInstructionsDialog.this.dismiss();
            }
        });
    }
}
