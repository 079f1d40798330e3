/*
 * Refreshes the stored push token. It asks Firebase Messaging for the current token
 * asynchronously. When a non-empty token is already stored and differs from the new one, it clears
 * each saved account's device-registration flag before saving the new token.
 */
package ph.com.talribex.globeathome.push.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class BBAppFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed fetch returns early and leaves the stored token and the flags unchanged.
            if (!task.isSuccessful()) {
                return;
            }
            // Get new Instance ID token
            String token = task.getResult();

            // Clears every stored account's registration flag only when a token is already saved
            // and differs from the fetched one.
            if (!SettingsPrefs.getDeviceToken().equals("") && token != null && !token.equals(SettingsPrefs.getDeviceToken())) {
                List<Account> accountList = AccountDao.getAllUsers();
                for (Account account : accountList) {
                    UserPrefs.setDoneRegisterDevice(account.getAccountNum(), false);
                }
            }

            // The token is saved after the comparison, so the old value can still be read there.
            SettingsPrefs.saveDeviceToken(token);
        });
    }
}
