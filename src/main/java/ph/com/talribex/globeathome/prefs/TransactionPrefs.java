/*
 * Stores and reads one long per username and keyword pair, keyed as the base key, username and
 * keyword joined by underscores, so each pair keeps a separate value.
 */
package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

public class TransactionPrefs {
    private static final String PREF_RECENT_TRANS_SEND_OTP = "pref_recent_trans_send_otp";

    public TransactionPrefs() {
    }

    public long getLastSendOtp(String username, String keyword){
        return GlobeAtHomeBasePreferences.readLong(PREF_RECENT_TRANS_SEND_OTP + "_" + username + "_" + keyword);
    }

    public void setLastSendOtp(String username, String keyword, long TIME){
        GlobeAtHomeBasePreferences.write(PREF_RECENT_TRANS_SEND_OTP + "_" + username + "_" + keyword, TIME);
    }
}
