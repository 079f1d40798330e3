package ph.com.talribex.globeathome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

/**
 * Data alert settings of the logged-in account, opened from the data usage alert card. Each row
 * edits one stored usage alert; the adapter saves every change as it is made.
 */
public class DataAlertSettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_alert_settings);

        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        DataAlertSettingsAdapter adapter = new DataAlertSettingsAdapter(this, account);
        // Without a stored account there is nothing to edit, and the list stays empty.
        if (account != null) {
            adapter.addAll(account.getUsageRemainingAlerts());
        }
        ((ListView) findViewById(R.id.lv_data_alerts)).setAdapter(adapter);

        ((ImageButton) findViewById(R.id.imgbtn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is logged before navigating back, while the activity is still showing.
                PostAnalyticsManager.INSTANCE.analyzeEvent(view, getApplicationContext(), DataAlertSettingsActivity.this.getClass().getSimpleName());
                onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        PostAnalyticsManager.INSTANCE.logScreen(getApplicationContext(), DataAlertSettingsActivity.class.getSimpleName());
        super.onStart();
    }
}
