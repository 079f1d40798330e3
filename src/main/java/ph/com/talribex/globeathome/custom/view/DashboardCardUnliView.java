/*
 * Renders a dashboard card from PaymentDetailsData. init inflates dashboard_cardview_unli and
 * binds its children. setPaymentDetailsData stores the data and calls populateView, which sets the
 * as-of line, the outstanding balance and the due date. Any exception in populateView switches the
 * card to the state set by showErrorAccountDetails. Taps on the three links post an analytics
 * event and forward to mCardClickListener, but only when that listener is set.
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

public class DashboardCardUnliView extends DashboardCardView {

    @BindView(R.id.due_on)
    public TextView mDueOnTv;
    @BindView(R.id.tv_as_of)
    public TextView tvAsOf;
    @BindView(R.id.outstanding_balance)
    public TextView mOutstandingBalanceTv;
    @BindView(R.id.dashboard_beach)
    public ImageView imgBeach;
    @BindView(R.id.cardview_frame)
    public LinearLayout cardView;

    /**
     * Everything populateView draws comes from this field. If it is null, checkResponseDate shows
     * the current time, the balance lookup then throws, and the catch block shows the error state.
     */
    private PaymentDetailsData mPaymentDetailsData;
    private DataUsageResult mDataUsageData;

    public DashboardCardUnliView(Context context) {
        super(context);
    }

    public DashboardCardUnliView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardCardUnliView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashboardCardUnliView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Chooses the as-of text. A response date that falls today uses as_of_today_x with the
     * retrieved time. Any other non-zero date uses as_of_x with a full month-and-time stamp. Null
     * data or a zero date uses the current time.
     */
    private void checkResponseDate(final PaymentDetailsData paymentDetailsData) {
        if (paymentDetailsData != null && paymentDetailsData.getResponseDate() != 0) {
            if ((DateUtils.isToday(paymentDetailsData.getResponseDate()))) {
                // The app's DateUtils is written with its full name because the short name refers
                // to the imported android.text.format.DateUtils.
                tvAsOf.setText(getContext().getString(R.string.as_of_today_x, ph.com.talribex.globeathome.utils.DateUtils.getRetrievedTime(paymentDetailsData.getResponseDate())));
            } else if (paymentDetailsData.getResponseDate() == 0) {
                tvAsOf.setVisibility(View.GONE);
            } else {
                tvAsOf.setVisibility(View.VISIBLE);
                // The pattern gives the abbreviated month, the day, a comma and a 12-hour time
                // with an AM/PM marker, in the device locale.
                final SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,hh:mm a", Locale.getDefault());
                final String resultDate = sdf.format(new Date(paymentDetailsData.getResponseDate()));
                final String asOfText = getContext().getString(R.string.as_of_x, resultDate);
                tvAsOf.setText(asOfText);
            }
        } else {
            tvAsOf.setText(getContext().getString(R.string.as_of_today_x, ph.com.talribex.globeathome.utils.DateUtils.getRetrievedTime(System.currentTimeMillis())));
        }
    }

    private void populateView() {
        try {

            checkResponseDate(mPaymentDetailsData);

            // A null balance becomes the literal text CURRENTLY UNAVAILABLE. Otherwise the amount
            // is formatted by TextUtils.formatAsCurrency and put into php_x.
            String outStandingBal = mPaymentDetailsData.getOutstandingBalance() == null ? "CURRENTLY UNAVAILABLE" :
                    getContext().getString(R.string.php_x, TextUtils.formatAsCurrency(mPaymentDetailsData.getOutstandingBalance().doubleValue(), null));
            mOutstandingBalanceTv.setText(outStandingBal);

            // The same string decides the layout: 16 dip text with no due line when the balance is
            // unavailable, and 20 dip text with the due line otherwise.
            if (outStandingBal.equals("CURRENTLY UNAVAILABLE")) {
                mOutstandingBalanceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                mDueOnTv.setVisibility(GONE);
            } else {
                mOutstandingBalanceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
                mDueOnTv.setVisibility(VISIBLE);
            }

            // A null due date blanks the due text and forces the as-of line visible. If the
            // balance is also positive, the as-of text is replaced; for example, a balance of
            // 150.0 with no due date shows failed_to_load_sub1.
            if (mPaymentDetailsData.getDueDate() == null) {
                mDueOnTv.setText("");
                if (mPaymentDetailsData.getOutstandingBalance() != null && (mPaymentDetailsData.getOutstandingBalance() > 0.0)) {
                    tvAsOf.setText(getContext().getString(R.string.failed_to_load_sub1));
                }
                tvAsOf.setVisibility(VISIBLE);
            } else if (!ValidationUtils.isEmpty(mPaymentDetailsData.getDueDate())) {
                long epoch = ph.com.talribex.globeathome.utils.DateUtils.getEpochTime(mPaymentDetailsData.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String dueDate = ph.com.talribex.globeathome.utils.DateUtils.getDate(epoch, "MMM dd");
                mDueOnTv.setText(getContext().getString(R.string.due_on_placeholder, dueDate).toUpperCase(Locale.getDefault()));
                mDueOnTv.setGravity(Gravity.LEFT);
            } else {
                // INVISIBLE rather than GONE keeps the space of the due line in the layout.
                mDueOnTv.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
            showErrorAccountDetails();
        }
    }

    public ImageView getImgBeach() {
        return imgBeach;
    }

    /**
     * The listener decides what View Details does. The analytics event is posted only when a
     * listener exists.
     */
    @OnClick(R.id.link_view_details)
    public void viewDetails(View view) {
        if (mCardClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mCardClickListener.onClickViewDetails();
        }
    }

    @OnClick(R.id.link_view_dashboard)
    public void viewDashBoard(View view) {
        if (mCardClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mCardClickListener.onClickViewDashBoard();
        }
    }

    /**
     * This is the only link on the card that reaches onClickPayNow.
     */
    @OnClick(R.id.link_pay_now)
    public void viewPayNow(View view) {
        if (mCardClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mCardClickListener.onClickPayNow();
        }
    }

    @Override
    public void init(Context context) {
        // super.init runs first, then the layout is inflated and attached, so
        // ButterKnife.bind(this) can find the bound children.
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.dashboard_cardview_unli, this, true);
        ButterKnife.bind(this);
        Log.d("TAG", "init: ");
    }

    public void setDataUsageResults(DataUsageResult dataUsageResult) {
        this.mDataUsageData = dataUsageResult;
    }

    /**
     * Sets fixed English text, so the SetTextI18n lint check is suppressed. The 16 dip size and
     * the hidden due line match the unavailable case in populateView.
     */
    @SuppressLint("SetTextI18n")
    public void showErrorAccountDetails() {
        mOutstandingBalanceTv.setText("CURRENTLY UNAVAILABLE");
        mOutstandingBalanceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        mDueOnTv.setVisibility(GONE);
        tvAsOf.setVisibility(VISIBLE);
        tvAsOf.setText(getContext().getString(R.string.failed_to_load_sub1));
    }

    /**
     * This is the only method here that redraws the card. It needs the views bound by init,
     * because populateView writes to them directly.
     */
    public void setPaymentDetailsData(PaymentDetailsData paymentDetailsData) {
        this.mPaymentDetailsData = paymentDetailsData;
        populateView();
    }


    /**
     * Same margin rule as the prepaid card: a truncated top margin from R.dimen.cardview when
     * there is no status, and all margins 0 when there is one.
     */
    public void updateFrame(Context context, boolean hasStatus){
        int dimenTop = (int) context.getResources().getDimension(R.dimen.cardview);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        if(!hasStatus)
            layoutParams.setMargins(0, dimenTop, 0,0);
        else
            layoutParams.setMargins(0, 0, 0, 0);
        cardView.setLayoutParams(layoutParams);}

}
