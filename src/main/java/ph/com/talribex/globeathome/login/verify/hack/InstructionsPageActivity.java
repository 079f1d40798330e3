/*
 * Pages through modem setup instructions and then sends the user to the system Wi-Fi settings.
 * onCreate reads the DIY flag before building the pager, because the adapter and the button labels
 * both depend on it. In DIY mode the last page is index 3, otherwise index 2. The Next button
 * steps forward until that page, and from there posts a short-lived notification, closes this
 * screen and opens Wi-Fi settings.
 */
package ph.com.talribex.globeathome.login.verify.hack;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.login.verify.hack.adapter.InstructionsAdapter;
import ph.com.talribex.globeathome.push.fcm.BBAppMessagingService;

public class InstructionsPageActivity extends AppCompatActivity {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.btn_next)
    public Button btnNext;

    private String selectedVendor;
    private boolean mIsDiy;
    private String pageType;
    private String mCustomerIdentifier;
  
    /**
     * Intent key for the DIY flag; when true the last page index is 3 instead of 2 and the button
     * reads Next rather than Next step.
     */
    public static final String EXTRA_DIY = "extra_diy";

    private static final int SETTINGS_REQ_CODE = 100;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        ButterKnife.bind(this);

        // Read before the adapter is created so the right mIsDiy value is passed in; when the
        // extra is absent, mIsDiy stays false and the button keeps its layout text.
        if (getIntent().hasExtra(EXTRA_DIY)) {
            mIsDiy = getIntent().getBooleanExtra(EXTRA_DIY, false);

            if(mIsDiy) {
                btnNext.setText(getString(R.string.next));
            }
        }

        if (getIntent().hasExtra("extra_selected_modem")) {
            selectedVendor = getIntent().getStringExtra("extra_selected_modem");
            // The adapter and the page listener are set only when a modem name is supplied;
            // otherwise the pager has no adapter.
            mViewPager.setAdapter(new InstructionsAdapter(selectedVendor, this, mIsDiy));
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Page 3 in DIY mode, or page 2 otherwise, is the last page and shows Connect
                    // now. For example, in non-DIY mode selecting page 1 shows Next step and page
                    // 2 shows Connect now.
                    if ((i == 3 && mIsDiy) || (i == 2 && !mIsDiy)) {
                        btnNext.setText(getString(R.string.connect_now));
                    } else  {
                        if(mIsDiy) {
                            btnNext.setText(getString(R.string.next));
                        } else {
                            btnNext.setText(getString(R.string.next_step));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

        if (getIntent().hasExtra("verif_type")) {
            pageType = getIntent().getStringExtra("verif_type");
        }

        if (getIntent().hasExtra("mob_num")) {
            mCustomerIdentifier = getIntent().getStringExtra("mob_num");
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Applies to every close of this screen, including the one in onClickNext, so it always
        // exits by sliding down.
        overridePendingTransition(0, R.anim.slide_down);
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        // Goes straight to the superclass back handling; if that finishes the activity, the
        // overridden finish still plays the slide-down exit.
        super.onBackPressed();
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // Uses the same last-page rule as the page listener: below index 3 in DIY mode, or 2
        // otherwise, it moves one page forward with animation, and on the last page it leaves for
        // Wi-Fi settings.
        if ((mViewPager.getCurrentItem() < 3 && mIsDiy) || (mViewPager.getCurrentItem() < 2 && !mIsDiy)) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        } else {
            // The notification tells the user which network and key to use, and its id is kept so
            // the delayed runnable can cancel it.
            int notifId = BBAppMessagingService.notifySystem(InstructionsPageActivity.this, getString(R.string.app_name), "Choose the network that matches your \"SSID\". \"WiFi Key\" is your password. Go back to Globe At Home app after successful connection.");
            // The notification is cancelled after 15000 ms (15 seconds), so it shows only while
            // the user is likely in Wi-Fi settings.
            new Handler()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            notificationManager.cancel(notifId);
                        }
                    }, 15000);
            // finish runs before the settings screen starts, so going back from Wi-Fi settings
            // skips these instructions.
            finish();
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
