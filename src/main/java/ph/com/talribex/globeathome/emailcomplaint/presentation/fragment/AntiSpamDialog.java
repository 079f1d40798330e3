/*
 * Dialog fragment that shows the anti-spam layout without a title bar and closes when its
 * btnAntiSpam view is tapped. The style is fixed in onCreate, the window background is cleared in
 * onCreateView, and the click handler is wired once the view exists.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;

public final class AntiSpamDialog extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run here, before the dialog is created, or the no-title style and theme
        // would not apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        Window window;
        // getDialog can be null when the fragment is not shown as a dialog, so the window is only
        // touched when both the dialog and its window exist.
        if (dialog!=null && (window = dialog.getWindow()) != null) {
            // A fully transparent ColorDrawable, so only the inflated layout's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.anti_spam_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView)this.getView().findViewById(R.id.btnAntiSpam)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Dismissing is the only action; no result is passed back to the host.
                dismiss();
            }
        });
    }
}
