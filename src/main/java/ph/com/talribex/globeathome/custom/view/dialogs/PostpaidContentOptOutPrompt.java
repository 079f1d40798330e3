/*
 * Shows a non-cancellable prompt with a title, validity details and two buttons. The texts and
 * listeners are given through initDialog rather than through arguments. onCreateView sets both
 * texts and sends both button taps to onClick. Unlike the SKU dialogs, a positive tap still
 * dismisses after its listener runs.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;

public class PostpaidContentOptOutPrompt extends DialogFragment implements View.OnClickListener {
    private static final String VALIDITY_DETAILS = "validity_details";
    private static final String PARTNER_DETAILS = "partner_details";

    //  UI components
    private Button positiveBtn;
    private Button negativeBtn;

    private DialogOnClickListener positiveListener;
    private DialogOnClickListener negativeListener;

    private String title;

    /**
     * Shown in tv_validity_details; a null value shows as empty text.
     */
    private String validityDetails; //  Validity details

    public static PostpaidContentOptOutPrompt newInstance() {

        Bundle args = new Bundle();
        PostpaidContentOptOutPrompt premiumContentDialog = new PostpaidContentOptOutPrompt();

        premiumContentDialog.setArguments(args);

        return premiumContentDialog;
    }

    /**
     * Only stores the values; call it before the view is created, since onCreateView reads the
     * title and details once.
     */
    public void initDialog(String title, String validityDetails, DialogOnClickListener positiveListener, DialogOnClickListener negativeListener) {
        this.title = title;
        this.validityDetails = validityDetails;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cancelable false blocks back presses and outside touches, so only the buttons or a
        // caller can close the prompt.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {

        // A positive click runs its listener, if set, and then dismisses. Any other click runs the
        // negative listener, if set, and leaves the dialog open. With no negative listener, the
        // click just dismisses.
        if (v == positiveBtn) {
            if (positiveListener != null) {
                positiveListener.onClick();
            }
        } else if (negativeListener != null) {
            negativeListener.onClick();
            return;
        }

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_postpaid_optout, container, false);

        // The local title shadows the field, so the field is reached through this.title below.
        TextView title = view.findViewById(R.id.tv_dialog_message);
        TextView details = view.findViewById(R.id.tv_validity_details);

        title.setText(this.title);
        details.setText(validityDetails);

        // Both buttons share this fragment as listener; onClick tells them apart by comparing the
        // view with positiveBtn.
        positiveBtn = view.findViewById(R.id.btn_positive);
        positiveBtn.setOnClickListener(this);

        negativeBtn = view.findViewById(R.id.btn_negative);
        negativeBtn.setOnClickListener(this);

        return view;
    }
}
