/*
 * Asks the user to accept terms and a privacy policy. The submit button stays disabled until the
 * checkbox is ticked, and the two links open pages in the in-app browser while the dialog stays
 * open. The listener passed to initDialog is called on submit; when it is set the dialog stays
 * open, so the listener decides what happens next. When no listener is set, submit only dismisses.
 * The close button dismisses, and back presses or outside touches cannot cancel the dialog.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;

public class TermsPrivacyDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = TermsPrivacyDialog.class.getSimpleName();

    private DialogOnClickListener submitListener;

    private Button closeBtn;
    private Button submitBtn;
    private TextView policyBtn;
    private TextView termsBtn;
    private CheckBox check;

    public static TermsPrivacyDialog newInstance() {
        Bundle args = new Bundle();
        TermsPrivacyDialog fragment = new TermsPrivacyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void initDialog(DialogOnClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(View v) {
        // Submit with a listener, and both links, return before dismiss. Every other case,
        // including the close button and submit with no listener, reaches dismiss.
        switch (v.getId()) {
            case R.id.btn_submit:
                if (submitListener != null) {
                    submitListener.onClick();
                    return;
                }
                break;
            case R.id.policy:
                InAppBrowserActivity.Utils.startActivity(getContext(), "Privacy Policy", "https://www.provider.example/privacy-policy.html");
                return;
            case R.id.terms:
                InAppBrowserActivity.Utils.startActivity(getContext(), "Terms and Conditions", "https://www.provider.example/website-terms-conditions.html");
                return;
        }

        dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_terms_privacy, null);

        // initialize views
        closeBtn = view.findViewById(R.id.btn_cancel);
        closeBtn.setOnClickListener(this);
        // Assigned before enableSubmit runs below, which reads this field.
        submitBtn = view.findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(this);

        policyBtn = view.findViewById(R.id.policy);
        policyBtn.setOnClickListener(this);
        termsBtn = view.findViewById(R.id.terms);
        termsBtn.setOnClickListener(this);

        check = view.findViewById(R.id.checkbox);
        // Each change of the checkbox enables or disables submit, so unticking it disables submit
        // again.
        check.setOnCheckedChangeListener((compoundButton, b) -> onCheckboxChanged(compoundButton, b));

        // disable submit initially
        enableSubmit(false);

        builder.setView(view);
        builder.setCancelable(false);

        Dialog dialog = builder.create();

        try {
            // A transparent background lets the layout draw its own shape. Any exception is
            // logged, and the dialog is still returned.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        // Non-cancelable at the fragment level as well as in the builder, so only the buttons
        // close the dialog.
        setCancelable(false);

        return dialog;

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void onCheckboxChanged(CompoundButton compoundButton, boolean isChecked) {
        enableSubmit(isChecked);
    }

    private void enableSubmit(boolean enabled) {
        submitBtn.setEnabled(enabled);
    }
}
