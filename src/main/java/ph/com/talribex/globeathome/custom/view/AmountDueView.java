/*
 * Shows a customer's amount-due card: outstanding balance, last payment, bill number and a
 * collapsible breakdown of previous and current charges. Construction inflates the layout, binds
 * the views and calls updateView. updateView loads the payment record from PaymentDetailsDao when
 * none is passed, stores it in paymentDetailsData and fills the header. updateBillDetails reads
 * that stored record to pick a payment-state layout and then calls setupBillDetails for the
 * breakdown, so it must run after updateView. Pay-now and view-bill taps go to an
 * AmountDueClickListener, while the PDF link opens ViewBillActivity directly.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.bill.ViewBillActivity;
import ph.com.talribex.globeathome.custom.view.listener.AmountDueClickListener;
import ph.com.talribex.globeathome.custom.view.listener.OnThrottleClickListener;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class AmountDueView extends LinearLayout {

    @BindView(R.id.sptxt_amount_due_balance)
    public TextView sptxtBalance;
    @BindView(R.id.link_pay_now)
    public TextView mPaynowLink;
    @BindView(R.id.as_of)
    public TextView mAsOfView;
    @BindView(R.id.link_view_bill_pdf)
    public TextView mViewBillPdf;
    @BindView(R.id.tv_last_payment_date)
    public TextView tvLastPaymentDate;
    @BindView(R.id.tvThankyouSpiels)
    public TextView tvThankyouSpiels;
    @BindView(R.id.failed_to_load)
    public FailedLoadView failedLoadView;
    @BindView(R.id.tv_outstanding_balance)
    public TextView tvOutStandingBalance;
    @BindView(R.id.tvPrevTotalCharges)
    public TextView tvPrevTotalCharges;
    @BindView(R.id.tvCurrentTotalCharges)
    public TextView tvCurrentTotalCharges;
    @BindView(R.id.tvPrevDue)
    public TextView tvPrevDue;
    @BindView(R.id.tvCurrentDue)
    public TextView tvCurrentDue;
    @BindView(R.id.tv_last_payment_allow)
    public TextView tv_lastPaymentAllow;
    @BindView(R.id.tvLastPaymentAmount)
    public TextView tvLastPaymentAmount;
    @BindView(R.id.tvAmountdueBill)
    public TextView tvAmountdueBill;
    @BindView(R.id.viewBillDetails)
    public LinearLayout viewBillDetails;
    @BindView(R.id.viewBillDetailsEmpty)
    public LinearLayout viewBillDetailsEmpty;
    @BindView(R.id.viewBillLink)
    public LinearLayout viewBillLink;
    @BindView(R.id.llBillDetails)
    public LinearLayout llBillDetails;
    @BindView(R.id.img_collapsible)
    public ImageView imgCollapsible;
    @BindView(R.id.parent_view)
    public LinearLayout parentView;
    @BindView(R.id.label_bill_no)
    public TextView txtBillNumber;
    @BindView(R.id.tvLessPaymentTitle)
    public TextView tvLessPaymentTitle;
    @BindView(R.id.rl_expand_trigger)
    public RelativeLayout rlExpandTrigger;
    /**
     * Assigned in updateView and read by updateBillDetails, setupBillDetails and the PDF click, so
     * those need updateView to have run first.
     */
    public PaymentDetailsData paymentDetailsData;
    /**
     * Whether llBillDetails is expanded; it starts collapsed and flips on each tap of
     * rlExpandTrigger.
     */
    public boolean expandDetails = false;
    /**
     * Receives pay-now and view-bill taps; while it is null those taps do nothing, and the pay-now
     * analytics event is not sent either.
     */
    private AmountDueClickListener mClickListener;

    public AmountDueView(Context context) {
        super(context);
        // Layout editors run views in edit mode; skipping init there avoids inflating, binding and
        // loading data, so the bound fields stay null in that mode.
        if (!isInEditMode()) {
            init(context);
        }
    }

    public AmountDueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public AmountDueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * Fills the collapsible breakdown from paymentDetailsData. With no latest bill but a nonzero
     * bill number, it shows the empty-details panel, hides the link and details, and returns
     * before enabling the expand trigger. Otherwise each section is first made visible and then
     * hidden piece by piece, so hidden state from an earlier call does not carry over.
     */
    private void setupBillDetails() {

        viewBillLink.setVisibility(View.VISIBLE);
        if (!paymentDetailsData.isHasLatestBill()) {
            if (paymentDetailsData.getBillNumber() != 0) {
                viewBillLink.setVisibility(View.GONE);
                viewBillDetailsEmpty.setVisibility(View.VISIBLE);
                viewBillDetails.setVisibility(View.GONE);
                return;
            }
        }
        rlExpandTrigger.setEnabled(true);

        // PREVIOUS BALANCE
        tvAmountdueBill.setVisibility(View.VISIBLE);
        tvPrevTotalCharges.setVisibility(View.VISIBLE);
        tvPrevDue.setVisibility(View.VISIBLE);
        // Previous balance: a zero or negative value such as -150.0 is shown without its due
        // label, a positive value shows both, and null hides the whole row including the
        // amount-due title.
        if (paymentDetailsData.getPreviousBalance() != null && paymentDetailsData.getPreviousBalance() <= 0) {
            tvPrevTotalCharges.setText(TextUtils.formatAsCurrency(paymentDetailsData.getPreviousBalance(), ""));
            tvPrevDue.setVisibility(View.GONE);
        } else if (paymentDetailsData.getPreviousBalance() != null) {
            tvPrevTotalCharges.setText(TextUtils.formatAsCurrency(paymentDetailsData.getPreviousBalance(), ""));
        } else {
            tvAmountdueBill.setVisibility(View.GONE);
            tvPrevTotalCharges.setVisibility(View.GONE);
            tvPrevDue.setVisibility(View.GONE);
        }

        // CURRENT DUE
        tvCurrentDue.setVisibility(View.VISIBLE);
        tvLessPaymentTitle.setVisibility(View.VISIBLE);
        tvCurrentTotalCharges.setVisibility(View.VISIBLE);

        // Current charges: null hides the row and the less-payment title, exactly 0 shows the
        // amount without a due label, and any other value shows the amount plus a due label when a
        // due date exists.
        if (paymentDetailsData.getCurrentBillCharges() == null) {
            tvCurrentDue.setVisibility(View.GONE);
            tvLessPaymentTitle.setVisibility(View.GONE);
            tvCurrentTotalCharges.setVisibility(View.GONE);
        } else if (paymentDetailsData.getCurrentBillCharges() != null && paymentDetailsData.getCurrentBillCharges() == 0) {
            tvCurrentDue.setVisibility(View.GONE);
            tvCurrentTotalCharges.setText(TextUtils.formatAsCurrency(paymentDetailsData.getCurrentBillCharges(), ""));
        } else if (paymentDetailsData.getCurrentBillCharges() == null) {
        } else {
            if (paymentDetailsData != null && paymentDetailsData.getCurrentBillDueDate() != null) {
                // Parses the UTC timestamp to epoch millis and reformats it as month abbreviation
                // plus day for the due_on_placeholder string, which is then upper-cased in the
                // device locale.
                long dueDate = DateUtils.getEpochTime(paymentDetailsData.getCurrentBillDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String dueDatesStr = DateUtils.getDate(dueDate, "MMM dd");

                String label = getContext().getString(R.string.due_on_placeholder, dueDatesStr).toUpperCase(Locale.getDefault());
                tvCurrentDue.setText(label);
            } else {
                tvCurrentDue.setVisibility(View.GONE);
            }
            tvCurrentTotalCharges.setText(TextUtils.formatAsCurrency(paymentDetailsData.getCurrentBillCharges(), ""));
        }
    }

    /**
     * From collapsed, a tap shows llBillDetails, swaps in the up chevron and sets expandDetails
     * true; the next tap reverses all three.
     */
    @OnClick({R.id.rl_expand_trigger}) public void expandDetailsTrigger() {
        if (expandDetails) {
            llBillDetails.setVisibility(View.GONE);
            imgCollapsible.setImageResource(R.drawable.ic_chevron_down_solid);
            expandDetails = false;
        } else {
            llBillDetails.setVisibility(View.VISIBLE);
            imgCollapsible.setImageResource(R.drawable.ic_chevron_up_solid);
            expandDetails = true;
        }
    }

    /**
     * Inflates view_amount_due into this view and binds it through ButterKnife, which must happen
     * before updateView touches the fields. paymentDetailsData is still null here, so updateView
     * loads the stored record for the current user.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_amount_due, this, true);
        ButterKnife.bind(this);
        updateView(paymentDetailsData);
    }

    /**
     * Logs an analytics event under this class's simple name and forwards to the listener; both
     * happen only when a listener is set.
     */
    @OnClick(R.id.link_pay_now) public void onClickPayNow(View view) {
        if (mClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), getClass().getSimpleName());
            mClickListener.onClickPayNow();
        }
    }

    @OnClick(R.id.link_view_bill) public void onclickViewBill(View view) {
        if (mClickListener != null) {
            mClickListener.onClickViewBill(view);
        }
    }

    /**
     * Not bound by annotation; updateView attaches it to mViewBillPdf. An empty or missing bill
     * URL is passed as a null extra. FLAG_ACTIVITY_NEW_TASK lets the start succeed when the view's
     * context is not an Activity.
     */
    public void onclickViewBillPdf(View view) {
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), getClass().getSimpleName());

        Intent intent = new Intent(getContext(), ViewBillActivity.class);
        intent.putExtra(
            "extra_billurl",
            paymentDetailsData != null && !ValidationUtils.isEmpty(paymentDetailsData.getBillUrl())
                ? paymentDetailsData.getBillUrl()
                : null
        );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * INVISIBLE rather than GONE keeps the link's space in the layout; updateView and
     * updateBillDetails set it back to VISIBLE.
     */
    public void payNowHide() {
        mPaynowLink.setVisibility(View.INVISIBLE);
    }

    /**
     * Overloads View.setOnClickListener with this view's own listener type, replacing any earlier
     * listener.
     */
    public void setOnClickListener(AmountDueClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Switches the card to its unavailable state; updateView falls back to it on any exception.
     * billing_note is looked up by id because it has no bound field.
     */
    public void showError() {
        tvLastPaymentAmount.setText("*Last Payment Made");
        tvOutStandingBalance.setText("CURRENTLY\nUNAVAILABLE");
        tvLastPaymentDate.setText("CURRENTLY UNAVAILABLE");
        tvOutStandingBalance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvLastPaymentDate.setVisibility(VISIBLE);
        tv_lastPaymentAllow.setVisibility(GONE);
        findViewById(R.id.billing_note).setVisibility(GONE);
        viewBillDetails.setVisibility(GONE);
    }

    /**
     * Chooses the payment-state layout from paymentDetailsData, which updateView must have set. A
     * bill number of 0 means no bill yet: it shows the first-bill message and returns without the
     * breakdown. A zero or negative outstanding balance shows the thank-you text. A missing last
     * payment date shows the unavailable label. Any other case shows the formatted payment date
     * and tv_lastPaymentAllow. Every path except the first ends in setupBillDetails.
     */
    @SuppressLint("SetTextI18n") public void updateBillDetails() {
        // Hidden up front so that only the settled-balance branch shows it.
        tvThankyouSpiels.setVisibility(View.GONE);
        if (paymentDetailsData.getBillNumber() == 0) {
            mPaynowLink.setVisibility(View.VISIBLE);
            viewBillDetails.setVisibility(View.GONE);
            tvLastPaymentDate.setVisibility(View.GONE);
            tv_lastPaymentAllow.setVisibility(GONE);
            tvLastPaymentAmount.setText("*Your first bill is yet to arrive.");
            if (!paymentDetailsData.isHasLatestBill()) {
                viewBillDetails.setVisibility(View.GONE);
            }
            return;
        }

        if (paymentDetailsData.getOutstandingBalance() != null &&
            paymentDetailsData.getOutstandingBalance() <= 0 && paymentDetailsData.getBillNumber() != 0) {
            mPaynowLink.setVisibility(View.VISIBLE);
            viewBillDetails.setVisibility(View.VISIBLE);
            tvLastPaymentDate.setVisibility(View.VISIBLE);
            tv_lastPaymentAllow.setVisibility(GONE);
            tvLastPaymentAmount.setText("*Last Payment Made");
            tvThankyouSpiels.setVisibility(View.VISIBLE);

            // Even with a settled balance the last payment date can be null, and then the date
            // text is the unavailable label.
            if (paymentDetailsData.getLastPaymentDate() == null) {
                tvLastPaymentDate.setText("CURRENTLY UNAVAILABLE");
            } else {
                long paidDate = DateUtils.getEpochTime(paymentDetailsData.getLastPaymentDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String paidStr = DateUtils.getDate(paidDate, "MMM. d, yyyy");
                // The pattern puts a period after the month abbreviation; for May the abbreviation
                // is the whole word, so the date is reformatted without the period.
                if (paidStr.toUpperCase().startsWith("MAY")) {
                    paidStr = DateUtils.getDate(paidDate, "MMM d, yyyy");
                }

                String label = getContext().getString(R.string.due_on_placeholder, paidStr).toUpperCase(Locale.getDefault());
                // This branch also writes the payment date into the current-due label, which
                // setupBillDetails rewrites only when current charges are nonzero and a due date
                // exists.
                tvCurrentDue.setText(label);

                tvLastPaymentDate.setText(getContext().getString(R.string.last_payment_amount, paidStr));
            }
        } else if (ValidationUtils.isEmpty(paymentDetailsData.getLastPaymentDate())) {
            mPaynowLink.setVisibility(View.VISIBLE);
            viewBillDetails.setVisibility(View.VISIBLE);
            tvLastPaymentAmount.setText("*Last Payment Made");
            tvLastPaymentDate.setText("CURRENTLY UNAVAILABLE");
            tvLastPaymentDate.setVisibility(View.VISIBLE);
            tv_lastPaymentAllow.setVisibility(GONE);
        } else {
            // Same timestamp parse and May handling as the settled-balance branch.
            long paidDate = DateUtils.getEpochTime(paymentDetailsData.getLastPaymentDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            String paidStr = DateUtils.getDate(paidDate, "MMM. d, yyyy");
            if (paidStr.toUpperCase().startsWith("MAY")) {
                paidStr = DateUtils.getDate(paidDate, "MMM d, yyyy");
            }

            mPaynowLink.setVisibility(View.VISIBLE);
            viewBillDetails.setVisibility(View.VISIBLE);
            tvLastPaymentDate.setVisibility(View.VISIBLE);
            tv_lastPaymentAllow.setVisibility(VISIBLE);
            tvLastPaymentDate.setText(getContext().getString(R.string.last_payment_amount, paidStr));
        }
        setupBillDetails();
    }

    /**
     * Resets visibilities, resolves the record and fills the header fields. Passing null loads the
     * stored record for LoginStatePrefs' current user id from PaymentDetailsDao. Whatever results
     * is kept in paymentDetailsData. Any exception thrown in these steps is caught and turns the
     * card into showError's state.
     */
    @SuppressLint("SetTextI18n") public void updateView(PaymentDetailsData paymentDetailsData) {
        try {
            // These resets undo the previous call's state; updateBillDetails later decides which
            // of these views become visible again.
            viewBillDetailsEmpty.setVisibility(View.GONE);
            viewBillDetails.setVisibility(View.GONE);
            mPaynowLink.setVisibility(View.VISIBLE);
            tvLastPaymentDate.setVisibility(View.GONE);
            tv_lastPaymentAllow.setVisibility(GONE);
            if (paymentDetailsData == null) {
                paymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance().getPaymentDetails(
                    LoginStatePrefs.getCurrentUserId());
            }
            this.paymentDetailsData = paymentDetailsData;

            // The as-of time comes from the record's response date, or from the current time when
            // there is no record.
            String asOf = getContext().getString(
                R.string.as_of_today_x,
                DateUtils.getRetrievedTime(
                    paymentDetailsData != null ? paymentDetailsData.getResponseDate() : System.currentTimeMillis()
                )
            );
            mAsOfView.setText(asOf);

            // A new listener is built on every updateView call and replaces the previous one;
            // OnThrottleClickListener is given 1500, and any exception from opening the PDF is
            // swallowed so a failed launch does not escape the tap.
            mViewBillPdf.setOnClickListener(
                new OnThrottleClickListener(1500) {
                    @Override public void onThrottleClick(View v) {
                        try {
                            AmountDueView.this.onclickViewBillPdf(v);
                        } catch (Exception ignore) {
                        }
                    }
                }
            );

            // Fills the lbl_bill_number format string with the record's bill number.
            txtBillNumber.setText(String.format(getContext().getString(R.string.lbl_bill_number),
                                                paymentDetailsData.getBillNumber()
                                                )
                                  );

            String outStandingBalance;

            // A null balance shows the two-line unavailable text at 13 dip; a value such as 1250.5
            // is formatted with a currency symbol prefix and shown at 18 dip.
            if (paymentDetailsData.getOutstandingBalance() == null) {
                outStandingBalance = "CURRENTLY\nUNAVAILABLE";
            } else {
                outStandingBalance = TextUtils.formatAsCurrency(paymentDetailsData.getOutstandingBalance(), "\u20B1");
            }
            tvOutStandingBalance.setText(outStandingBalance);

            // Compares against the same literal assigned above, so changing one requires changing
            // the other.
            if (outStandingBalance.equals("CURRENTLY\nUNAVAILABLE")) {
                tvOutStandingBalance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            } else {
                tvOutStandingBalance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }

            // The last payment amount is shown only when both the amount and its date are present.
            if (paymentDetailsData.getLastBillPaymentAmount() != null &&
                paymentDetailsData.getLastPaymentDate() != null) {
                sptxtBalance.setVisibility(VISIBLE);
                sptxtBalance.setText(TextUtils.formatAsCurrency(paymentDetailsData.getLastBillPaymentAmount(), ""));
            } else {
                sptxtBalance.setVisibility(GONE);
            }
        } catch (Exception e) {
            showError();
        }
    }
}
