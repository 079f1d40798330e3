/*
 * A dashboard card showing two things: billing (balance, due date and "as of" time) and
 * data-wallet usage (remaining and total quota). It also links to details, payment and the
 * dashboard. The two halves are filled independently: setPaymentDetailsData runs
 * populateAccountDetails, and setDataUsageResults runs populateDataUsage. Each falls back to its
 * own error display when anything inside it throws. They share hasThrownDataUsageException, which
 * decides whether the view-details link appears, so the outcome depends on which setter ran last.
 * Taps go to the base class's CardClickListener after an analytics event.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DashboardCardNonUnliView extends DashboardCardView {

    @BindView(R.id.imgBeach)
    public ImageView imgBeach;

    public DashboardCardNonUnliView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardCardNonUnliView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashboardCardNonUnliView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @BindView(R.id.due_on)
    public TextView mDueOnTv;
    @BindView(R.id.tv_as_of)
    public TextView tvAsOf;
    @BindView(R.id.outstanding_balance)
    public TextView mOutstandingBalanceTv;
    @BindView(R.id.data_wallet_total)
    public TextView mDataWalletTotalTv;
    @BindView(R.id.data_wallet_remaining)
    public TextView mDataWalletRemainingTv;
    @BindView(R.id.tv_dashboard_view_details)
    public TextView tvViewDetails;
    @BindView(R.id.cardView)
    public LinearLayout cardView;
    @BindView(R.id.tv_your_datausage)
    public TextView tvYourDatausage;
    /**
     * Holds the latest payment data. It stays null until setPaymentDetailsData runs, and a null
     * value sends populateAccountDetails into the error state.
     */
    private PaymentDetailsData mPaymentDetailsData;
    /**
     * Set true by showErrorDataUsage and false after a successful usage fill. It starts false, so
     * account details filled before any usage result still show the view-details link.
     */
    private boolean hasThrownDataUsageException;
    private DataUsageResult mDataUsageResult;

    /**
     * Same caption rules as the auto-TD card. A response from today shows the retrieved time,
     * other days use "MMM dd,hh:mm a", and null data or a zero timestamp falls back to now.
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
     * Any exception replaces the billing half with the error state. That includes the one from a
     * null mPaymentDetailsData, which checkResponseDate tolerates but the balance lookup does not.
     */
    private void populateAccountDetails() {
        try {
            checkResponseDate(mPaymentDetailsData);

            String outstandingBalance = mPaymentDetailsData.getOutstandingBalance() == null ?
                    "CURRENTLY UNAVAILABLE" : getContext().getString(R.string.php_x, TextUtils.formatAsCurrency(mPaymentDetailsData.getOutstandingBalance(), null));
            mOutstandingBalanceTv.setText(outstandingBalance);
            // Branches on the placeholder text rather than on the null balance. An unavailable
            // balance gets 16dip and hides the due date; a present balance gets 20dip and shows
            // it.
            if (outstandingBalance.equals("CURRENTLY UNAVAILABLE")) {
                mOutstandingBalanceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                mDueOnTv.setVisibility(View.GONE);
            } else {
                mDueOnTv.setVisibility(View.VISIBLE);
                mOutstandingBalanceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
            // With no due date, a positive balance swaps the caption for the load-failure message,
            // while a zero or null balance keeps the "as of" time. For example, a balance of 150
            // with a null due date shows failed_to_load_sub1.
            if (mPaymentDetailsData.getDueDate() == null) {
                mDueOnTv.setText("");
                if (mPaymentDetailsData.getOutstandingBalance() != null && mPaymentDetailsData.getOutstandingBalance() > 0) {
                    tvAsOf.setText(getContext().getString(R.string.failed_to_load_sub1));
                }
                tvAsOf.setVisibility(View.VISIBLE);
            } else if (!ValidationUtils.isEmpty(mPaymentDetailsData.getDueDate())) {
                String format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                long dueDateEpoch = ph.com.talribex.globeathome.utils.DateUtils.getEpochTime(mPaymentDetailsData.getDueDate(), format);
                // Unlike the auto-TD card, this uses a two-digit day ("MMM dd") and leaves the
                // gravity unchanged.
                String date = ph.com.talribex.globeathome.utils.DateUtils.getDate(dueDateEpoch, "MMM dd");
                mDueOnTv.setText(getContext().getString(R.string.due_on_placeholder, date).toUpperCase(Locale.getDefault()));
            } else {
                mDueOnTv.setVisibility(View.INVISIBLE);
            }
            // This only ever makes the link visible; nothing in this class hides it again
            // afterwards.
            if (!hasThrownDataUsageException)
                tvViewDetails.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
            showErrorAccountDetails();
        }
    }

    /**
     * A null main plan counts as a bad response and is handled like any other exception, such as a
     * null mDataUsageResult or total: the usage error state is shown. Each amount is formatted by
     * TextUtils.getNewNumberWithTwoDecimal and joined to its unit with a space.
     */
    private void populateDataUsage() {
        try {
            if (mDataUsageResult.getMainPlan() == null)
                throw new RuntimeException("INVALID BE RESPONSE");
            String remaining = TextUtils.getNewNumberWithTwoDecimal(mDataUsageResult.getTotal().getRemaining());
            String quota = TextUtils.getNewNumberWithTwoDecimal(mDataUsageResult.getTotal().getQuota());
            mDataWalletRemainingTv.setText(getContext().getString(R.string.x_left, remaining + " " + mDataUsageResult.getTotal().getRemainingUOM()));
            mDataWalletTotalTv.setText(getContext().getString(R.string.out_of_x_allcaps, quota + " " + mDataUsageResult.getTotal().getQuotaUOM()).toUpperCase(Locale.getDefault()));
            tvYourDatausage.setVisibility(View.VISIBLE);
            hasThrownDataUsageException = false;
        } catch (Exception e) {
            showErrorDataUsage();
        }
    }

    public ImageView getImgBeach() {
        return imgBeach;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.dashboard_cardview_non_unli, this, true);
        ButterKnife.bind(this);
        Log.d("TAG", "init: ");
    }

    public void setDataUsageResults(DataUsageResult dataUsageResult) {
        mDataUsageResult = dataUsageResult;
        populateDataUsage();
    }

    public void setPaymentDetailsData(PaymentDetailsData paymentDetailsData) {
        mPaymentDetailsData = paymentDetailsData;
        populateAccountDetails();
    }

    @SuppressLint("SetTextI18n")
    public void showErrorAccountDetails() {
        mOutstandingBalanceTv.setText("CURRENTLY UNAVAILABLE");
        mOutstandingBalanceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mDueOnTv.setVisibility(View.GONE);
        tvAsOf.setVisibility(View.VISIBLE);
        tvAsOf.setText(getContext().getString(R.string.failed_to_load_sub1));
    }

    /**
     * Records the failure, so a later populateAccountDetails does not make the view-details link
     * visible. Unlike the success path, this leaves tvYourDatausage visibility unchanged.
     */
    public void showErrorDataUsage() {
        hasThrownDataUsageException = true;
        mDataWalletRemainingTv.setText(getContext().getString(R.string.failed_to_load));
        mDataWalletTotalTv.setText(getContext().getString(R.string.failed_to_load_sub1).toUpperCase(Locale.getDefault()));
    }

    /**
     * When v is false, the card gets a top margin equal to the cardview dimension (getDimension
     * returns pixels, truncated to int). When v is true, all four margins are zero. Passing the
     * params back to setLayoutParams applies the change.
     */
    public void updateFrame(Context context, boolean v) {
        int pixel_margin_dp = (int) context.getResources().getDimension(R.dimen.cardview);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        if (!v) {
            params.setMargins(0, pixel_margin_dp, 0, 0);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        cardView.setLayoutParams(params);
    }

    /**
     * Does nothing without a listener. With one, an analytics event named after this class is
     * posted before the callback.
     */
    @OnClick(R.id.tv_dashboard_view_details)
    public void viewDetails(View view) {
        if (mCardClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mCardClickListener.onClickViewDetails();
        }
    }

    @OnClick(R.id.link_pay_now)
    public void viewPayNow(View view) {
        if (mCardClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mCardClickListener.onClickPayNow();
        }
    }

    /**
     * The dashboard link and both bottom beach views share this one handler, which leads to
     * onClickViewDashBoard.
     */
    @OnClick({R.id.link_dashboard, R.id.beach_bottom_left, R.id.beach_bottom_right})
    public void viewDashBoard(View view) {
        if (mCardClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mCardClickListener.onClickViewDashBoard();
        }
    }

}
