/*
 * Hosts a two-step rating flow in one container. RateRepairFragment is shown first, its submit
 * callback swaps in RateRepairSuccessFragment, and that fragment's close callback finishes the
 * activity. The activity implements both fragments' listener interfaces, and each fragment
 * requires this in onAttach.
 */
package ph.com.talribex.globeathome.tracker;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class RateRepairActivity extends AppCompatActivity implements RateRepairFragment.OnSubmitClickListener, RateRepairSuccessFragment.OnCloseClickListener {

    @BindView(R.id.fl_container)
    public FrameLayout container;

    private RateRepairFragment rateRepairFragment;
    private RateRepairSuccessFragment rateSuccessFragment;

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_repair);
        ButterKnife.bind(this);

        rateRepairFragment = new RateRepairFragment();
        rateSuccessFragment = new RateRepairSuccessFragment();

        // Only a fresh start adds the first fragment. After recreation the FragmentManager
        // restores whichever fragment was showing, and replacing it here would put the flow back
        // on the rating screen.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container, rateRepairFragment);
            transaction.commit();
        }
    }

    @Override
    public void onSubmit() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, rateSuccessFragment);
        transaction.commit();
    }
}
