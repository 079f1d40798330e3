package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.custom.view.listener.CompoolDashboardClickListener;
import ph.com.talribex.globeathome.http.model.Response;

/**
 * Dashboard card of the group data (ComPool) feature. The owner sees the group details link and
 * the get-more-data link; a member sees whose pool it is in and can leave it. Taps go to the
 * CompoolDashboardClickListener.
 */
public class CompoolGroupDataDashboardView extends LinearLayout {

    private Response<ComPoolGroupListData> data;
    private CompoolDashboardClickListener clickListener;

    private View llCompoolContent;
    private TextView tvCompoolStatus;
    private View btnViewDetails;
    private View btnGetMoreData;
    private View btnLeavePool;
    private FailedLoadView failedLoadView;

    public CompoolGroupDataDashboardView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public CompoolGroupDataDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public CompoolGroupDataDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_compool_group_data_dashboard, this, true);
        llCompoolContent = findViewById(R.id.ll_compool_content);
        tvCompoolStatus = findViewById(R.id.tv_compool_status);
        btnViewDetails = findViewById(R.id.btn_view_details);
        btnGetMoreData = findViewById(R.id.btn_get_more_data);
        btnLeavePool = findViewById(R.id.btn_leave_pool);
        failedLoadView = findViewById(R.id.failed_to_load);

        // Taps are ignored until a listener is set.
        btnViewDetails.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickOwnerViewDetails();
        });
        btnGetMoreData.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickGetMoreData();
        });
        btnLeavePool.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickLeaveCompool();
        });
        findViewById(R.id.img_compool_info).setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickInfo();
        });
    }

    public void setOnClickListener(CompoolDashboardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public Response<ComPoolGroupListData> getData() {
        return data;
    }

    public void setData(Response<ComPoolGroupListData> data) {
        this.data = data;
    }

    /**
     * The account owns no pool (a member, or none yet): the get-more-data link shows; there are no
     * pool details of its own to open.
     */
    public void onShowOwnerDetails() {
        setVisibility(View.VISIBLE);
        llCompoolContent.setVisibility(View.VISIBLE);
        failedLoadView.setVisibility(View.GONE);
        btnViewDetails.setVisibility(View.GONE);
        btnGetMoreData.setVisibility(View.VISIBLE);
    }

    /**
     * The account owns a pool: its details link shows (the pool's page reads the group it owns).
     */
    public void onshowCompoolViewDetails() {
        setVisibility(View.VISIBLE);
        llCompoolContent.setVisibility(View.VISIBLE);
        failedLoadView.setVisibility(View.GONE);
        btnViewDetails.setVisibility(View.VISIBLE);
        btnGetMoreData.setVisibility(View.GONE);
    }

    /**
     * The account is a member of someone else's pool: its parent number shows with the leave link.
     */
    public void onShowMemberDetails() {
        String parentNumber = data != null && data.getResults() != null && data.getResults().getCommunityMember() != null
                ? data.getResults().getCommunityMember().getParentNumber() : null;
        tvCompoolStatus.setText(parentNumber != null ? getContext().getString(R.string.compool_member_of, parentNumber) : "");
        btnLeavePool.setVisibility(View.VISIBLE);
    }

    public void onShowNotAMember() {
        tvCompoolStatus.setText("");
        btnLeavePool.setVisibility(View.GONE);
    }

    public void onFailedToLoad() {
        setVisibility(View.VISIBLE);
        llCompoolContent.setVisibility(View.GONE);
        failedLoadView.setVisibility(View.VISIBLE);
    }
}
