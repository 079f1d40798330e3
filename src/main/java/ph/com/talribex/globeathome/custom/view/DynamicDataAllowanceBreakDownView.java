package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * The allowance breakdown under the data total: one row per bucket of the usage result (the main
 * plan, then each promo, in the server's order), with what is left out of its quota. Buckets
 * without a name are left out. The promo details are taken for the callers' sake; the rows come
 * from the usage result alone.
 */
public class DynamicDataAllowanceBreakDownView extends DataAllowanceBreakDownView {

    private DataUsageResult dataUsageResult;
    private LinearLayout llRows;

    public DynamicDataAllowanceBreakDownView(Context context, DataUsageResult dataUsageResult, PromoDetailData promoDetailData) {
        super(context);
        this.dataUsageResult = dataUsageResult;
        init(context, null);
        populateView();
    }

    public DynamicDataAllowanceBreakDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_allowance_breakdown, this, true);
        llRows = findViewById(R.id.ll_breakdown_rows);
    }

    @Override
    public void populateView() {
        llRows.removeAllViews();
        if (dataUsageResult == null) {
            return;
        }
        List<DataUsageData> buckets = new ArrayList<>();
        if (dataUsageResult.getMainPlan() != null) {
            buckets.add(dataUsageResult.getMainPlan());
        }
        if (dataUsageResult.getPromos() != null) {
            buckets.addAll(dataUsageResult.getPromos());
        }
        for (DataUsageData bucket : buckets) {
            if (bucket == null || bucket.getName() == null || bucket.getName().isEmpty()) {
                continue;
            }
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_allowance_breakdown, llRows, false);
            ((TextView) row.findViewById(R.id.tv_breakdown_name)).setText(bucket.getName());
            String left = TextUtils.getNewNumberWithTwoDecimal(bucket.getRemaining()) + " " + bucket.getRemainingUOM();
            String quota = bucket.getQuota() == null ? "" : TextUtils.getNewNumberWithTwoDecimal(bucket.getQuota()) + " " + bucket.getQuotaUOM();
            ((TextView) row.findViewById(R.id.tv_breakdown_value)).setText(
                    getContext().getString(R.string.x_left_out_of_x, left, quota));
            llRows.addView(row);
        }
    }
}
