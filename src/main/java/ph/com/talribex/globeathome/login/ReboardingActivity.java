package ph.com.talribex.globeathome.login;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.adapter.ReboardingAdapter;

/**
 * Pages through reboarding screens. The screen closes only from the next button, with RESULT_OK.
 */
public class ReboardingActivity extends AppCompatActivity implements View.OnClickListener {

    private ReboardingAdapter mAdapter;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_reboarding);
        // Binding needs the layout set first so that mViewPager exists before renderViews uses it.
        ButterKnife.bind(this);

        mAdapter = new ReboardingAdapter(this, this);
        renderViews();
    }

    private void renderViews() {
        mViewPager.setAdapter(mAdapter);
    }

    @OnClick(R.id.btn_reboarding_next)
    public void onClickGetStarted() {
        // check if not yet on last reboarding
        if (mViewPager.getCurrentItem() < mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        } else {
            // Reached once the current index is the last page of the adapter. The
            // caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
