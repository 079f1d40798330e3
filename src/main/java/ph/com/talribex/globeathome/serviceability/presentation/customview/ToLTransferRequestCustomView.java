/*
 * Custom view that inflates the transfer-request layout into itself and fills its text views from
 * three settable values: the new address, the new plan and a list of schedule slots. Each setter
 * stores the value first and then writes to the matching views. A null address or plan is stored
 * but leaves the shown text unchanged. The plan setter adds fixed wording to the description and
 * the fee when they lack it. The schedule setter fills three fixed date and time rows.
 */
package ph.com.talribex.globeathome.serviceability.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData;

public final class ToLTransferRequestCustomView extends ConstraintLayout {

    private String newAddress;

    private ToLPlanData newPlan;

    private List<ToLScheduleData> schedules = CollectionsKt.emptyList();

    /**
     * The attribute set must be non-null, so this view is built from XML layouts rather than
     * directly in code.
     */
    public ToLTransferRequestCustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        // Inflates with this view as the parent, so the layout's views become children and
        // findViewById in the setters can find them.
        ViewGroup.inflate(context, R.layout.view_tol_transfer_request, this);
    }

    public final String getNewAddress() {
        return this.newAddress;
    }

    public final ToLPlanData getNewPlan() {
        return this.newPlan;
    }

    public final List<ToLScheduleData> getSchedules() {
        return this.schedules;
    }

    public final void setNewAddress(String newAddress) {
        this.newAddress = newAddress;
        if (newAddress != null) {
            TextView textView = (TextView) findViewById(R.id.tv_new_location);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_new_location");
            textView.setText(newAddress);
        }
    }

    /**
     * Null only updates the stored field. Otherwise it sets the plan name and normalizes the
     * description and the fee text.
     */
    public final void setNewPlan(ToLPlanData toLPlanData) {
        this.newPlan = toLPlanData;
        if (toLPlanData != null) {
            TextView planNameView = (TextView) findViewById(R.id.tv_plan_name);
            Intrinsics.checkExpressionValueIsNotNull(planNameView, "tv_plan_name");
            planNameView.setText(toLPlanData.getPlanName());
            // The match ignores case. A description of "10GB" becomes "Up to 10GB Monthly Internet
            // allowance", while one that already holds the phrase is shown as it is.
            if (StringsKt.contains(toLPlanData.getDescription(), "Monthly Internet allowance", true)) {
                TextView planDescView = (TextView) findViewById(R.id.tv_plan_desc);
                Intrinsics.checkExpressionValueIsNotNull(planDescView, "tv_plan_desc");
                planDescView.setText(toLPlanData.getDescription());
            } else {
                TextView planDescView = (TextView) findViewById(R.id.tv_plan_desc);
                Intrinsics.checkExpressionValueIsNotNull(planDescView, "tv_plan_desc");
                planDescView.setText("Up to " + toLPlanData.getDescription() + " Monthly Internet allowance");
            }
            // A fee of "1699" becomes "Monthly Recurring Fee: PhP 1699". A fee that already holds
            // the prefix, ignoring case, is shown unchanged, and the return skips the prefixing
            // below.
            if (StringsKt.contains(toLPlanData.getFee(), "Monthly Recurring Fee: PhP ", true)) {
                TextView priceView = (TextView) findViewById(R.id.tv_price_desc);
                Intrinsics.checkExpressionValueIsNotNull(priceView, "tv_price_desc");
                priceView.setText(toLPlanData.getFee());
                return;
            }
            TextView priceView = (TextView) findViewById(R.id.tv_price_desc);
            Intrinsics.checkExpressionValueIsNotNull(priceView, "tv_price_desc");
            priceView.setText("Monthly Recurring Fee: PhP " + toLPlanData.getFee());
        }
    }

    /**
     * An empty list is stored and leaves the rows as they were. A non-empty list must hold at
     * least three entries, because indexes 0 to 2 are read unconditionally. Only the first three
     * entries are shown.
     */
    public final void setSchedules(List<ToLScheduleData> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.schedules = value;
        if (!value.isEmpty()) {
            TextView date0View = (TextView) findViewById(R.id.tv_date0);
            Intrinsics.checkExpressionValueIsNotNull(date0View, "tv_date0");
            date0View.setText(value.get(0).getDate());
            TextView time0View = (TextView) findViewById(R.id.tv_time0);
            Intrinsics.checkExpressionValueIsNotNull(time0View, "tv_time0");
            time0View.setText(value.get(0).getTime());
            TextView date1View = (TextView) findViewById(R.id.tv_date1);
            Intrinsics.checkExpressionValueIsNotNull(date1View, "tv_date1");
            date1View.setText(value.get(1).getDate());
            TextView time1View = (TextView) findViewById(R.id.tv_time1);
            Intrinsics.checkExpressionValueIsNotNull(time1View, "tv_time1");
            time1View.setText(value.get(1).getTime());
            TextView date2View = (TextView) findViewById(R.id.tv_date2);
            Intrinsics.checkExpressionValueIsNotNull(date2View, "tv_date2");
            date2View.setText(value.get(2).getDate());
            TextView time2View = (TextView) findViewById(R.id.tv_time2);
            Intrinsics.checkExpressionValueIsNotNull(time2View, "tv_time2");
            time2View.setText(value.get(2).getTime());
        }
    }
}
