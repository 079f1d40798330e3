package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.listener.LearnMoreClickListener;

/**
 * Card for an unlimited plan whose fair-use allowance is used up, so its speed is reduced. The
 * "Learn more" link goes to the listener; with none set it does nothing.
 */
public class DataUsageUnliWThresholdView extends LinearLayout {

    private LearnMoreClickListener learnMoreClickListener;

    public DataUsageUnliWThresholdView(Context context) {
        super(context);
        if (!isInEditMode())
            init(context);
    }

    public DataUsageUnliWThresholdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_data_usage_unli_threshold, this, true);
        TextView learnMore = findViewById(R.id.tv_unli_threshold_learn_more);
        learnMore.setOnClickListener(v -> {
            if (learnMoreClickListener != null) {
                learnMoreClickListener.onclickLearnMore();
            }
        });
    }

    public void setLearnmoreClickListener(LearnMoreClickListener learnmoreListener) {
        this.learnMoreClickListener = learnmoreListener;
    }
}
