package ph.com.talribex.globeathome.emailcomplaint.presentation.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ph.com.talribex.globeathome.R;

/**
 * Terms and conditions the user agrees to before a complaint or report is sent. Agree is enabled
 * once the box is ticked; it closes the dialog and runs the callback. Cancel only closes it.
 * origin names the flow that opened it.
 */
public final class EmailComplaintTermsAndConditionsDialog extends DialogFragment {

    private String origin;
    private Function0<Unit> termsAndConditionsCallback;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setTermsAndConditionsCallback(Function0<Unit> termsAndConditionsCallback) {
        this.termsAndConditionsCallback = termsAndConditionsCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_email_complaint_terms_and_conditions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CheckBox cbAgree = view.findViewById(R.id.cb_agree);
        Button btnAgree = view.findViewById(R.id.btn_agree);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        btnAgree.setEnabled(cbAgree.isChecked());
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> btnAgree.setEnabled(isChecked));
        btnAgree.setOnClickListener(v -> {
            dismiss();
            if (termsAndConditionsCallback != null) {
                termsAndConditionsCallback.invoke();
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }
}
