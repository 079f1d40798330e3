/*
 * Settings screen with two data-usage alert switches, one per threshold, whose on/off state is
 * stored per logged-in user in the local Sylvester data source. On creation it restores the stored
 * switch states and reads the user's account type and stored usage total. Only after that does it
 * attach listeners that save each change and send an opt-in or opt-out analytics event built from
 * that total and account type. The back button and each screen start also report to the shared
 * analytics manager.
 */
package ph.com.talribex.globeathome.sylvester;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.DataUsageData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class SylvesterDataAlertSettings extends AppCompatActivity {
    /**
     * Static holder shaped like a Kotlin companion object; its private constructor means only this
     * class can create the single instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Delegates to the companion, so both call forms build the same explicit intent.
     */
    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context) {
            // Explicit intent naming this activity; the caller still has to start it.
            return new Intent(context, SylvesterDataAlertSettings.class);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sylvester_data_alert_settings);
        SylvesterLocalDataSourceImpl localDataSource = SylvesterLocalDataSourceImpl.Companion.create();
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        // The stored values are applied only when the data source reports an earlier update for
        // this user; otherwise the switches keep the layout's defaults.
        if (localDataSource.hasAlertSwichedUpdated(currentUserId)) {
            // The states are set before any listener exists, so restoring them saves nothing and
            // sends no analytics event.
            SwitchCompat alertSwitch50 = (SwitchCompat) findViewById(R.id.alert_switch_50);
            alertSwitch50.setChecked(localDataSource.isOptInToDataUsageAlert50(currentUserId));
            SwitchCompat alertSwitch80 = (SwitchCompat) findViewById(R.id.alert_switch_80);
            alertSwitch80.setChecked(localDataSource.isOptInToDataUsageAlert80(currentUserId));
        }
        // The account type is read once here and reused by both listeners for as long as this
        // screen is open.
        Account userByCustumerId = AccountDao.createInstance().getUserByCustumerId(LoginStatePrefs.getCurrentUserId());
        String accountType = userByCustumerId.getAccountType();
        DataUsageResult dataUsageResult = DataUsageDao.createDataUsageDaoInstance().getDataUsageResult(LoginStatePrefs.getCurrentUserId());
        // Without a stored usage result no listener is attached, so toggling a switch then neither
        // saves its state nor tracks anything.
        if (dataUsageResult != null) {
            // Both listeners capture this total, which supplies the remaining percentage that
            // picks the event band.
            DataUsageData total = dataUsageResult.getTotal();
            ((SwitchCompat) findViewById(R.id.alert_switch_50)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Each change looks up the current user again and stores the 50 opt-in for
                    // that user before tracking.
                    SylvesterLocalDataSourceImpl localDataSource = SylvesterLocalDataSourceImpl.Companion.create();
                    String currentUserId = LoginStatePrefs.getCurrentUserId();
                    localDataSource.setIsOptInToDataUsageAlert50(currentUserId, isChecked);
                    // Switching on sends the opt-in event and returns; switching off falls through
                    // to the opt-out event.
                    if (isChecked) {
                        SylvesterDataUsageExtensionKt.trackSylvesterOptIn(total, SylvesterDataAlertSettings.this, accountType);
                        return;
                    }
                    SylvesterDataUsageExtensionKt.trackSylvesterOptOut(total, SylvesterDataAlertSettings.this, accountType);
                }
            });
            ((SwitchCompat) findViewById(R.id.alert_switch_80)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Same flow as the 50 switch but stores the 80 opt-in; both switches send the
                    // same event, because the event depends only on the total and the account
                    // type.
                    SylvesterLocalDataSourceImpl localDataSource = SylvesterLocalDataSourceImpl.Companion.create();
                    String currentUserId = LoginStatePrefs.getCurrentUserId();
                    localDataSource.setIsOptInToDataUsageAlert80(currentUserId, isChecked);
                    if (isChecked) {
                        SylvesterDataUsageExtensionKt.trackSylvesterOptIn(total, SylvesterDataAlertSettings.this, accountType);
                        return;
                    }
                    SylvesterDataUsageExtensionKt.trackSylvesterOptOut(total, SylvesterDataAlertSettings.this, accountType);
                }
            });
        }
        ((ImageButton) findViewById(R.id.imgbtn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PostAnalyticsManager postAnalyticsManager = PostAnalyticsManager.INSTANCE;
                Context applicationContext = SylvesterDataAlertSettings.this.getApplicationContext();
                String simpleName = SylvesterDataAlertSettings.this.getClass().getSimpleName();
                // Logs the tap with the view and this screen's simple class name before leaving
                // through the normal back handling.
                postAnalyticsManager.analyzeEvent(view, applicationContext, simpleName);
                SylvesterDataAlertSettings.this.onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        PostAnalyticsManager postAnalyticsManager = PostAnalyticsManager.INSTANCE;
        Context applicationContext = getApplicationContext();
        String simpleName = SylvesterDataAlertSettings.class.getSimpleName();
        // Logs a screen view on every start, including a return from the background, before
        // handing on to the framework.
        postAnalyticsManager.logScreen(applicationContext, simpleName);
        super.onStart();
    }
}
