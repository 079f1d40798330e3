/*
 * Shows a consent dialog whose checkbox label depends on the data privacy type, and reports each
 * user action to the OnTermsAndConditionsInteractionListener. onCreate inflates the layout and
 * binds the views and click handlers. setLayout then picks the label text, applies a custom agree
 * label, wires the checkbox and ends with onDialogLoad. Checking the box enables agree. Agree or
 * disagree notifies the listener and dismisses the dialog, while the two policy buttons notify it
 * and open an in-app browser with the dialog left open. The listener is called without a null
 * check, so it must not be null.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class TermsAndConditionsDialog extends Dialog {

    /**
     * Selects the checkbox label in setLayout. Any value other than the event or application type,
     * registration included, gets the registration text; for example, 5 falls to the default
     * branch.
     */
    public static final int DATA_PRIVACY_REGISTRATION = 0;
    public static final int DATA_PRIVACY_FOR_EVENT = 1;
    public static final int DATA_PRIVACY_FOR_APPLICATION = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DataPrivacyType {}

    public interface OnTermsAndConditionsInteractionListener {

        void onDialogLoad();

        void onTermsAndConditionsAgree(Button button);

        void onTermsAndConditionsDisagree(Button button);

        void onPrivacyPolicyClick(Button button);

        void onTermsOfServiceClick(Button button);
    }

    @BindView(R.id.cb_agree)
    public AppCompatCheckBox cbAgree;

    @BindView(R.id.btn_checkbox_agree)
    public AppCompatButton btnCheckboxAgree;

    @BindView(R.id.btn_privacy_policy)
    public AppCompatButton btnPrivacyPolicy;

    @BindView(R.id.btn_terms_of_service)
    public AppCompatButton btnTermsOfService;

    @BindView(R.id.btn_agree)
    public AppCompatButton btnAgree;

    @BindView(R.id.btn_disagree)
    public AppCompatButton btnDisagree;

    /**
     * Stays null until setData runs, and setLayout depends on that order.
     */
    private Context context;
    private final int dataPrivacyType;
    /**
     * Custom agree label. It must be set before the first show, because it is read only in
     * setLayout.
     */
    private String positiveText = "";
    private final OnTermsAndConditionsInteractionListener listener;

    public TermsAndConditionsDialog(Context context, @DataPrivacyType int dataPrivacyType, OnTermsAndConditionsInteractionListener listener) {
        super(context);
        this.dataPrivacyType = dataPrivacyType;
        this.listener = listener;
    }

    @OnClick(R.id.btn_agree)
    public void onAgree() {
        // The listener runs before dismiss, so it sees the dialog still showing.
        listener.onTermsAndConditionsAgree(btnAgree);
        dismiss();
    }

    // The agree button is only enabled while the checkbox is checked
    private void onAgreeCheckChanged(CompoundButton compoundButton, boolean b) {
        btnAgree.setEnabled(b);
    }

    @OnClick(R.id.btn_checkbox_agree)
    public void onCheckBoxAgree() {
        // Toggling fires the checked-change listener, so tapping the label while the box is
        // unchecked ends in btnAgree.setEnabled(true).
        cbAgree.toggle();
    }

    @OnClick(R.id.btn_disagree)
    public void onDisagree() {
        listener.onTermsAndConditionsDisagree(btnDisagree);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_terms_and_conditions);
        setData();
    }

    private void onInitialize() {
        listener.onDialogLoad();
    }

    @OnClick(R.id.btn_privacy_policy)
    public void onPrivacyPolicy() {
        listener.onPrivacyPolicyClick(btnPrivacyPolicy);
        // The listener is told first and then the browser opens, with the dialog still showing
        // underneath.
        InAppBrowserActivity.Utils.startActivity(getContext(), "Privacy Policy", "https://www.provider.example/privacy-policy.html");
    }

    private void setData() {
        ButterKnife.bind(this);
        context = getContext();
        setLayout();
    }

    private void setLayout() {
        // Neither the back key nor an outside tap closes the dialog; only agree or disagree call
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // All text setup, the checkbox listener and onDialogLoad run only inside this block, so
        // none of them happen when the window is null.
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            String dataPrivacySpiel;
            switch (dataPrivacyType) {
                case DATA_PRIVACY_FOR_EVENT:
                    dataPrivacySpiel = context.getString(R.string.terms_and_conditions_spiel_event);
                    break;
                case DATA_PRIVACY_FOR_APPLICATION:
                    dataPrivacySpiel = context.getString(R.string.terms_and_conditions_spiel_application);
                    break;
                default:
                    dataPrivacySpiel = context.getString(R.string.terms_and_conditions_spiel_registration);
            }
            btnCheckboxAgree.setText(dataPrivacySpiel);
            // An empty positiveText, which is the default, keeps the layout's own agree label.
            if (!ValidationUtils.isEmpty(positiveText)) {
                btnAgree.setText(positiveText);
            }
            setListeners();
        }
    }

    private void setListeners() {
        cbAgree.setOnCheckedChangeListener((compoundButton, b) -> onAgreeCheckChanged(compoundButton, b));
        onInitialize();
    }

    /**
     * Returns this so the call can be chained after the constructor, before show.
     */
    public TermsAndConditionsDialog setPositiveButtonText(String agreeText) {
        this.positiveText = agreeText;
        return this;
    }

    @OnClick(R.id.btn_terms_of_service)
    public void onTermsOfService() {
        listener.onTermsOfServiceClick(btnTermsOfService);
        InAppBrowserActivity.Utils.startActivity(getContext(), "Terms of Service", "https://www.provider.example/website-terms-conditions.html");
    }
}
