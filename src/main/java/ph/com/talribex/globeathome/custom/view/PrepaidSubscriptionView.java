/*
 * Hosts the prepaid subscriptions container. It inflates view_prepaid_subscriptions and binds
 * llSubscriptionsMainGroup so that outside code can reach the group. Data arrives either through
 * the DataUsageResult constructor or later through setDataUsage, and both paths end in
 * populateView. Every constructor calls init unless in the layout editor.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.DataUsageResult;

public class PrepaidSubscriptionView extends LinearLayout {

    @BindView(R.id.ll_prepaid_subscriptions_main_group)
    public LinearLayout llSubscriptionsMainGroup;

    /**
     * The latest usage result; init passes it on only when it is non-null.
     */
    private DataUsageResult mdataUsage;

    public PrepaidSubscriptionView(Context context) {
        super(context);
        if(!this.isInEditMode()) this.init(context, null);
    }

    public PrepaidSubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!this.isInEditMode()) this.init(context, attrs);
    }

    public PrepaidSubscriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!this.isInEditMode()) this.init(context, attrs);
    }

    public PrepaidSubscriptionView(Context context, DataUsageResult dataUsageResult) {
        super(context);
        // Assigned before init, which checks it.
        mdataUsage = dataUsageResult;
        if(!this.isInEditMode()) this.init(context, null);
    }

    private void populateView(DataUsageResult dataUsageResult) {
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_prepaid_subscriptions, this, true);
        ButterKnife.bind(this);

        if(mdataUsage != null){
            populateView(mdataUsage);
        }
    }

    public void setDataUsage(DataUsageResult dataUsageResult) {
        mdataUsage = dataUsageResult;
        // Unlike init, this path calls populateView without a null check, so a null argument
        // reaches it.
        populateView(dataUsageResult);
    }
}
