/*
 * A LinearLayout card that inflates its own layout, shows a technician message built from a
 * TechDetailData, and forwards taps on its tracker link to a listener the host sets. Construction
 * inflates and binds the views, setTechDetail fills the text, and a click reaches the listener
 * only if one has been set.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.TechDetailData;

public class HomeNotifWorkOrderView extends LinearLayout {

    public interface TechTrackerLinkListener {
        void onClickLocateTechTracker();
    }

    @BindView(R.id.techtracker_display_name) public TextView mTechNameSpiel;

    public TechTrackerLinkListener mTechTrackerLinkListener;
    private TechDetailData mTechDetail;

    public HomeNotifWorkOrderView(Context context) {
        super(context);
        // In the layout editor nothing is inflated or bound, so mTechNameSpiel stays null there.
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    public HomeNotifWorkOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public HomeNotifWorkOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_home_notif_workorder, this, true);
        // Binding has to come after the inflate because the bound ids live in the layout that was
        // just attached.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.techtracker_link)
    public void onClickLocateTechTracker() {
        if (mTechTrackerLinkListener != null) {
            mTechTrackerLinkListener.onClickLocateTechTracker();
        }
    }

    public void setTechDetail(TechDetailData techDetail) {
        mTechDetail = techDetail;
        // The format string gets the technician name and the appointment time as its two
        // arguments; techDetail must be non-null and init must have run, or this throws.
        mTechNameSpiel.setText(getContext().getString(R.string.technician_x_spiel, mTechDetail.getTechName(),
                techDetail.getAppointmentTime()));

    }

    public void setmTechTrackerLinkListener(TechTrackerLinkListener mTechTrackerLinkListener) {
        this.mTechTrackerLinkListener = mTechTrackerLinkListener;
    }
}
