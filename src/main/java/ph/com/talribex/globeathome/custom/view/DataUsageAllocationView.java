/*
 * Shows a data allowance summary made of a bucket graphic, the remaining and total amounts with
 * their units, a prepaid note and a dynamic breakdown child. The data-carrying constructor stores
 * the usage result and promo and account details before calling init. init inflates and binds the
 * layout, loads the current user's account, and calls updateView only when a usage result is
 * present. The XML-style constructors leave the usage result null, so init fills in nothing for
 * them.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.BucketUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class DataUsageAllocationView extends LinearLayout {

    @BindView(R.id.bucket)
    public ImageView mBucketImageView;

    @BindView(R.id.bucket_lottie)
    public LottieAnimationView lottieUsageDataBucket;

    @BindView(R.id.data_allowance_left)
    public TextView mDataAllowanceLeft;

    @BindView(R.id.data_total)
    public TextView mDataTotalTV;

    @BindView(R.id.data_speed)
    public TextView mDataSpeedTV;

    @BindView(R.id.tv_total_internet_allowance_label)
    public TextView tvTotalInternetAllowanceView;

    @BindView(R.id.data_usage_note)
    public TextView mDataUsageNote;

    @BindView(R.id.fl_data_allowance_breakdown_container)
    public FrameLayout flDataAllowanceBreakdownContainer;
    /**
     * Set only through the four-argument data constructor; null for every other constructor.
     */
    private DataUsageResult mDataUsageResult;
    private PromoDetailData mPromoDetail;
    private AccountDetailsData mAccountDetailsData;
    /**
     * Looked up in init by the current user id. If it is null, the prepaid note keeps whatever
     * visibility the layout gives it.
     */
    private Account account;

    public DataUsageAllocationView(Context context) {
        super(context);
        if (!isInEditMode())
            init(context);
    }

    public DataUsageAllocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init(context);
    }

    public DataUsageAllocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DataUsageAllocationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode())
            init(context);
    }

    public DataUsageAllocationView(Context context, DataUsageResult dataUsageResult, AccountDetailsData dataAllowanceBreakDown, PromoDetailData promoDetailData) {
        super(context);
        this.mDataUsageResult = dataUsageResult;
        this.mPromoDetail = promoDetailData;
        this.mAccountDetailsData = dataAllowanceBreakDown;
        if (!isInEditMode())
            init(context);
    }

    public void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.datausage_view_allocation, this, true);
        ButterKnife.bind(this);

        // Loaded after binding and before updateView, which reads it to decide on the prepaid
        // note.
        account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());

        // updateView reads the result's total directly, so it is skipped when no result was
        // supplied.
        if (mDataUsageResult != null) {
            updateView();
        }
    }

    public void updateView() {
        // BucketUtils fills the static image and Lottie views from the usage result.
        BucketUtils.newInstance().populateBucket(getContext(), mBucketImageView, lottieUsageDataBucket, mDataUsageResult);

        // Each amount is formatted by TextUtils and joined with its own unit. For example, if the
        // formatter returns "12.50" and the remaining unit is "GB", x_left is filled with "12.50
        // GB".
        String allowanceLeft = TextUtils.getNewNumberWithTwoDecimal(mDataUsageResult.getTotal().getRemaining());
        String maxAllocatedAllowance = TextUtils.getNewNumberWithTwoDecimal(mDataUsageResult.getTotal().getQuota());

        mDataAllowanceLeft.setText(getResources().getString(R.string.x_left, allowanceLeft + " " +mDataUsageResult.getTotal().getRemainingUOM() ));
        mDataTotalTV.setText(getResources().getString(R.string.out_of_x, maxAllocatedAllowance + " "+ mDataUsageResult.getTotal().getQuotaUOM()));

        mDataUsageNote.setText(getResources().getText(R.string.your_data_usage_note));

        // This is the only place the note is made visible, and only for a PREPAID account; it is
        // never hidden here.
        if (account != null) {
            if ("PREPAID".equals(account.getAccountType())) {
                mDataUsageNote.setVisibility(VISIBLE);
            }
        }

        //populate data breakdown
        if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("POSTPAID")) {
            // POSTPAID shows the total allowance label and every other type hides it; both
            // branches otherwise apply the same text size and typeface and add the same breakdown
            // view.
            mDataAllowanceLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
            tvTotalInternetAllowanceView.setVisibility(VISIBLE);
            mDataTotalTV.setTypeface(Typeface.DEFAULT);
            // A new breakdown child is added on every call, so running updateView twice leaves two
            // breakdowns in the container.
            flDataAllowanceBreakdownContainer.addView(new DynamicDataAllowanceBreakDownView(this.getContext(),mDataUsageResult, mPromoDetail));
        } else {
            mDataAllowanceLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
            tvTotalInternetAllowanceView.setVisibility(GONE);
            mDataTotalTV.setTypeface(Typeface.DEFAULT);
            flDataAllowanceBreakdownContainer.addView(new DynamicDataAllowanceBreakDownView(this.getContext(), mDataUsageResult, mPromoDetail));
        }
    }
}
