/*
 * Locks the app by setting the locked flag in login-state preferences and starting the PIN login
 * screen as a fresh task. runAutoLock turns the stored last-unlock time and the current time into
 * seconds and locks once the gap reaches the given period. It does nothing while no accounts are
 * stored, and on the first run it only records the current time.
 */
package ph.com.talribex.globeathome.login.secure;

import android.content.Context;
import android.content.Intent;

import java.util.Date;

import ph.com.talribex.globeathome.Constants;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeBaseActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class AppLockManager {
    private Context context;

    public AppLockManager(Context context) {
        this.context = context;
    }

    public void lockApp() {
        LoginStatePrefs.setIsLocked(true);
        // The origin and state extras tell PinCodeBaseActivity to open in PIN-login mode.
        Intent bbappActivity = new Intent(context, PinCodeBaseActivity.class);
        String bbappState = Constants.BbappState.PIN_LOGIN.getState();

        bbappActivity.putExtra("origin", Constants.BbappOrigin.LOGIN.getOrigin());
        bbappActivity.putExtra("state", bbappState);
        // NEW_TASK is needed to start from a non-activity context, and CLEAR_TASK drops every
        // screen behind the PIN screen, so back cannot bypass it.
        bbappActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(bbappActivity);
    }

    /**
     * Period is in seconds. For example, with period 300, unlock at 1000 s and now 1300 s, the gap
     * is 300 >= 300, so the app locks. Math.abs makes a clock set backwards count as well.
     */
    public void runAutoLock(long period) {
        long lastUnlockedDate = LoginStatePrefs.getLastUnlockedDate() / 1000;
        long currentTime = new Date().getTime() / 1000;

        if (AccountDao.getAllUsers().size() <= 0)
            return;

        // A zero timestamp means no unlock has been recorded yet. The current time is saved in
        // milliseconds, matching what the division above expects.
        if (lastUnlockedDate == 0) {
            LoginStatePrefs.setLastUnlockedDate(new Date().getTime());
            return;
        }

        if (Math.abs(currentTime - lastUnlockedDate) >= period) {
            lockApp();
        }
    }
}
