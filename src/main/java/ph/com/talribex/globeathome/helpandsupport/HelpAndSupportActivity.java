/*
 * Hosts HelpAndSupportFragment in flcontent and colours the status bar on Lollipop and later. A
 * UserClickTracker created in onCreate is started on a new thread at every onResume and released
 * in onDestroy. Every back press, whether from the system key or btnBack, sends an analytics event
 * for the back button view before normal back handling.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.base.userinteractionawareactivity.UserClickTracker;

public class HelpAndSupportActivity extends AppCompatActivity {

    private HelpAndSupportFragment helpAndSupportFragment;
    private UserClickTracker userClickTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(HelpAndSupportActivity.class.getSimpleName(), "onCreate");
        setContentView(R.layout.activity_help_and_support);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.main_solid));
        }

        // The fragment gets an empty but non-null argument bundle.
        Bundle passBundle = new Bundle();

        helpAndSupportFragment = new HelpAndSupportFragment();
        helpAndSupportFragment.setArguments(passBundle);
        showFragment(helpAndSupportFragment);

        // Created at the end of onCreate. onResume and onDestroy both dereference it, and both
        // always run after onCreate.
        userClickTracker = UserClickTracker.createInstanceFromActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userClickTracker.unTrack();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume starts its own thread, so track() runs off the main thread and may run
        // several times during one activity's life.
        new Thread(() -> {
            trackUserClick();
        }).start();
    }


    private void trackUserClick() {
        userClickTracker.track();
    }

    @OnClick(R.id.btnBack)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        View backButton = findViewById(R.id.btnBack);
        // Logs before calling super, so the event is sent even when super finishes the activity.
        PostAnalyticsManager.INSTANCE.analyzeEvent(backButton, getApplicationContext(), getClass().getSimpleName());
        super.onBackPressed();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flcontent, fragment);
        // No back stack entry is added, so a single back press leaves the activity.
        ft.commit();

    }
}
