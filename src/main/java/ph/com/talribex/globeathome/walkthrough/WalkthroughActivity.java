/*
 * Hosts the first-run walkthrough pager and its start button. onCreate binds the views, builds a
 * WalkthroughAdapter with this activity as its click listener and attaches it to the ViewPager.
 * Pressing start opens NominateAccountActivity, records the finished walkthrough in
 * LoginStatePrefs and finishes, so Back does not return here.
 */
package ph.com.talribex.globeathome.walkthrough;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.NominateAccountActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.walkthrough.adapter.WalkthroughAdapter;

public class WalkthroughActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    private WalkthroughAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        ButterKnife.bind(this);

        mAdapter = new WalkthroughAdapter(this, this);
        // Must follow ButterKnife.bind, because renderViews uses mViewPager.
        renderViews();
    }

    @OnClick(R.id.btn_walkthrough_start)
    public void onClickGetStarted() {
        startActivity(new Intent(this, NominateAccountActivity.class));
        // Set before finish, so later launches can read that the walkthrough is done.
        LoginStatePrefs.setKeyIsDoneWalkthrough(true);
        finish();
    }

    private void renderViews() {
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }
}
