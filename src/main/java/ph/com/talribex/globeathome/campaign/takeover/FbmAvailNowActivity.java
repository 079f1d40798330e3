/*
 * Offers two actions: the positive button opens a messaging page, and the home link returns to
 * LandingActivity and closes this screen. openMessenger first checks whether the messaging app's
 * package is installed. If it is, a view intent for the page's web address is started and any
 * exception is only logged; otherwise the app's store listing is opened.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.LandingActivity;

public class FbmAvailNowActivity extends AppCompatActivity {

    @BindView(R.id.btnPositive)
    public Button btnPositive;
    @BindView(R.id.tvGotoHome)
    public TextView tvGotoHome;

    /**
     * Returns true when the package manager has info for the package and false when it throws
     * NameNotFoundException; GET_ACTIVITIES only widens the info returned.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager localPackageManager = getPackageManager();
        try {
            localPackageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    private void openMessenger(){
        boolean appInstalled = appInstalledOrNot("com.facebook.orca");
        Uri messengerUri = Uri.parse("https://www.messenger.com/t/PAGE_ID");
        Uri playStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.orca");
        Intent messengerIntent = new Intent(Intent.ACTION_VIEW, messengerUri);
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
        // With the app installed, the web address is sent as an ACTION_VIEW intent for the system
        // to resolve.
        if (appInstalled) {
            try {
                startActivity(messengerIntent);
            } catch (Exception e) {
                Log.d("NotificationInbox", e.getMessage());
            }
        } else {
            startActivity(playStoreIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fbm_availnow_page);
        ButterKnife.bind(this);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMessenger();
            }
        });

        tvGotoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs after starting the landing screen so this screen is not left on the
                // back stack.
                Intent intent = new Intent(getBaseContext(), LandingActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
