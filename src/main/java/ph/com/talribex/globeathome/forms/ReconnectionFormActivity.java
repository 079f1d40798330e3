/*
 * Collects proof of an earlier payment (date, payment mode, payment channel, amount and reference
 * number) and sends it to ReconnectionFormPresenter.reconnect. Both spinners start on a trailing
 * blank entry that CustomSpinnerAdapter hides from the dropdown. Their listeners and the date
 * picker callback set the three selection flags that validateFields reads on submit. Each error
 * label is hidden as soon as its field gets input, and validateFields sets all five labels at
 * once. A progress dialog covers the request until the presenter calls onSuccessReconnect, which
 * returns to LandingActivity with a refresh flag, or onFailReconnect.
 */
package ph.com.talribex.globeathome.forms;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.http.model.ReconnectionResponse;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.login.verify.fragment.DatePickerFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.DecimalInputFilter;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ReconnectionFormActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<ReconnectionFormView, ReconnectionFormPresenter> implements ReconnectionFormView {
    /**
     * Added in months to the current time, so the value passed to the date picker is three months
     * back.
     */
    private final static int PREV_ALLOWABLE_MONTHS = -3;

    @BindView(R.id.date_of_payment)
    public TextView dateOfPayment;

    @BindView(R.id.spinner_payment_mode)
    public Spinner spinnerPaymentMode;

    @BindView(R.id.spinner_payment_channel)
    public Spinner spinnerPaymentChannel;

    @BindView(R.id.form_amount_paid)
    public EditText etFormAmount;

    @BindView(R.id.form_or)
    public EditText etFormOr;

    @BindView(R.id.submit_form)
    public Button submitForm;

    @BindView(R.id.txt_form_error_amount_paid)
    public TextView txtErrorAmountPaid;

    @BindView(R.id.txt_form_error_date_of_payment)
    public TextView txtErrorDateOfPayment;

    @BindView(R.id.txt_form_error_payment_channel)
    public TextView txtErrorPaymentChannel;

    @BindView(R.id.txt_form_error_payment_mode)
    public TextView txtErrorPaymentMode;

    @BindView(R.id.txt_form_error_transaction_number)
    public TextView txtErrorTransactionNumber;

    /**
     * The single-space entry must stay last: it is the starting selection set with length - 1, and
     * CustomSpinnerAdapter drops the last item from getCount. Whether it counts as a choice
     * depends on ValidationUtils.isEmpty.
     */
    private String[] paymentModes = new String[]{"Globe Store",
            "Over the counter (Bank)",
            "GCash",
            "Online Banking",
            "Phone Banking",
            "Bayad Center", " "};

    /**
     * Same layout as paymentModes: real entries first, then the blank placeholder as the last
     * element.
     */
    private String[] paymentChannels = new String[]{"Globe Store",
            "Globe Website / Paybill",
            "GCash",
            "ATM",
            "Phone Banking",
            "Online Banking",
            "Bayad Center",
            "Other Accredited Channels", " "};
    /**
     * Set only in onDateSet and never reset, so once a date is picked it stays valid for this
     * activity instance.
     */
    private boolean isDateSelected = false;
    /**
     * Recomputed on every spinner selection from ValidationUtils.isEmpty of the chosen item.
     */
    private boolean isChannelSelected;
    private boolean isModeSelected;
    /**
     * Recorded on each selection, but onClickSubmit reads the spinners' current items directly
     * rather than these fields.
     */
    private String paymentChannel;
    private String paymentMode;
    /**
     * Created on each valid submit; both reconnect callbacks dismiss it only when it is non-null.
     */
    private RippleProgressDialog rippleProgressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reconnection_form);
        // ButterKnife.bind must come before the adapter and watcher setup, because it assigns the
        // view fields those steps use.
        ButterKnife.bind(this);

        createPaymentModeAdapter();
        createPaymentChannelAdapter();

        // One shared watcher serves both text fields; afterTextChanged tells them apart by the
        // Editable it receives.
        etFormAmount.addTextChangedListener(textWatcher);
        etFormAmount.setFilters(new InputFilter[]{new DecimalInputFilter()});
        etFormOr.addTextChangedListener(textWatcher);
    }

    /**
     * DatePickerFragment callback. Only the formatted value is used: it is shown in black, the
     * date flag is set and the date error is hidden. The year, month and day arguments are ignored
     * here.
     */
    private void onDateSet(String value, int year, int month, int day) {
        dateOfPayment.setText(value);
        dateOfPayment.setTextColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.black));
        isDateSelected = true;
        txtErrorDateOfPayment.setVisibility(View.GONE);
    }

    /**
     * The adapter holds the full array including the blank, so getItemAtPosition still returns it
     * even though getCount hides it from the dropdown.
     */
    private void createPaymentChannelAdapter() {
        final ArrayAdapter<String> adapter =
                new CustomSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                        Arrays.asList(paymentChannels));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPaymentChannel.setAdapter(adapter);
        // Starts on the hidden blank entry so no real channel is preselected; with nine entries
        // this selects index 8.
        spinnerPaymentChannel.setSelection(paymentChannels.length - 1);
        spinnerPaymentChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                paymentChannel = (String)adapterView.getItemAtPosition(i);
                isChannelSelected = !ValidationUtils.isEmpty(paymentChannel);
                // Selection only ever hides the error; showing it again is left to validateFields.
                if (isChannelSelected) {
                    txtErrorPaymentChannel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // no-op
            }
        });
    }

    /**
     * Same setup as createPaymentChannelAdapter, applied to the seven-entry mode array, so the
     * spinner starts at index 6.
     */
    private void createPaymentModeAdapter() {
        final ArrayAdapter<String> adapter =
                new CustomSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                        Arrays.asList(paymentModes));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPaymentMode.setAdapter(adapter);
        spinnerPaymentMode.setSelection(paymentModes.length - 1);
        spinnerPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                paymentMode = (String) adapterView.getItemAtPosition(i);
                isModeSelected = !ValidationUtils.isEmpty(paymentMode);
                if (isModeSelected) {
                    txtErrorPaymentMode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // no-op
            }
        });
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.date_of_payment)
    public void onClickPayment() {
        // The date text the picker returns in this pattern is what getTimestamp later parses back
        // when the form is submitted.
        final DatePickerFragment datePickerFragment = DatePickerFragment.newInstance("MMMM d, yyyy", getTimestampForDatePicker());
        datePickerFragment.setDatePickerListener((value, year, month, day) -> onDateSet(value, year, month, day));
        datePickerFragment.show(getSupportFragmentManager(), "DATE");
    }

    /**
     * Current time minus three months in the device time zone. Calendar.add clamps the day to the
     * target month's length, so the 31st of a month can land on the last day of a shorter month.
     */
    private long getTimestampForDatePicker() {
        final Date currentDate = new Date();
        final Calendar prevMonthCalendar = Calendar.getInstance();
        prevMonthCalendar.setTime(currentDate);
        prevMonthCalendar.add(Calendar.MONTH, PREV_ALLOWABLE_MONTHS);
        return prevMonthCalendar.getTimeInMillis();
    }

    @OnClick(R.id.submit_form)
    public void onClickSubmit() {
        // Nothing is sent unless validation passes. Channel and mode come from the spinners'
        // current positions, the status is the fixed string AUTOMATIC, and amount and reference
        // are sent as typed text.
        if (validateFields()) {
            rippleProgressDialog = new RippleProgressDialog();
            rippleProgressDialog.show(getSupportFragmentManager());
            getPresenter()
                    .reconnect(LoginStatePrefs.getCurrentUserId(),
                            "AUTOMATIC",
                            etFormAmount.getText().toString(),
                            (String) spinnerPaymentChannel.getItemAtPosition(spinnerPaymentChannel.getSelectedItemPosition()),
                            (String) spinnerPaymentMode.getItemAtPosition(spinnerPaymentMode.getSelectedItemPosition()),
                            getTimestamp(),
                            etFormOr.getText().toString());
        }
    }

    /**
     * Turns the displayed date into a UTC string with a literal Z. Parsing uses the default
     * locale, so the month names must match it. The dd pattern still parses one-digit days written
     * with the picker's d pattern. The parsed date is local midnight, so at UTC+8 it prints as
     * 16:00 on the previous day. On a parse failure the error is logged and an empty string is
     * returned to the caller.
     */
    private String getTimestamp() {
        final String dateOfPayment = this.dateOfPayment.getText().toString();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        try {
            Date paymentDate = dateFormat.parse(dateOfPayment);
            final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return isoFormat.format(paymentDate);
        } catch (ParseException e) {
            Log.e("BBAPP", e.toString());
        }
        return "";
    }

    /**
     * A field initializer, so it already exists when onCreate attaches it. It only hides error
     * labels and never shows them.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no-op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // no-op
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Identity check against the amount field's current Editable; changes in any other
            // field fall through to the branches below.
            if (s == etFormAmount.getText()) {
                txtErrorAmountPaid.setVisibility(View.GONE);
            } else if (s == etFormOr) {
                txtErrorTransactionNumber.setVisibility(View.GONE);
            } else if (!ValidationUtils.isEmpty(etFormOr.getText().toString())) {
                txtErrorTransactionNumber.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Validity needs all three selection flags plus non-zero lengths in both text fields. Every
     * label is set before returning, so one submit shows every missing field rather than only the
     * first.
     */
    private boolean validateFields() {
        boolean isValid = (isChannelSelected && isModeSelected && isDateSelected) &&
                !(etFormAmount.getText().length() <= 0 || etFormOr.getText().length() <= 0);

        if (isModeSelected) {
            txtErrorPaymentMode.setVisibility(View.GONE);
        } else {
            txtErrorPaymentMode.setVisibility(View.VISIBLE);
        }

        if (isChannelSelected) {
            txtErrorPaymentChannel.setVisibility(View.GONE);
        } else {
            txtErrorPaymentChannel.setVisibility(View.VISIBLE);
        }

        if (isDateSelected) {
            txtErrorDateOfPayment.setVisibility(View.GONE);
        } else {
            txtErrorDateOfPayment.setVisibility(View.VISIBLE);
        }

        if (!ValidationUtils.isEmpty(etFormAmount.getText().toString())) {
            txtErrorAmountPaid.setVisibility(View.GONE);
        } else {
            txtErrorAmountPaid.setVisibility(View.VISIBLE);
        }

        if (!ValidationUtils.isEmpty(etFormOr.getText().toString())) {
            txtErrorTransactionNumber.setVisibility(View.GONE);
        } else {
            txtErrorTransactionNumber.setVisibility(View.VISIBLE);
        }

        return isValid;
    }

    @Override
    public ReconnectionFormPresenter createPresenter() {
        // The presenter gets the application context, not the activity, for its API call.
        return new ReconnectionFormPresenter(getApplicationContext());
    }

    @Override
    public void onFailReconnect() {
        // Only dismisses the progress dialog; no message is shown on failure.
        if (rippleProgressDialog != null) rippleProgressDialog.dismiss();
    }

    @Override
    public void onSuccessReconnect(ReconnectionResponse reconnectionResponse) {
        // Flags LandingFragment for a refresh before returning. FLAG_ACTIVITY_CLEAR_TOP removes
        // activities above an existing LandingActivity in the task, including this form.
        if (rippleProgressDialog != null) rippleProgressDialog.dismiss();
        LandingFragment.setNeedsRefresh(true);
        final Intent intent = new Intent(this, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
