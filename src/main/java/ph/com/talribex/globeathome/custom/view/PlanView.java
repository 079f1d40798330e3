package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;

/**
 * Dashboard card with the name of the account's plan, or the failed-to-load state.
 */
public class PlanView extends LinearLayout {

    private TextView tvPlanName;
    private FailedLoadView failedLoadView;

    public PlanView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public PlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public PlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_plan, this, true);
        tvPlanName = findViewById(R.id.tv_plan_name);
        failedLoadView = findViewById(R.id.failed_to_load);
    }

    public void updateView(String planName) {
        tvPlanName.setText(planName);
        tvPlanName.setVisibility(View.VISIBLE);
        failedLoadView.setVisibility(View.GONE);
    }

    public void showError() {
        tvPlanName.setVisibility(View.GONE);
        failedLoadView.setVisibility(View.VISIBLE);
    }
}
