/*
 * Provides a four-digit PIN entry in which taps on the number keyboard feed digits into the PIN
 * field. After each digit or erase, the submit button is enabled only when the trimmed value has
 * exactly four characters. The host activity must implement both PinSubmitListener and
 * ForgotPinListener, which onAttach checks. The host receives the PIN from the submit button or,
 * when that button is hidden, as soon as the field reports complete input. Arguments choose
 * whether the submit button and the forgot-PIN link show, and the public trigger methods let the
 * host clear the field, show an error text or shake the field.
 */
package ph.com.talribex.globeathome.login.pin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.PinEditText;
import ph.com.talribex.globeathome.custom.view.PrimaryButton;
import ph.com.talribex.globeathome.custom.view.listener.InputListener;

public class PinFragment extends Fragment implements NumberKeyboard.KeyboardListener, InputListener {

    /**
     * Argument keys read in onCreateView; when arguments are missing, submit is shown and forgot
     * PIN is hidden.
     */
    public static final String EXTRA_SHOW_SUBMIT = "show_submit";
    public static final String EXTRA_SHOW_FORGOT_PWIN = "show_forgot_pin";

    @BindView(R.id.pkb_pin)
    public NumberKeyboard pkbPin;
    @BindView(R.id.et_pin)
    public PinEditText pin;
    @BindView(R.id.pbtn_pin_submit)
    public PrimaryButton pbSubmit;
    @BindView(R.id.sptxt_forgot_pin)
    public TextView forgotPassword;
    @BindView(R.id.sptxt_pin_error_spiel)
    public TextView sptxtErrorSpiel;
    @BindView(R.id.ll_forgot_switch_container)
    public LinearLayout llForgotSwitchContainer;

    private PinSubmitListener pinSubmitListener;
    private ForgotPinListener mForgotPinListener;
    private boolean showSubmit;
    private boolean showForgotPIN;

    private void onValidateInput() {
        // The value is trimmed before its length is checked. For example, 4 digits enable submit,
        // while 3 disable it and also hide any error left from an earlier attempt.
        if (String.valueOf(pin.getValue()).trim().length() == 4) {
            pbSubmit.setEnabled(true);
        } else {
            pbSubmit.setEnabled(false);
            sptxtErrorSpiel.setVisibility(View.GONE);
        }
    }

    public String getCurrentPin() {
        return String.valueOf(pin.getValue());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            pinSubmitListener = (PinSubmitListener) context;
        } catch (ClassCastException e) {
            // Rethrows with a message naming the host, so a host without the interface fails as
            // soon as it attaches.
            throw new ClassCastException(getActivity().toString() + " must implement PinSubmitListener");
        }
        try {
            mForgotPinListener = (ForgotPinListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement ForgotPinListener");
        }
    }

    @Override
    public void onClickErase() {
        pin.onClickErase();
        onValidateInput();
    }

    @OnClick(R.id.sptxt_forgot_pin)
    public void onClickForgotPin() {
        if (mForgotPinListener != null)
            mForgotPinListener.onClickForgotPIN();
    }

    @Override
    public void onClickNum(int number) {
        pin.onReceiveDigit(number);
        onValidateInput();
    }

    @OnClick(R.id.pbtn_pin_submit)
    public void onClickSubmit() {
        // Sends whatever is in the field; onValidateInput enables the button only at four
        // characters.
        pinSubmitListener.onSubmitPin(String.valueOf(pin.getValue()));
    }

    //input listener
    @Override
    public void onCompletedInput(String value) {
        // Auto-submits only when the submit button is hidden, so with the button shown the user
        // must press it and the PIN is not sent twice.
        if (pbSubmit.getVisibility() == View.GONE) {
            pinSubmitListener.onSubmitPin(value);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_code, container, false);
        ButterKnife.bind(this, view);

        // getArguments is null when the fragment was created without a bundle, and the catch then
        // falls back to the same default as getBoolean.
        try {
            showSubmit = getArguments().getBoolean(EXTRA_SHOW_SUBMIT, true);
        } catch (NullPointerException e) {
            showSubmit = true;
        }

        if (showSubmit) {
            pbSubmit.setVisibility(View.VISIBLE);
        } else {
            pbSubmit.setVisibility(View.GONE);
        }

        try {
            showForgotPIN = getArguments().getBoolean(EXTRA_SHOW_FORGOT_PWIN, false);
        } catch (NullPointerException e) {
            showForgotPIN = false;
        }

        if (showForgotPIN) {
            llForgotSwitchContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the link's space in the layout; the container's own visibility is
            // left as the layout sets it.
            forgotPassword.setVisibility(View.INVISIBLE);
        }
        // Listeners are attached only after binding, so keyboard and completion callbacks always
        // find bound views.
        pkbPin.setKeyboardListener(this);
        pin.setInputListener(this);
        return view;
    }

    public void triggerClear() {
        pin.clearAll();
    }

    public void triggerErrorSpiel(boolean isError) {
        triggerErrorSpiel(isError, null);
    }

    /**
     * A null message keeps the previous text, so triggerErrorSpiel(true) shows the last message
     * again.
     */
    public void triggerErrorSpiel(boolean isError, String errorMessage) {
        if (errorMessage != null) {
            sptxtErrorSpiel.setText(errorMessage);
        }
        sptxtErrorSpiel.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    public void triggerShake() {
        // Loaded on each call from the shake animation resource and played on the PIN field only.
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        pin.startAnimation(shake);
    }


    public interface PinSubmitListener {
        void onSubmitPin(String pin);
    }

    public interface ForgotPinListener {
        void onClickForgotPIN();
    }
}
