/*
 * Shows an arrival message for a technician: onCreate inflates the layout, binds the views with
 * ButterKnife, then fills the message and work order lines from a TechDetailData intent extra, and
 * the back icon closes the screen.
 */
package ph.com.talribex.globeathome.tracker;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.http.model.TechDetailData;
import ph.com.talribex.globeathome.utils.TextUtils;

public class TechnicianArrivedActivity extends AppCompatActivity {

    /**
     * Intent extra key whose value is cast straight to TechDetailData, so callers must put that
     * type under it.
     */
    public static final String EXTRA_TECHDETAILS = "extra_techdetails";

    @BindView(R.id.tv_tt_msg)
    public TextView tvTtMsg;
    @BindView(R.id.tv_tt_workorder)
    public TextView tvTtWordOrder;

    private TechDetailData techDetailData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_arrived);
        // Must follow setContentView and come before the setText calls below, since it assigns the
        // bound text views.
        ButterKnife.bind(this);

        if(getIntent().getExtras().get(EXTRA_TECHDETAILS) != null){
            techDetailData = (TechDetailData) getIntent().getExtras().get(EXTRA_TECHDETAILS);
            tvTtMsg.setText(String.format(getString(R.string.techttracker_upcoming_msg_inprog),techDetailData.getTechName()));
            tvTtWordOrder.setText(getString(R.string.work_order_number) +" "+ TextUtils.getFormattedWorkOrderNum(techDetailData.getWorkOrderNumber()));
        }

    }


    @OnClick(R.id.iv_back)
    public void onClickBack(){
        super.onBackPressed();
    }
}
