package ph.com.talribex.globeathome.login.verify.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ph.com.talribex.globeathome.R;

/**
 * Date dialog whose visible columns follow the format and whose range comes from the arguments. It
 * reports the pick as a formatted string through DatePickerListener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String ARG_DATE_FORMAT = "date_format";
    public static final String ARG_DATE_OUTPUT_FORMAT = "date_output_format";
    private static final String ARG_MODULE = "module";
    public static final String ARG_MINIMUM_DATE = "minimum_date";
    private static final String ARG_MAXIMUM_DATE = "maximum_date";
    private static final String ARG_INITIAL_DATE = "initial_date";
    private static final String ARG_FUTURE_DATE = "ARG_FUTURE_DATE";
    public static final String ARG_NEEDS_CONFIRMATION = "needs_preffered_time";
    private boolean mAllowToDismiss;
    private boolean hideDay = false;
    private boolean hideMonth = false;
    private String mFormat = "yyyy-MM-dd";
    private long mMinimumDate = 0;
    private long mMaximumDate = 0;
    private long mInitialDate = 0;
    private DatePickerListener mDatePickerListener;
    private Calendar prevPickedCalendar;
    private boolean hasConfirmation = true;

    /**
     * ARG_MODULE is put only by the four-argument factory, so only that path reads the maximum and
     * initial dates. A format outside the switch leaves both hide flags unchanged. A null format,
     * which can arrive only through newInstance(String), makes the switch throw
     * NullPointerException.
     */
    private void configDatePicker() {
        if (getArguments() != null) {
            mFormat = getArguments().getString(ARG_DATE_FORMAT);
            if (getArguments().containsKey(ARG_MODULE)) {
                mMaximumDate = getArguments().getLong(ARG_MAXIMUM_DATE, 0);
                mMinimumDate = getArguments().getLong(ARG_MINIMUM_DATE, 0);
                mInitialDate = getArguments().getLong(ARG_INITIAL_DATE, 0);
            } else {
                mFormat = getArguments().getString(ARG_DATE_FORMAT);
                mMinimumDate = getArguments().getLong(ARG_MINIMUM_DATE, 0);

            }
        }
        switch (mFormat) {
            case "yyyy-MM-dd":
            case "yyyy/MM/dd":
            case "MMMM d, yyyy":
                hideDay = false;
                hideMonth = false;
                break;

            case "yyyy-MM":
            case "yyyy/MM":
            case "MM-yyyy":
            case "MM/yyyy":
                hideDay = true;
                hideMonth = false;
                break;

            case "yyyy":
                hideDay = true;
                hideMonth = true;
                break;
        }
    }

    public static DatePickerFragment newInstance(String format) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DATE_FORMAT, format);
        datePickerFragment.setArguments(bundle);
        return datePickerFragment;
    }

    /**
     * A null format falls back to yyyy-MM-dd, as in the other factories except
     * newInstance(String).
     */
    public static DatePickerFragment newInstance(String format, long maximumDate, long minimumDate, long initialDate) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        final String defaultDateFormat = "yyyy-MM-dd";
        format = format == null ? defaultDateFormat : format;
        bundle.putBoolean(ARG_MODULE, true);
        bundle.putString(ARG_DATE_FORMAT, format);
        bundle.putLong(ARG_MAXIMUM_DATE, maximumDate);
        bundle.putLong(ARG_MINIMUM_DATE, minimumDate);
        bundle.putLong(ARG_INITIAL_DATE, initialDate);
        datePickerFragment.setArguments(bundle);
        return datePickerFragment;
    }


    public static DatePickerFragment newInstance(String format, long minimumDate) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        final String defaultDateFormat = "yyyy-MM-dd";
        format = format == null ? defaultDateFormat : format;
        bundle.putString(ARG_DATE_FORMAT, format);
        bundle.putLong(ARG_MINIMUM_DATE, minimumDate);
        datePickerFragment.setArguments(bundle);
        return datePickerFragment;
    }

    public static DatePickerFragment newInstance(String format, boolean isFutureDate) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        final String defaultDateFormat = "yyyy-MM-dd";
        format = format == null ? defaultDateFormat : format;
        bundle.putString(ARG_DATE_FORMAT, format);
        bundle.putBoolean(ARG_FUTURE_DATE, isFutureDate);
        datePickerFragment.setArguments(bundle);
        return datePickerFragment;
    }

    /**
     * ARG_DATE_OUTPUT_FORMAT lets the reported string use a different pattern from the one that
     * decides the visible columns.
     */
    public static DatePickerFragment newInstance(String inputDateFormat, long minimumDate, String outputDateFormat) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        final String defaultDateFormat = "yyyy-MM-dd";
        inputDateFormat = inputDateFormat == null ? defaultDateFormat : inputDateFormat;
        bundle.putString(ARG_DATE_FORMAT, inputDateFormat);
        bundle.putLong(ARG_MINIMUM_DATE, minimumDate);
        bundle.putString(ARG_DATE_OUTPUT_FORMAT, outputDateFormat);
        bundle.putBoolean(ARG_NEEDS_CONFIRMATION, false);
        datePickerFragment.setArguments(bundle);
        return datePickerFragment;
    }

    /**
     * Consulted by dismiss() only when ARG_NEEDS_CONFIRMATION is true.
     */
    public void hasConfirmation(boolean hasConfirmation) {
        this.hasConfirmation = hasConfirmation;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        configDatePicker();
        // Reopening starts at the last accepted pick. A non-zero initial date overrides it and is
        // written into that same calendar.
        Calendar calendar = (prevPickedCalendar == null) ? Calendar.getInstance() : prevPickedCalendar;

        if (mInitialDate != 0) calendar.setTimeInMillis(mInitialDate);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Assumes arguments are set, which every factory does.
        boolean needsConfirmation = (getArguments().getBoolean(ARG_NEEDS_CONFIRMATION, false));

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.Theme_Date_Picker_Dialog, this, year, month, day) {
            @Override
            public void dismiss() {
                // Without the confirmation flag, the dialog closes only after a button click or
                // onDateSet has set mAllowToDismiss. With the flag, closing depends on
                // hasConfirmation alone.
                if ((mAllowToDismiss && !needsConfirmation) || (needsConfirmation && hasConfirmation)) {
                    super.dismiss();
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set before super.onClick because onDateSet runs inside it and may clear the flag
                // again. That keeps the dialog open for a rejected date.
                mAllowToDismiss = true;
                super.onClick(dialog, which);
            }
        };

        // The buttons exist only once the dialog is shown, so colouring happens here. A failure
        // loses only the colour.
        datePickerDialog.setOnShowListener(dialog -> {
            try {
                ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#00B4FF"));
                ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#00B4FF"));
            } catch (Exception ignored) {

            }
        });

        Window window = datePickerDialog.getWindow();
        //noinspection ConstantConditions
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Relies on the spinner layout's child order: index 0 of the inner row is treated as the
        // month column and index 1 as the day column. A different layout hides other views or
        // throws ClassCastException.
        if (hideMonth)
            ((LinearLayout) ((LinearLayout) datePickerDialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        if (hideDay)
            ((LinearLayout) ((LinearLayout) datePickerDialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
        // A minimum date also forces the maximum to now, replacing any ARG_MAXIMUM_DATE. Example:
        // a minimum one week ago gives a week-long range. A minimum at or after now sets no
        // maximum.
        if (mMinimumDate != 0) {
            datePickerDialog.getDatePicker().setMinDate(mMinimumDate);
            mMaximumDate = Calendar.getInstance().getTimeInMillis();
            if (mMaximumDate > mMinimumDate) {
                datePickerDialog.getDatePicker().setMaxDate(mMaximumDate);
            }
        }

        // A true ARG_FUTURE_DATE caps the latest pickable date at the current moment.
        if (getArguments() != null && getArguments().getBoolean(ARG_FUTURE_DATE)) {
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        }

        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // The month arrives zero-based from DatePicker, and Calendar.set takes it unchanged.
        Calendar checkCalendar = Calendar.getInstance();
        checkCalendar.set(year, month, day);
        Date checkDate = checkCalendar.getTime();

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(mMinimumDate);
        int minYear = minCalendar.get(Calendar.YEAR);
        int minMonth = minCalendar.get(Calendar.MONTH);
        int minDay = minCalendar.get(Calendar.DATE);

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(mMaximumDate);
        int maxYear = maxCalendar.get(Calendar.YEAR);
        int maxMonth = maxCalendar.get(Calendar.MONTH);
        int maxDay = maxCalendar.get(Calendar.DATE);

        // With no initial date, the pick is accepted without a range check.
        if (mInitialDate == 0) {
            mAllowToDismiss = true;
        } else {
            checkDate = null;
            try {
                DateFormat inputFormat = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
                // The string carries the zero-based month, so picking March parses as February.
                checkDate = inputFormat.parse(year + "-" + month + "-" + day);

            } catch (Exception ignored) {
            }

            boolean isValid = true;

            try {
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(checkDate.getTime());

                Calendar nextSelectedCalendar = Calendar.getInstance();
                nextSelectedCalendar.setTimeInMillis(currentCalendar.getTimeInMillis());

                // the parsed month is zero-based, so shift it forward before comparing
                nextSelectedCalendar.set(Calendar.MONTH, nextSelectedCalendar.get(Calendar.MONTH) + 1);
                nextSelectedCalendar.set(Calendar.DATE, nextSelectedCalendar.get(Calendar.DATE));
                nextSelectedCalendar.set(Calendar.YEAR, nextSelectedCalendar.get(Calendar.YEAR));

                nextSelectedCalendar.set(Calendar.HOUR, 18);
                nextSelectedCalendar.set(Calendar.MINUTE, 30);
                nextSelectedCalendar.set(Calendar.SECOND, 30);

                // A pick is accepted only when min ≤ pick ≤ max, with both bounds inclusive,
                // compared at the fixed time of day set above.
                if(nextSelectedCalendar.getTime().compareTo(minCalendar.getTime())<0) isValid = false;
                else if(nextSelectedCalendar.getTime().compareTo(maxCalendar.getTime())>0) isValid = false;


            } catch (Exception e) {
                // Any failure while checking counts as valid, including a null checkDate left by a
                // failed parse.
                isValid = true;
            }
            if (!isValid) {
                mAllowToDismiss = false;
                // A rejected pick leaves the dialog open and does not call the listener.
                return;
            }

        }


        // The output pattern defaults to the input format when none was given.
        String outputFormat = mFormat;
        if (getArguments().getString(ARG_DATE_OUTPUT_FORMAT) != null) {
            outputFormat = getArguments().getString(ARG_DATE_OUTPUT_FORMAT);
        }

        SimpleDateFormat formatter = new SimpleDateFormat(outputFormat, Locale.getDefault());
        String dateString = formatter.format(checkDate);
        // setDatePickerListener must have been called before any date is set.
        mDatePickerListener.OnDateSetListener(dateString, year, month, day);
        mAllowToDismiss = true;
        // Remembered so the next onCreateDialog starts from this pick.
        prevPickedCalendar = checkCalendar;
    }

    public interface DatePickerListener {
        void OnDateSetListener(String dateGet, int year, int month, int day);
    }

    public void setDatePickerListener(DatePickerListener listener) {
        this.mDatePickerListener = listener;
    }

}
