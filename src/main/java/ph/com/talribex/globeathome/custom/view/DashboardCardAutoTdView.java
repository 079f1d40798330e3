/*
 * Shows an account's outstanding balance, its due date and the time the figures were retrieved,
 * and reports pay-now taps to a listener. Callers pass payment data to setPaymentDetailsData,
 * which stores it and calls populateView to fill the three bound text views. populateView needs
 * init to have inflated and bound those views first. A null-pointer failure while filling them
 * switches the card to its error state.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.landing.util.CardClickListener;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DashboardCardAutoTdView extends DashboardCardView {
    private PaymentDetailsData paymentDetailsData;

    public DashboardCardAutoTdView(Context context) {
        super(context);
    }

    public DashboardCardAutoTdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardCardAutoTdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashboardCardAutoTdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only stores the data. The views stay unfilled until setPaymentDetailsData runs populateView.
     */
    public DashboardCardAutoTdView(Context context, PaymentDetailsData paymentDetailsData) {
        super(context);
        this.paymentDetailsData = paymentDetailsData;
    }

    @BindView(R.id.due_on)
    public TextView mDueOnTv;

    @BindView(R.id.tv_as_of)
    public TextView tvAsOf;

    @BindView(R.id.outstanding_balance)
    public TextView mOutstandingBalanceTv;

    /**
     * Picks the "as of" caption. A response time from today shows only the retrieved time. A
     * response time from an earlier day uses the pattern "MMM dd,hh:mm a": month abbreviation,
     * two-digit day, a comma with no space, then the 12-hour time and AM/PM marker. A null object
     * or a zero timestamp falls back to the current time.
     */
    private void checkResponseDate(PaymentDetailsData paymentDetailsData) {
        if (paymentDetailsData != null && paymentDetailsData.getResponseDate() != 0) {
            if (DateUtils.isToday(paymentDetailsData.getResponseDate())) {
                tvAsOf.setText(getContext().getString(R.string.as_of_today_x, ph.com.talribex.globeathome.utils.DateUtils.getRetrievedTime(paymentDetailsData.getResponseDate())));
            } else {
                String date = new SimpleDateFormat("MMM dd,hh:mm a", Locale.getDefault()).format(new Date(paymentDetailsData.getResponseDate()));
                tvAsOf.setText(getContext().getString(R.string.as_of_x, date));
            }
        } else {
            tvAsOf.setText(getContext().getString(R.string.as_of_today_x, ph.com.talribex.globeathome.utils.DateUtils.getRetrievedTime(System.currentTimeMillis())));
        }
    }

    /**
     * First restores due-on visibility and the 20dip balance size, because an earlier call or the
     * error state may have hidden the due date or shrunk the text. Null data is swapped for an
     * empty PaymentDetailsData, so the rest shows placeholders instead of failing.
     */
    private void populateView() {
        try {
            mDueOnTv.setVisibility(View.VISIBLE);
            mOutstandingBalanceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            if (paymentDetailsData == null) {
                paymentDetailsData = new PaymentDetailsData();
            }

            checkResponseDate(paymentDetailsData);

            // A null balance shows the two-line unavailable text at 14dip. Any other balance is
            // currency-formatted into the php_x string.
            String outstandingBalance = paymentDetailsData.getOutstandingBalance() == null ?
                    "CURRENTLY\nUNAVAILABLE" : getContext().getString(R.string.php_x, TextUtils.formatAsCurrency(paymentDetailsData.getOutstandingBalance(), null));
            mOutstandingBalanceTv.setText(outstandingBalance);
            if (paymentDetailsData.getOutstandingBalance() == null) {
                mOutstandingBalanceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }

            // There are three cases. With no due date, the due-on text is blanked but stays
            // visible. A non-empty string in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' pattern is converted
            // to epoch millis and shown as an uppercased "MMM d" placeholder. An empty string
            // makes the due-on view INVISIBLE, so it keeps its space in the layout.
            if (paymentDetailsData.getDueDate() == null) {
                tvAsOf.setVisibility(View.GONE);
                mDueOnTv.setText("");
                tvAsOf.setVisibility(View.VISIBLE);
                mDueOnTv.setVisibility(View.VISIBLE);
            } else if (!ValidationUtils.isEmpty(paymentDetailsData.getDueDate())) {
                String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                long dueDateEpoch = ph.com.talribex.globeathome.utils.DateUtils.getEpochTime(paymentDetailsData.getDueDate(), format);
                String date = ph.com.talribex.globeathome.utils.DateUtils.getDate(dueDateEpoch, "MMM d");
                mDueOnTv.setText(getContext().getString(R.string.due_on_placeholder, date).toUpperCase(Locale.getDefault()));
                mDueOnTv.setGravity(Gravity.LEFT);
            } else {
                mDueOnTv.setVisibility(View.INVISIBLE);
            }
        } catch (NullPointerException e) {
            // Only NullPointerException is caught here. Any other exception propagates to the
            // caller.
            Log.e("BBAPP", e.toString());
            showErrorAccountDetails();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.dashboard_cardview_auto_td, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Stores the listener in the inherited field that viewPayNow checks before acting.
     */
    @Override
    public void setCardClickListener(CardClickListener cardClickListener) {
        mCardClickListener = cardClickListener;
    }

    public void setPaymentDetailsData(PaymentDetailsData paymentDetailsData) {
        this.paymentDetailsData = paymentDetailsData;
        populateView();
    }

    /**
     * Error state: shows the single-line unavailable text at 16dip, removes the due date from the
     * layout (GONE) and replaces the "as of" caption with the load-failure message.
     */
    @SuppressLint("SetTextI18n")
    public void showErrorAccountDetails() {
        mOutstandingBalanceTv.setText("CURRENTLY UNAVAILABLE");
        mOutstandingBalanceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mDueOnTv.setVisibility(View.GONE);
        tvAsOf.setVisibility(View.VISIBLE);
        tvAsOf.setText(getContext().getString(R.string.failed_to_load_sub1));
    }

    /**
     * Taps are ignored while no listener is set. With a listener, the tap is first logged to
     * analytics under this class's simple name, then the listener is told.
     */
    @OnClick(R.id.link_pay_now)
    public void viewPayNow(View view) {
        if (mCardClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mCardClickListener.onClickPayNow();
        }
    }
}
