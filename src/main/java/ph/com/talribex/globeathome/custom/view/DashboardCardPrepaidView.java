/*
 * Renders a dashboard card from a DataUsageResult. init inflates dashboard_cardview_prepaid into
 * this view and binds its children. setDataUsageResults stores a result and calls populateView,
 * which fills in the as-of time, the remaining amount and the quota, and toggles the get-more-data
 * link and the note; a null result falls back to showErrorDataUsage. Taps on the links go to
 * mCardClickListener, inherited from DashboardCardView. The constructor that takes a result only
 * stores it, and since populateView is private, the result is drawn only when setDataUsageResults
 * is called.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.compool.CompoolDao;
import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class DashboardCardPrepaidView extends DashboardCardView {

    @BindView(R.id.as_of)
    public TextView mAsOfTV;
    @BindView(R.id.data_usage)
    public TextView mDataUsageTV;
    @BindView(R.id.data_usage_quota)
    public TextView mDataUsageQuotaTV;
    @BindView(R.id.link_view_details)
    public TextView tvViewDetails;
    @BindView(R.id.link_get_more_data)
    public TextView tvLinkGetMoreData;
    @BindView(R.id.tvNote)
    public TextView tvNote;
    @BindView(R.id.dashboard_beach)
    public ImageView imgBeach;
    @BindView(R.id.cardview_frame)
    public LinearLayout cardView;

    /**
     * The last result passed in. Null means there is no data, which populateView shows as the
     * failed-to-load texts.
     */
    private DataUsageResult mDataUsageResult;

    public DashboardCardPrepaidView(Context context) {
        super(context);
    }

    public DashboardCardPrepaidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardCardPrepaidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DashboardCardPrepaidView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DashboardCardPrepaidView(Context context, DataUsageResult dataUsageResult) {
        super(context);
        this.mDataUsageResult = dataUsageResult;
    }

    private void populateView() {
        // With a null result only the error texts and the View Details link change; the note, the
        // quota and the get-more-data link keep their previous state.
        if (mDataUsageResult == null) {
            showErrorDataUsage();
            return;
        }
        tvViewDetails.setVisibility(View.VISIBLE);

        // Any exception, for example a null getTotal(), is only logged. The views stay partly
        // updated and no error text is shown.
        try {
            // The as-of line puts the result's response date, formatted by
            // DateUtils.getRetrievedTime, into as_of_today_x and upper-cases it in the device
            // locale.
            mAsOfTV.setText(
                    getContext()
                            .getString(R.string.as_of_today_x,
                                    DateUtils.getRetrievedTime(mDataUsageResult != null
                                            ? mDataUsageResult.getResponseDate()
                                            : System.currentTimeMillis()))
                            .toUpperCase(Locale.getDefault()));

            // The remaining amount is formatted by TextUtils.getNewNumberWithTwoDecimal and joined
            // to its unit with a space before it fills x_left.
            String dataUsage = TextUtils.getNewNumberWithTwoDecimal(mDataUsageResult.getTotal().getRemaining());
            mDataUsageTV.setText(getResources()
                    .getString(R.string.x_left, dataUsage + " " + mDataUsageResult.getTotal().getRemainingUOM()));

            // A remaining of exactly 0 hides the quota line and shows the get-more-data link. Any
            // other value, negatives included, shows the quota and hides the link.
            if (mDataUsageResult != null && mDataUsageResult.getTotal().getRemaining() == 0) {
                mDataUsageQuotaTV.setVisibility(View.GONE);
                tvLinkGetMoreData.setVisibility(View.VISIBLE);

            } else {
                // The quota gets the same two-decimal formatting, is joined to its own unit and is
                // upper-cased.
                String quota = TextUtils.getNewNumberWithTwoDecimal(mDataUsageResult.getTotal().getQuota());

                mDataUsageQuotaTV.setText(getResources()
                        .getString(R.string.out_of_x, quota + " " + mDataUsageResult.getTotal().getQuotaUOM())
                        .toUpperCase(Locale.getDefault()));

                mDataUsageQuotaTV.setVisibility(View.VISIBLE);
                tvLinkGetMoreData.setVisibility(View.GONE);
            }
            // Show the note only when the user has community pool data
            Response<ComPoolGroupListData> dataResponse = CompoolDao.createDataUsageDaoInstance().geResult(LoginStatePrefs.getCurrentUserId());
            if (dataResponse != null && dataResponse.getResults() != null && (
                    (dataResponse.getResults().getCommunityMember() != null &&
                            dataResponse.getResults().getCommunityMember().getHasCompoolData())
                            || (dataResponse.getResults().getCommunityParent() != null &&
                            dataResponse.getResults().getCommunityParent().getHasCompoolData())
                        )
                    )
                tvNote.setVisibility(VISIBLE);
            else
                tvNote.setVisibility(GONE);


        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }
    }

    /**
     * Returns the bound image, which becomes null once the binding is unbound.
     */
    public ImageView getImgBeach() {
        return imgBeach;
    }

    @Override
    public void init(Context context) {
        // super.init runs first. The layout is then inflated with this view as parent and
        // attached, so ButterKnife.bind(this) can find every bound child by id, and it throws if
        // one is missing.
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.dashboard_cardview_prepaid, this, true);
        ButterKnife.bind(this);
        Log.d("TAG", "init: ");
    }

    /**
     * This is the public way to draw the card. It stores the result and redraws at once, and
     * passing null shows the error state.
     */
    public void setDataUsageResults(DataUsageResult dataUsageResult) {
        this.mDataUsageResult = dataUsageResult;

        populateView();
    }

    /**
     * Changes only the texts and tvViewDetails. populateView makes tvViewDetails visible again
     * once a non-null result is set.
     */
    public void showErrorDataUsage() {
        mDataUsageTV.setText(getContext().getString(R.string.failed_to_load));
        mDataUsageQuotaTV.setText(getContext().getString(R.string.failed_to_load_sub1));
        tvViewDetails.setVisibility(View.GONE);
    }


    @OnClick(R.id.link_view_details)
    public void viewDetails() {
        // With no listener set the tap does nothing. Unlike the other two handlers, this one never
        // posts an analytics event.
        if (mCardClickListener != null) {
            mCardClickListener.onClickViewDetails();
        }
    }

    @OnClick(R.id.link_get_more_data)
    public void onClickGetMoreData(View view) {
        // The analytics event is posted first. mCardClickListener must already be set, because it
        // is called here without a null check.
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
        mCardClickListener.onClickGetMoreData();
    }

    @OnClick(R.id.link_view_dashboard)
    public void viewDashBoard(View view) {
        // The analytics event and the callback both happen only when a listener is set.
        if (mCardClickListener != null) {
            PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), this.getClass().getSimpleName());
            mCardClickListener.onClickViewDashBoard();
        }
    }


    public void updateFrame(Context context, boolean hasStatus){
        // getDimension returns pixels as a float, and the cast truncates it, so 12.75 becomes 12.
        int dimenTop = (int) context.getResources().getDimension(R.dimen.cardview);
        // This cast needs the parent of cardView to give it margin-capable layout params; any
        // other kind throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        // Without a status the card gets a top margin of that dimension; with a status all four
        // margins are set to 0.
        if(!hasStatus)
            layoutParams.setMargins(0, dimenTop, 0,0);
        else
            layoutParams.setMargins(0, 0, 0, 0);
        // The params are set back so that the view is laid out again with the new margins.
        cardView.setLayoutParams(layoutParams);}

}
