/*
 * Shows a paged welcome tour in a ViewPager with a single button. The button either moves to the
 * next page or, on the last page, marks the tour done for the current user and opens the landing
 * screen. Which page counts as last depends on Settings.CHAT_WITH_GIE: page 2 when it is false,
 * page 3 or later when it is true. The click handler and the page listener use the same test, so
 * the button label matches what a tap will do.
 */
package ph.com.talribex.globeathome.diy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.constants.Settings;
import ph.com.talribex.globeathome.diy.adapter.OnBoardingAdapter;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class OnBoardingActivity extends AppCompatActivity {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.btn_done)
    public Button btnDone;

    @OnClick(R.id.btn_done)
    public void onClickDone() {
        // Because && binds tighter than ||, the test below reads (page 2 and no chat page) or any
        // page past 2. For example, with CHAT_WITH_GIE true, a tap on page 2 moves to page 3 and a
        // tap on page 3 finishes the tour.
        int currentItem = mViewPager.getCurrentItem();

        // On the last page the tour is marked done and the landing screen opens
        if (currentItem == 2
                && !Settings.CHAT_WITH_GIE || currentItem > 2) {
            UserPrefs.setWelcomeTourDone(LoginStatePrefs.getCurrentUserId(), true);
            Intent intent = new Intent(this, LandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so the tour is not left on the back stack behind the landing screen.
            finishAffinity();
        } else {
            // This animated move fires onPageSelected, which then updates the button label for the
            // new page.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        ButterKnife.bind(this);

        mViewPager.setAdapter(new OnBoardingAdapter(this));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if ((position == 2
                        && !Settings.CHAT_WITH_GIE) || position > 2) {
                    btnDone.setText(getString(R.string.done));
                } else {
                    btnDone.setText(getString(R.string.next));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Left empty so the back key does nothing here; the tour can only be left through the button.
     */
    @Override
    public void onBackPressed() {

    }
}
