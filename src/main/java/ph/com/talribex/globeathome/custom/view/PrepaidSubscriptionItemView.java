/*
 * Renders one prepaid data-usage row: a title, a bullet line of remaining versus quota with their
 * units, a validity date and an optional note. All data comes in through the public constructor,
 * which stores it before init inflates the layout and binds the fields. init fills the row only
 * when a DataUsageData is present, so the row's contents are fixed when it is built. Any exception
 * while filling it is logged and the whole row is hidden.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PrepaidSubscriptionItemView extends LinearLayout {

    @BindView(R.id.tv_prepaid_breakdown_item_title)
    public TextView tvTitle;
    @BindView(R.id.tv_prepaid_breakdown_item_subtitle)
    public TextView tvSubTitle;
    @BindView(R.id.tv_prepaid_breakdown_item_validity)
    public TextView tvValidity;
    @BindView(R.id.tv_prepaid_breakdown_item_note)
    public TextView tvNote;

    /**
     * Set only by the public constructor. When it is null, init leaves the layout's own texts in
     * place.
     */
    private DataUsageData mDataUsageData;
    private String mTitle;
    private String mNote;

    private PrepaidSubscriptionItemView(Context context) {
        super(context);
        if(!this.isInEditMode()) this.init(context, null);
    }

    private PrepaidSubscriptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!this.isInEditMode()) this.init(context, attrs);
    }

    private PrepaidSubscriptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!this.isInEditMode()) this.init(context, attrs);
    }

    public PrepaidSubscriptionItemView(Context context, String title, String note, DataUsageData dataUsageData) {
        super(context);
        // The fields are assigned before init because init reads mDataUsageData to decide whether
        // to fill the row.
        mDataUsageData = dataUsageData;
        mTitle = title;
        mNote = note;
        if(!this.isInEditMode()) this.init(context, null);
    }

    private void populateView(DataUsageData dataUsageData) {
        try {
            // Starts visible; the catch below hides the row again if any step fails.
            setVisibility(View.VISIBLE);
            // An empty title keeps whatever text the layout already provides.
            if(!ValidationUtils.isEmpty(mTitle)){
                tvTitle.setText(mTitle);
            }
            String remaining = TextUtils.getNumberWithTwoDecimal(dataUsageData.getRemaining());
            String quota = TextUtils.getNewNumberWithTwoDecimal(dataUsageData.getQuota());
            // The strings nest: x_left_out_of_x gets the remaining value with its unit plus the
            // bare quota, the quota unit is appended after that result, and bullet_x wraps the
            // whole line.
            tvSubTitle.setText(getResources().getString(R.string.bullet_x, getResources().getString(R.string.x_left_out_of_x, (remaining + " " + dataUsageData.getRemainingUOM()), quota) + " " + dataUsageData.getQuotaUOM()));
            // Uses the same UTC timestamp pattern as the prepaid load expiry. If formatting
            // throws, the catch hides the row.
            tvValidity.setText(getResources().getString(R.string.valid_until_x, DateUtils.formatStringDateInUTC(dataUsageData.getExpirtyDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy, h:mm a")));
            if(!ValidationUtils.isEmpty(mNote)){
                tvNote.setVisibility(View.VISIBLE);
                tvNote.setText(mNote);
            } else {
                tvNote.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The row is removed from layout entirely (GONE) rather than shown half-filled.
            Log.e("CustomView", e.getMessage());
            setVisibility(View.GONE);
        }
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_prepaid_subscription_item, this, true);
        ButterKnife.bind(this);

        if(mDataUsageData != null){
            populateView(mDataUsageData);
        }
    }
}
