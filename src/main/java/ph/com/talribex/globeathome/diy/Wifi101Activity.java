/*
 * Paged guide built by Wifi101Adapter in a ViewPager, with one button. The button moves to the
 * next page and closes the screen on page index 2. A page listener switches the button label to
 * match what the next tap will do.
 */
package ph.com.talribex.globeathome.diy;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.diy.adapter.Wifi101Adapter;

public class Wifi101Activity extends AppCompatActivity {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.btn_next)
    public Button btnNext;

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // Pages 0 and 1 advance; on page 2 or beyond the tap calls finish, which returns to
        // whatever started this screen.
        if (mViewPager.getCurrentItem() < 2) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi101);

        ButterKnife.bind(this);

        mViewPager.setAdapter(new Wifi101Adapter(this));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Matches onClickNext: only page 2, the page where a tap finishes, shows the done
                // label.
                if (i == 2) {
                    btnNext.setText(getString(R.string.done));
                } else {
                    btnNext.setText(getString(R.string.next));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }
}
