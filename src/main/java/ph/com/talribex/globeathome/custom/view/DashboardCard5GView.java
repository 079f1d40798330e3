package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

/**
 * Dashboard card for 5G subscribers, with a link to the FAQs ("Learn more") and one to WiFi 101.
 * A link does nothing while its listener is unset.
 */
public class DashboardCard5GView extends LinearLayout {

    private OnShowFAQSListener onShowFAQsListener;
    private OnShowWifi101Listener onShowWifi101Listener;

    public DashboardCard5GView(Context context) {
        super(context);
        if (!isInEditMode())
            init(context);
    }

    public DashboardCard5GView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init(context);
    }

    public DashboardCard5GView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dashboard_cardview_5g, this, true);
        // Wires tv_learn_more and tv_wifi_101 to learnMore and wifi101.
        ButterKnife.bind(this);
    }

    public void learnMore() {
        if (onShowFAQsListener != null) {
            onShowFAQsListener.onShowFAQs();
        }
    }

    public void wifi101() {
        if (onShowWifi101Listener != null) {
            onShowWifi101Listener.onShowWifi101();
        }
    }

    public void setOnShowFAQsListener(OnShowFAQSListener listener) {
        this.onShowFAQsListener = listener;
    }

    public void setOnShowWifi101Listener(OnShowWifi101Listener listener) {
        this.onShowWifi101Listener = listener;
    }

    public interface OnShowFAQSListener {
        void onShowFAQs();
    }

    public interface OnShowWifi101Listener {
        void onShowWifi101();
    }
}
