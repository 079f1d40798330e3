/*
 * Shows the data-usage card for a capped allowance: remaining and quota text, an expiry or refresh
 * line, a bucket graphic filled by BucketUtils, and low-balance notes with inline links. The
 * four-argument constructor stores the usage, account and promo data before init runs, so init can
 * inflate the layout, bind views and fill them at once. The other constructors leave those fields
 * null, and init then only inflates and binds; callers must later call updateView or
 * updatePrepaidView. updateView reads mPromoDetailsData for the plan type, and only the
 * four-argument constructor sets that field. Taps go to a DataUsageNonUnliClickListener or a
 * LearnMoreClickListener, each supplied through its setter.
 */
package ph.com.talribex.globeathome.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import java.math.BigDecimal;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.compool.CompoolDao;
import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.custom.view.listener.DataUsageNonUnliClickListener;
import ph.com.talribex.globeathome.custom.view.listener.LearnMoreClickListener;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.BucketUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class DataUsageNonUnliView extends LinearLayout {

    @BindView(R.id.data_usage_percentage_remaining_note)
    public TextView mDataUsageRemainingNoteTV;

    @BindView(R.id.data_usage_content_title)
    public TextView dataUsageContentTitleView;

    @BindView(R.id.fup_link)
    public TextView fupLinkView;

    @BindView(R.id.iv_datausage_percentage_note_i)
    public ImageView ivDataUsagePercNoteI;

    @BindView(R.id.bucket_lottie)
    public LottieAnimationView lottieUsageDataBucket;

    @BindView(R.id.bucket)
    public ImageView imgUsageDataBucket;

    @BindView(R.id.sptxt_data_usage_consumption)
    public TextView sptxtConsumption;

    @BindView(R.id.sptxt_data_usage_quota)
    public TextView sptxtQuota;

    @BindView(R.id.sptxt_data_usage_refresh_notif)
    public TextView sptxtRefresh;

    @BindView(R.id.data_usage_expiry)
    public TextView dataUsageExpiryView;

    @BindView(R.id.tv_no_promo)
    public TextView tvNoPromo;

    /**
     * Set only by the four-argument constructor; init checks it to decide whether to fill the
     * views right away.
     */
    private DataUsageResult mDataUsageData;
    private PromoDetailData mPromoDetailsData;

    /**
     * Null until setClickListener is called; both button handlers do nothing while it is null.
     */
    private DataUsageNonUnliClickListener mClickListener;

    private AccountDetailsData mAccountDetailsData;

    public LearnMoreClickListener learnmoreClickListener;

    /**
     * Fields are assigned before init because init reads mDataUsageData. In the layout editor
     * isInEditMode is true, so init is skipped and the preview is an empty LinearLayout.
     */
    public DataUsageNonUnliView(Context context, DataUsageResult mDataUsageData, AccountDetailsData mAccountDetailsData, PromoDetailData mPromoDetailsData) {
        super(context);
        this.mDataUsageData = mDataUsageData;
        this.mAccountDetailsData = mAccountDetailsData;
        this.mPromoDetailsData = mPromoDetailsData;
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * No data is stored here, so init only inflates and binds, and the caller must fill the view
     * later.
     */
    public DataUsageNonUnliView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public DataUsageNonUnliView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public DataUsageNonUnliView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DataUsageNonUnliView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * Makes only the phrase "Fair Use Policy" inside R.string.data_usage_fup tappable and routes
     * the tap to learnmoreClickListener.
     */
    private void applyFUPLink() {
        String fupString = getResources().getString(R.string.data_usage_fup);
        SpannableString ss = new SpannableString(fupString);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                learnmoreClickListener.onclickLearnMore();
            }
        };

        // 15 is the length of "Fair Use Policy", so if the phrase starts at index 20 the span
        // covers 20 to 35, exactly that phrase.
        int index = fupString.indexOf("Fair Use Policy");
        ss.setSpan(clickableSpan, index, index + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        fupLinkView.setText(ss);
        fupLinkView.setLinkTextColor(getResources().getColor(R.color.card_clickable_text_color));
        // A TextView passes taps to ClickableSpans only when LinkMovementMethod is set; without it
        // the span is styled but does nothing.
        fupLinkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same span pattern for the low-balance note: the 13 characters of "Get more data" become a
     * link that calls onClickViewGetMoreData directly. Unlike the get_more_data button, this path
     * posts no analytics event.
     */
    private void applyGetMoreDataLink(String source) {
        SpannableString ss = new SpannableString(source);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                mClickListener.onClickViewGetMoreData();
            }
        };

        int index = source.indexOf("Get more data");
        ss.setSpan(clickableSpan, index, index + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDataUsageRemainingNoteTV.setText(ss);
        mDataUsageRemainingNoteTV.setLinkTextColor(getResources().getColor(R.color.card_clickable_text_color));
        mDataUsageRemainingNoteTV.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * attachToRoot is true, so the layout's views become children of this LinearLayout;
     * ButterKnife.bind must come after inflation because it looks the views up by id.
     */
    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_data_usage_non_unli_view, this, true);
        ButterKnife.bind(this);

        if (mDataUsageData != null) {
            updateView(mDataUsageData, mAccountDetailsData);
        }
    }

    /**
     * The analytics event is posted only when a listener is set, so taps before setClickListener
     * leave no trace.
     */
    @OnClick(R.id.link_view_details)
    public void onClickViewDetails(View view) {
        if (mClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mClickListener.onClickViewDetails();
        }
    }

    @OnClick(R.id.get_more_data)
    public void onClickMoreData(View view) {
        if (mClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mClickListener.onClickViewGetMoreData();
        }
    }

    public void setClickListener(DataUsageNonUnliClickListener listener) {
        mClickListener = listener;
    }

    public void setLearnmoreClickListener(LearnMoreClickListener learnmoreListener) {
        this.learnmoreClickListener = learnmoreListener;
    }

    /**
     * Prepaid variant of updateView. When remaining is zero or below, the raw number and unit are
     * shown and the quota line is blanked; otherwise both lines use the "left" and upper-case "out
     * of" strings. The promo count then picks the expiry line, the no-promo label and the
     * view-details link, and the refresh line becomes a community-pool note when the stored pool
     * result reports pool data.
     */
    public void updatePrepaidView(DataUsageResult mDataUsageData) {

        if (mDataUsageData.getTotal().getRemaining() <= 0) {
            sptxtConsumption.setText(String.format("%s %s", TextUtils.getNewNumberWithTwoDecimal(mDataUsageData.getTotal().getRemaining()), mDataUsageData.getTotal().getRemainingUOM()));
            sptxtQuota.setText("");
        } else {
            sptxtConsumption.setText(getResources().getString(R.string.x_left, TextUtils.getNewNumberWithTwoDecimal(mDataUsageData.getTotal().getRemaining()) + " " + mDataUsageData.getTotal().getRemainingUOM()));
            sptxtQuota.setText(getResources().getString(R.string.out_of_x_allcaps, TextUtils.getNewNumberWithTwoDecimal(mDataUsageData.getTotal().getQuota()) + " " + mDataUsageData.getTotal().getQuotaUOM()));
        }

        if (mDataUsageData != null) {
            if (mDataUsageData.getPromos() == null || mDataUsageData.getPromos().isEmpty()) {
                tvNoPromo.setVisibility(VISIBLE);
            } else {
                tvNoPromo.setVisibility(GONE);
            }
        }

        // No promos shows the subscription note; exactly one shows that promo's expiry; two or
        // more hide the expiry because the details link, shown below for that case, lists them.
        if (mDataUsageData.getPromos() == null || mDataUsageData.getPromos().isEmpty()) {
            dataUsageExpiryView.setVisibility(VISIBLE);
            dataUsageExpiryView.setText(getResources().getString(R.string.prepaid_no_subsrciption_note));
        } else if (mDataUsageData.getPromos().size() == 1) {
            dataUsageExpiryView.setVisibility(VISIBLE);
            // The expiry string is parsed with an ISO pattern ending in a literal Z, read as UTC,
            // and rewritten in a month, day, year and time form.
            dataUsageExpiryView.setText(getResources().getString(R.string.valid_until_x, DateUtils.formatStringDateInUTC(((DataUsageData) mDataUsageData.getPromos().get(0)).getExpirtyDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy, h:mm a")));
        } else {
            dataUsageExpiryView.setVisibility(GONE);
        }

        BucketUtils bucketUtils = BucketUtils.newInstance();
        bucketUtils.populateBucket(getContext(), imgUsageDataBucket, lottieUsageDataBucket, mDataUsageData);

        // Hidden first so it only reappears when the pool check below matches; this is the same
        // view as sptxtRefresh.
        findViewById(R.id.sptxt_data_usage_refresh_notif).setVisibility(View.GONE);

        if (mDataUsageData.getPromos() != null && mDataUsageData.getPromos().size() > 1)
            findViewById(R.id.link_view_details).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.link_view_details).setVisibility(View.GONE);

        // Reads the pool result saved for the user id held in LoginStatePrefs; a null response or
        // null results leaves the refresh line hidden.
        Response<ComPoolGroupListData> response = CompoolDao.createDataUsageDaoInstance().geResult(LoginStatePrefs.getCurrentUserId());
        if (response != null && response.getResults() != null) {
            if ((response.getResults().getCommunityMember() != null && response.getResults().getCommunityMember().getHasCompoolData()) || (response.getResults().getCommunityParent() != null && response.getResults().getCommunityParent().getHasCompoolData())) {
                TextView textView = findViewById(R.id.sptxt_data_usage_refresh_notif);
                textView.setVisibility(VISIBLE);
                textView.setTextColor(Color.BLACK);
                textView.setText("Note: SURF4ALL data is available.");
                textView.setTypeface(null, Typeface.ITALIC);
            }
        }
    }

    /**
     * Non-prepaid fill, driven by the data passed in rather than the stored field. A DAILY RESET
     * plan hides the details and get-more-data controls, shows the FUP link, the content title and
     * the refresh notice. The low-balance note is then picked from the remaining percentage and
     * amount.
     */
    public void updateView(DataUsageResult mDataUsageData, AccountDetailsData accountDetailsData) {

        // For other plan types these views keep whatever state they already have; only the refresh
        // line below is set for both cases.
        if (mPromoDetailsData.getPlanType().equals("DAILY RESET")) {
            findViewById(R.id.link_view_details).setVisibility(View.GONE);
            findViewById(R.id.get_more_data).setVisibility(View.GONE);
            fupLinkView.setVisibility(View.VISIBLE);
            mDataUsageRemainingNoteTV.setVisibility(View.GONE);
            ivDataUsagePercNoteI.setVisibility(View.GONE);
            applyFUPLink();
            dataUsageContentTitleView.setVisibility(View.VISIBLE);
            dataUsageContentTitleView.setText(getResources().getString(R.string.data_usage_nonunli_content_title));
        }

        sptxtConsumption.setText(getContext().getString(R.string.x_left, TextUtils.getNewNumberWithTwoDecimal(mDataUsageData.getTotal().getRemaining()) + " " + mDataUsageData.getTotal().getRemainingUOM()));
        sptxtQuota.setText(getContext().getString(R.string.out_of_x, TextUtils.getNewNumberWithTwoDecimal(mDataUsageData.getTotal().getQuota()) + " " + mDataUsageData.getTotal().getQuotaUOM()));

        if (mPromoDetailsData.getPlanType().equals("DAILY RESET")) {
            sptxtRefresh.setVisibility(View.VISIBLE);
            sptxtRefresh.setText(getContext().getString(R.string.data_usage_refresh_notif_placeholder));
        } else {
            sptxtRefresh.setVisibility(View.GONE);
        }

        BucketUtils bucketUtils = BucketUtils.newInstance();
        bucketUtils.populateBucket(getContext(), imgUsageDataBucket, lottieUsageDataBucket, mDataUsageData);

        // compareTo ignores BigDecimal scale, so 20.00 counts as equal to 20. Example: 1.5 left of
        // 10 is 15%, so the 20 percent note shows; 0 left fails remaining > 0 and falls to the
        // zero note; 5 of 10 is 50% and the note group is hidden. A negative remaining matches
        // neither note and is hidden.
        if (mDataUsageData.getTotal().getTotalRemainingPercentageBigDecimal().compareTo(new BigDecimal(20)) <= 0
                && mDataUsageData.getTotal().getRemaining() > 0) {
            View percRemainingNoteView = findViewById(R.id.data_usage_percentage_remaining_note_group);
            percRemainingNoteView.setVisibility(View.VISIBLE);
            applyGetMoreDataLink(getResources().getString(R.string.datausage_20_percent_remaining_note));
        } else if (mDataUsageData.getTotal().getRemaining() == 0) {
            View percRemainingNoteView = findViewById(R.id.data_usage_percentage_remaining_note_group);
            percRemainingNoteView.setVisibility(View.VISIBLE);
            applyGetMoreDataLink(getResources().getString(R.string.datausage_zero_percent_note));
        } else {
            View percRemainingNoteView = findViewById(R.id.data_usage_percentage_remaining_note_group);
            percRemainingNoteView.setVisibility(View.GONE);
        }
    }
}
