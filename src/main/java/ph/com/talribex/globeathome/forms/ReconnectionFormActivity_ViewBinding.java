/*
 * Assigns ReconnectionFormActivity's view fields and click handlers from a layout. Each required
 * view is looked up by id, cast to its field type and stored in the activity's public field.
 * Debouncing click listeners route to onClickPayment, onClickSubmit and onClickBack. The clicked
 * views are kept so unbind can detach their listeners, and unbind also nulls every bound field; a
 * second unbind throws.
 */
package ph.com.talribex.globeathome.forms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ReconnectionFormActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks bindings already released.
     */
    private ReconnectionFormActivity target;

    /**
     * Kept only so unbind can remove the listeners installed on these views.
     */
    private View dateOfPaymentClick;
    private View submitFormClick;
    private View backClick;

    public ReconnectionFormActivity_ViewBinding(ReconnectionFormActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public ReconnectionFormActivity_ViewBinding(ReconnectionFormActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.date_of_payment, "field 'dateOfPayment' and method 'onClickPayment'");
        target.dateOfPayment = Utils.castView(view, R.id.date_of_payment, "field 'dateOfPayment'", TextView.class);
        dateOfPaymentClick = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
        // a fast double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPayment();
            }
        });
        target.spinnerPaymentMode = Utils.findRequiredViewAsType(source, R.id.spinner_payment_mode, "field 'spinnerPaymentMode'", Spinner.class);
        target.spinnerPaymentChannel = Utils.findRequiredViewAsType(source, R.id.spinner_payment_channel, "field 'spinnerPaymentChannel'", Spinner.class);
        target.etFormAmount = Utils.findRequiredViewAsType(source, R.id.form_amount_paid, "field 'etFormAmount'", EditText.class);
        target.etFormOr = Utils.findRequiredViewAsType(source, R.id.form_or, "field 'etFormOr'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_form, "field 'submitForm' and method 'onClickSubmit'");
        target.submitForm = Utils.castView(view, R.id.submit_form, "field 'submitForm'", Button.class);
        submitFormClick = view;
        // The same debouncing applies to submit, limiting repeated reconnect requests from rapid
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSubmit();
            }
        });
        target.txtErrorAmountPaid = Utils.findRequiredViewAsType(source, R.id.txt_form_error_amount_paid, "field 'txtErrorAmountPaid'", TextView.class);
        target.txtErrorDateOfPayment = Utils.findRequiredViewAsType(source, R.id.txt_form_error_date_of_payment, "field 'txtErrorDateOfPayment'", TextView.class);
        target.txtErrorPaymentChannel = Utils.findRequiredViewAsType(source, R.id.txt_form_error_payment_channel, "field 'txtErrorPaymentChannel'", TextView.class);
        target.txtErrorPaymentMode = Utils.findRequiredViewAsType(source, R.id.txt_form_error_payment_mode, "field 'txtErrorPaymentMode'", TextView.class);
        target.txtErrorTransactionNumber = Utils.findRequiredViewAsType(source, R.id.txt_form_error_transaction_number, "field 'txtErrorTransactionNumber'", TextView.class);
        // The back view has no field, only a click handler, so it is looked up but never cast.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
        backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ReconnectionFormActivity target = this.target;
        // Nulls target first, so any later unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateOfPayment = null;
        target.spinnerPaymentMode = null;
        target.spinnerPaymentChannel = null;
        target.etFormAmount = null;
        target.etFormOr = null;
        target.submitForm = null;
        target.txtErrorAmountPaid = null;
        target.txtErrorDateOfPayment = null;
        target.txtErrorPaymentChannel = null;
        target.txtErrorPaymentMode = null;
        target.txtErrorTransactionNumber = null;

        // Removing listeners drops the anonymous classes' references to the activity.
        dateOfPaymentClick.setOnClickListener(null);
        dateOfPaymentClick = null;
        submitFormClick.setOnClickListener(null);
        submitFormClick = null;
        backClick.setOnClickListener(null);
        backClick = null;
    }
}
