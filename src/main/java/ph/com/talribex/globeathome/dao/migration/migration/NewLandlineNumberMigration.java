/*
 * Moves one user's locally stored data from an old-format landline number to the new format, which
 * inserts a 7 after a leading 02 or 2. shouldMigrateToNewLandline decides whether a number
 * qualifies, and convertToNewLandlineNumber builds the new number. migrateToNewLandlineNo copies
 * app-wide preference keys that contain the old number under renamed keys, copies three per-number
 * preference stores, deletes the old app-wide keys, moves the Account record and saves the new
 * number as the current user id. The per-number stores are copied but never cleared.
 */
package ph.com.talribex.globeathome.dao.migration.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

import ph.com.talribex.globeathome.base.BbAllInOneApplication;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class NewLandlineNumberMigration {

    /**
     * Inserts 7 after the prefix of a 9-character number starting with 02 or an 8-character number
     * starting with 2, so 021234567 becomes 0271234567 and 21234567 becomes 271234567. These are
     * the same two cases that shouldMigrateToNewLandline accepts. Strings shorter than two
     * characters make substring(0, 2) throw here.
     */
    public static String convertToNewLandlineNumber(String oldLandlineNo) {

        String formattedLandlineNo = "";

        if (oldLandlineNo.substring(0, 2).equals("02") && oldLandlineNo.length() == 9) {
            formattedLandlineNo = oldLandlineNo.substring(0, 2) + "7" + oldLandlineNo.substring(2);
        } else if (oldLandlineNo.substring(0, 1).equals("2") && oldLandlineNo.length() == 8) {
            formattedLandlineNo = oldLandlineNo.substring(0, 1) + "7" + oldLandlineNo.substring(1);
        } else {
            // Numbers already in the new form, such as 0271234567 of length 10, land here and are
            // returned unchanged.
            formattedLandlineNo = oldLandlineNo;
            Log.i("BBAPP", "convertToNewLandlineNumber -> invalid old manila number -> " + oldLandlineNo);
        }

        return formattedLandlineNo;
    }

    /**
     * Copies each String, Boolean, Integer and Long entry from the file named old number plus
     * STATE_CAMPAIGNLIST into the file with the same suffix for the new number. Other value types,
     * such as string sets or floats, are only logged. The old file is left untouched.
     */
    public static void migrateCampaignStateSharedPref(Context context, String oldLandline, String newLandlineNo) {

        Map<String, ?> allPrefs;
        SharedPreferences currentPrefs = context.getSharedPreferences(oldLandline + "STATE_CAMPAIGNLIST", Context.MODE_PRIVATE);
        allPrefs = currentPrefs.getAll();
        SharedPreferences.Editor editor;

        SharedPreferences newPrefs = context.getSharedPreferences(newLandlineNo + "STATE_CAMPAIGNLIST", Context.MODE_PRIVATE);

        try {

            for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {

                Log.d("map values for dup", entry.getKey() + ": " + entry.getValue().toString());


                // Each entry is applied with its own editor. A failure part way, such as a null
                // value reaching toString, ends the loop in the catch, and entries already applied
                // stay in the new file.
                if (entry.getValue().getClass().equals(String.class)) {
                    editor = newPrefs.edit().putString(entry.getKey(), (String) entry.getValue());
                    editor.apply();

                } else if (entry.getValue().getClass().equals(Boolean.class)) {
                    editor = newPrefs.edit().putBoolean(entry.getKey(), (Boolean) entry.getValue());
                    editor.apply();

                } else if (entry.getValue().getClass().equals(Integer.class)) {
                    editor = newPrefs.edit().putInt(entry.getKey(), (Integer) entry.getValue());
                    editor.apply();
                } else if (entry.getValue().getClass().equals(Long.class)) {
                    editor = newPrefs.edit().putLong(entry.getKey(), (Long) entry.getValue());
                    editor.apply();
                } else {
                    Log.d("unrecognized value", entry.getKey() + ": " + entry.getValue().toString());
                }

            }

        } catch (Exception e) {
            Log.e("BBAPP", "Duplicate pref entries -> " + e.toString());
        }

    }
    /**
     * Same copy as migrateCampaignStateSharedPref for the CAMPAIGNLIST suffix; with old number
     * 21234567 it reads file 21234567CAMPAIGNLIST and writes 271234567CAMPAIGNLIST.
     */
    public static void migrateCampaignSharedPref(Context context, String oldLandline, String newLandlineNo) {

        Map<String, ?> allPrefs;
        SharedPreferences currentPrefs = context.getSharedPreferences(oldLandline + "CAMPAIGNLIST", Context.MODE_PRIVATE);
        allPrefs = currentPrefs.getAll();
        SharedPreferences.Editor editor;

        SharedPreferences newPrefs = context.getSharedPreferences(newLandlineNo + "CAMPAIGNLIST", Context.MODE_PRIVATE);

        try {

            for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {

                Log.d("map values for dup", entry.getKey() + ": " + entry.getValue().toString());


                if (entry.getValue().getClass().equals(String.class)) {
                    editor = newPrefs.edit().putString(entry.getKey(), (String) entry.getValue());
                    editor.apply();

                } else if (entry.getValue().getClass().equals(Boolean.class)) {
                    editor = newPrefs.edit().putBoolean(entry.getKey(), (Boolean) entry.getValue());
                    editor.apply();

                } else if (entry.getValue().getClass().equals(Integer.class)) {
                    editor = newPrefs.edit().putInt(entry.getKey(), (Integer) entry.getValue());
                    editor.apply();
                } else if (entry.getValue().getClass().equals(Long.class)) {
                    editor = newPrefs.edit().putLong(entry.getKey(), (Long) entry.getValue());
                    editor.apply();
                } else {
                    Log.d("unrecognized value", entry.getKey() + ": " + entry.getValue().toString());
                }

            }

        } catch (Exception e) {
            Log.e("BBAPP", "Duplicate pref entries -> " + e.toString());
        }

    }

    /**
     * Copies two values. The entry keyed by the old number inside MY_OFFER is duplicated under the
     * new number. SHARE_A_PROMO_SUBSCRIPTION is copied from the file named after the old number to
     * the file named after the new one. Each copy is skipped when ValidationUtils.isEmpty treats
     * the stored value as empty, and nothing old is removed.
     */
    public static void migrateMyOfferSharedPref(Context context, String oldLandline, String newLandline) {

        SharedPreferences sharePromoPrefs = context.getSharedPreferences("MY_OFFER", Context.MODE_PRIVATE);
        String currentLandlineNo = sharePromoPrefs.getString(oldLandline, "");
        if (!ValidationUtils.isEmpty(currentLandlineNo)) {
            sharePromoPrefs.edit().putString(newLandline, currentLandlineNo).apply();
        }

        SharedPreferences oldPrefs = context.getSharedPreferences(oldLandline, Context.MODE_PRIVATE);
        SharedPreferences newPrefs = context.getSharedPreferences(newLandline, Context.MODE_PRIVATE);
        String oldPromoSubs = oldPrefs.getString("SHARE_A_PROMO_SUBSCRIPTION", "");
        if (!ValidationUtils.isEmpty(oldPromoSubs)) {
            newPrefs.edit().putString("SHARE_A_PROMO_SUBSCRIPTION", oldPromoSubs).apply();
        }
    }

    /*
        Creates new SharedPreference values for keys with "oldVal" as substring.
        Example Dup: {prevVal}abc -> {newVal}abc
     */
    public static void migrateToNewLandlineNo(Context context, String oldLandlineNo) {

        // One read of the app-wide preferences feeds both the copy loop and the delete loop below.
        Map<String, ?> allPrefs;
        allPrefs = BbAllInOneApplication.getSharedPrefs().getAll();
        String key;

        // Turns false only when the copy loop throws. In that case the old keys are kept, but the
        // per-store copies, the Account move and the current user id update still run.
        boolean migrated = true;

        try {

            for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {

                if (entry.getKey().contains(oldLandlineNo)) {
                    // Keys for the access token, client id and device id are not copied under the
                    // new number.
                    if (mustOverwrite(entry.getKey())) {
                        Log.d("map values for dup", entry.getKey() + ": " + entry.getValue().toString());
                        String newLandlineNo = convertToNewLandlineNumber(oldLandlineNo);
                        // String.replace swaps every occurrence of the old number in the key, so
                        // abc21234567 becomes abc271234567.
                        key = entry.getKey().replace(oldLandlineNo, newLandlineNo);

                        // Only String, Boolean, Integer and Long values get a new key; other types
                        // are logged and dropped.
                        if (entry.getValue().getClass().equals(String.class)) {
                            GlobeAtHomeBasePreferences.write(key, (String) entry.getValue());
                            Log.d("map values after dup", key + ": " +entry.getValue().toString());

                        } else if (entry.getValue().getClass().equals(Boolean.class)) {
                            GlobeAtHomeBasePreferences.write(key, ((Boolean) entry.getValue()).booleanValue());
                            Log.d("map values after dup", key + ": " +entry.getValue().toString());

                        } else if (entry.getValue().getClass().equals(Integer.class)) {
                            GlobeAtHomeBasePreferences.write(key, ((Integer) entry.getValue()).intValue());
                            Log.d("map values after dup", key + ": " +entry.getValue().toString());
                        } else if (entry.getValue().getClass().equals(Long.class)) {
                            GlobeAtHomeBasePreferences.write(key, ((Long) entry.getValue()).longValue());
                            Log.d("map values after dup", key + ": " +entry.getValue().toString());
                        } else {
                            Log.d("unrecognized value", key + ": " + entry.getValue().toString());
                        }
                    }
                }
            }

        } catch (Exception e) {
            migrated = false;
            Log.e("BBAPP", "Duplicate pref entries -> " + e.toString());
        }

        migrateCampaignStateSharedPref(context, oldLandlineNo, convertToNewLandlineNumber(oldLandlineNo));
        migrateCampaignSharedPref(context, oldLandlineNo, convertToNewLandlineNumber(oldLandlineNo));
        migrateMyOfferSharedPref(context, oldLandlineNo, convertToNewLandlineNumber(oldLandlineNo));
        if (migrated) {
            //Delete  Old Entry
            for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {
                Log.d("map values for delete", entry.getKey() + ": " + entry.getValue().toString());
                // Removes every key containing the old number, including the token and id keys
                // that were not copied and entries of unsupported types.
                if (entry.getKey().contains(oldLandlineNo)) {
                    GlobeAtHomeBasePreferences.remove(entry.getKey());
                }
            }
        }

        // The Account found under the old number is given the new account number and saved, then
        // the record looked up again by the old number is deleted.
        Account account = AccountDao.getUserById(oldLandlineNo);
        if (account != null) {
            account.setAccountNum(convertToNewLandlineNumber(oldLandlineNo));
            account.save();
            AccountDao.getUserById(oldLandlineNo).delete();
        }

        // Runs even when no Account exists for the old number.
        LoginStatePrefs.saveCurrentUserId(convertToNewLandlineNumber(oldLandlineNo));

    }

    /**
     * False for keys holding the access token, client id or device id, which keeps them out of the
     * copy.
     */
    private static boolean mustOverwrite(String key) {
        return !(key.contains("pref_access_token") || key.contains("pref_client_id") || key.contains("pref_dev_id"));
    }

    /**
     * True for a 9-character number starting with 02 or an 8-character number starting with 2. For
     * example, 021234567 and 21234567 qualify, while 0271234567 and 271234567 do not.
     */
    public static boolean shouldMigrateToNewLandline(String landlineNo) {
        try {

            // A null, empty or one-character input throws in these substring calls before any
            // check, and the catch turns that into false.
            Log.i("BBAPP",landlineNo.substring(0, 1) + ":" +landlineNo.substring(0,2));

            if ( landlineNo.substring(0, 2).equals("02") && landlineNo.length() == 9 ) {
                return true;
            } else if (landlineNo.substring(0, 1).equals("2")) {
                if (landlineNo.length() == 8) {
                    return true;
                }
            }
        } catch(Exception e) {
            Log.e("BBAPP","Has exception while checking old landline -> " + e.toString());
            return false;
        }

        return false;
    }


}
