/*
 * Decides whether the whole app or one feature is under maintenance, using a remote check or
 * results cached earlier. It reacts in one of three ways: it opens a full-screen maintenance
 * activity, it shows a maintenance fragment inside the landing screen with the drawer items
 * hidden, or it lets the caller continue. The public checkMaintenance picks a request by origin
 * and passes the response to the private overload. That overload saves what it found in one shared
 * preferences file, keyed by the current user id, or by EXTERNAL_NO_ACCOUNT before any account
 * exists. On a network error the cached entries are read back instead.
 */
package ph.com.talribex.globeathome.maintenance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.http.AccountApiService
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.utils.TextUtils
import ph.com.talribex.globeathome.utils.ValidationUtils

object MaintenanceManager {
    /**
     * Single preferences file that every read and write in this object uses.
     */
    const val PREF_MAINTENANCE = "PREF_MAINTENANCE_FILE"

    /**
     * Key prefixes: the current user id or EXTERNAL_NO_ACCOUNT is appended to each, so every
     * account keeps its own entries.
     */
    const val PREF_APP_MAINTENANCE_KEY = "PREF_APP_MAINTENANCE_KEY"
    const val PREF_FEATURE_MAINTENANCE_KEY = "PREF_FEATURE_MAINTENANCE_KEY"
    const val PREF_FEATURE_MAINTENANCE_SHOWN_KEY = "PREF_FEATURE_MAINTENANCE_SHOWN_KEY"
    const val PREF_FEATURE_MAINTENANCE_ID_KEY = "PREF_FEATURE_MAINTENANCE_ID_KEY"

    /**
     * Suffix for entries saved from the splash screen, where no saved account exists yet.
     */
    const val EXTERNAL_NO_ACCOUNT = "EXTERNAL_NO_ACCOUNT"
    const val HOMESCREEN = "HOMESCREEN"
    const val SPLASHSCREEN = "SPLASHSCREEN"

    /**
     * Handles one response. Stale state is cleared first, so a response without maintenance leaves
     * no cached entry and a visible drawer.
     */
    private fun checkMaintenance(origin: String,
                                 activity: Activity,
                                 data: MaintenanceData?,
                                 onCompleted: Runnable) {

        // On the home screen, the current user's feature and app entries are dropped and the
        // drawer restored before deciding, so only this response's result stays cached.
        if (origin == HOMESCREEN) {
            resetFeatureMaintenance(activity)
            resetAppMaintenance(activity)
            resetDrawer(activity)
        } else if (origin == SPLASHSCREEN) {
            activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE).edit()
                    .remove(PREF_APP_MAINTENANCE_KEY + EXTERNAL_NO_ACCOUNT).apply()
        }

        // On the splash screen, maintenance is taken to apply only when data carries no message.
        // If message is non-null, control falls to the last branch and onCompleted runs.
        // finishAffinity closes the task's activities after the maintenance screen starts.
        if (data != null && origin == SPLASHSCREEN && data.message == null) {
            saveAppMaintenance(activity, data, origin)
            val intent = Intent(activity, MaintenanceActivity::class.java)
            intent.putExtra("MAINTENANCE_EXTRA", Gson().toJson(data))
            activity.startActivity(intent)
            activity.finishAffinity()
        } else if (activity is LandingActivity && data != null && origin == HOMESCREEN
                && data.type.equals("MAINTENANCE", true)) {
            // Cached under the user id so checkAppMaintenanceFromCache can show it again when
            // offline. Only type "MAINTENANCE", matched case-insensitively, reaches here.
            saveAppMaintenance(activity, data, origin)
            activity.showFragment(MaintenanceFragment.newInstance(data))
            hideItemsInDrawer(activity)
        } else {
            // A feature entry is only saved, not shown; checkFeatureMaintenance displays it later.
            // onCompleted runs only in this branch, never after the two maintenance branches
            // above.
            if (data != null && data.type.equals("FEATURE", true) && origin == HOMESCREEN) {
                saveFeatureMaintenance(activity, data)
            }
            onCompleted.run()
        }
    }

    /**
     * Hides the same five views that resetDrawer makes visible again, so the two lists must stay
     * in step.
     */
    private fun hideItemsInDrawer(activity: LandingActivity) {
        activity.findViewById<ImageView>(R.id.refresh).visibility = ImageView.INVISIBLE
        activity.findViewById<ImageView>(R.id.notif_inbox).visibility = ImageView.INVISIBLE
        activity.findViewById<LinearLayout>(R.id.top_drawer_items).visibility = LinearLayout.INVISIBLE
        activity.findViewById<LinearLayout>(R.id.bottom_drawer_items).visibility = LinearLayout.INVISIBLE
        activity.findViewById<ImageView>(R.id.help).visibility = ImageView.INVISIBLE
    }

    // Missing data counts as a match, so nothing gets shown for it.
    private fun isFeatureMaintenanceID(activity: Activity, data: MaintenanceData?): Boolean {
        val pref = activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)
        // Gives -1 when setFeatureMaintenanceID has not stored an id, so only data whose id is -1
        // would match then.
        val id = pref.getInt(PREF_FEATURE_MAINTENANCE_ID_KEY + LoginStatePrefs.getCurrentUserId(), -1)
        return data == null || data.id == id
    }

    /**
     * Drops only the cached feature entry; the stored feature id and shown flag stay until
     * clearFeatureMaintenanceShown.
     */
    fun resetFeatureMaintenance(activity: Activity) {
        val pref = activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.remove(PREF_FEATURE_MAINTENANCE_KEY + LoginStatePrefs.getCurrentUserId())
        editor.apply()
    }

    private fun saveAppMaintenance(activity: Activity, data: MaintenanceData, origin: String) {
        val pref = activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)
        val editor = pref.edit()

        // Any origin other than these two writes nothing, and apply then commits an empty edit.
        if (origin == SPLASHSCREEN) {
            val json = Gson().toJson(data)
            editor.putString(PREF_APP_MAINTENANCE_KEY + EXTERNAL_NO_ACCOUNT, json)
        } else if (origin == HOMESCREEN) {
            val json = Gson().toJson(data)
            editor.putString(PREF_APP_MAINTENANCE_KEY + LoginStatePrefs.getCurrentUserId(), json)
        }

        editor.apply()
    }

    private fun saveFeatureMaintenance(activity: Activity, data: MaintenanceData) {
        val pref = activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        val json = Gson().toJson(data)
        editor.putString(PREF_FEATURE_MAINTENANCE_KEY + LoginStatePrefs.getCurrentUserId(), json)
        editor.apply()
    }

    /**
     * Builds the landing toolbar title from the display name and a formatted number. Any exception
     * is swallowed, so resetDrawer still restores the views even when account lookups fail.
     */
    private fun setToolbarDetails(activity: LandingActivity) {
        try {
            val accountNumberFormatted: String
            val fullName: String

            val accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance()
            val accountDetails = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId())

            // Falls back to the user id when no details are stored or the account number is empty.
            val accountId = if (accountDetails != null && !ValidationUtils.isEmpty(accountDetails.accountNumber))
                accountDetails.accountNumber
            else
                LoginStatePrefs.getCurrentUserId()

            val accountDetailsHelper = AccountDetailsHelper.createInstance(activity, LoginStatePrefs.getCurrentUserId())
            fullName = accountDetailsHelper.displayName
            val user = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId())

            // PREPAID users get their user id formatted as a mobile number; all others get the
            // account number format.
            accountNumberFormatted = if (user != null && user.accountType == "PREPAID")
                TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId())
            else
                TextUtils.getFormattedAcctNumber((accountId))

            activity.setTitle(fullName, accountNumberFormatted)
        } catch (e: Exception) {
        }

    }

    /**
     * Checks only the current user's app entry, not the EXTERNAL_NO_ACCOUNT one; a null or empty
     * string counts as no maintenance.
     */
    fun checkAppMaintenance(activity: Activity): Boolean {
        val pref = activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)
        val maintenance = pref.getString(PREF_APP_MAINTENANCE_KEY + LoginStatePrefs.getCurrentUserId(), "")
        return (maintenance?.length ?: 0) > 0
    }

    /**
     * Offline path. On the home screen the app entry is deliberately kept, unlike in the response
     * handler, so it can be read back below.
     */
    fun checkAppMaintenanceFromCache(activity: Activity, origin: String) {
        if (origin == HOMESCREEN) {
            resetFeatureMaintenance(activity)
            resetDrawer(activity)
        }

        if (activity is LandingActivity
                && origin == HOMESCREEN
                && checkAppMaintenance(activity)) {
            val pref = activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)

            var data: MaintenanceData? = null
            try {
                // The elvis return leaves the whole function. A Gson parse failure is swallowed
                // and leaves data null, so nothing is shown.
                val maintenance = pref.getString(PREF_APP_MAINTENANCE_KEY + LoginStatePrefs.getCurrentUserId(), null) ?: return
                data = Gson().fromJson(maintenance, MaintenanceData::class.java)
            } catch (e: Exception) {
            }

            if (data != null) {
                activity.showFragment(MaintenanceFragment.newInstance(data))
                hideItemsInDrawer(activity)
            }
        } else if (origin == SPLASHSCREEN) {

            val pref = activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)
            var data: MaintenanceData? = null
            try {
                // Reads the no-account entry that an earlier splash check saved in
                // saveAppMaintenance.
                val maintenance = pref.getString(PREF_APP_MAINTENANCE_KEY + EXTERNAL_NO_ACCOUNT, null) ?: return
                data = Gson().fromJson(maintenance, MaintenanceData::class.java)
            } catch (e: Exception) {
            }

            if (data != null) {
                val intent = Intent(activity, MaintenanceActivity::class.java)
                intent.putExtra("MAINTENANCE_EXTRA", Gson().toJson(data))
                activity.startActivity(intent)
                activity.finishAffinity()
            }
        }
    }

    /**
     * Shows a cached feature entry over the current activity without finishing it. Nothing happens
     * when no entry exists, parsing fails, or the entry's id equals the stored id.
     */
    fun checkFeatureMaintenance(activity: Activity) {
        val pref = activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)

        var data: MaintenanceData? = null
        try {
            val maintenance = pref.getString(PREF_FEATURE_MAINTENANCE_KEY + LoginStatePrefs.getCurrentUserId(), null) ?: return
            data = Gson().fromJson(maintenance, MaintenanceData::class.java)
        } catch (e: Exception) {
        }

        if (isFeatureMaintenanceID(activity, data)) {
            return
        }

        if (data != null) {
            val intent = Intent(activity, MaintenanceActivity::class.java)
            intent.putExtra("MAINTENANCE_EXTRA", Gson().toJson(data))
            activity.startActivity(intent)
        }
    }

    /**
     * Splash with no saved users asks the external endpoint. Splash with saved users fails at once
     * with UserHasLoggedAccount, which skips the request and goes straight to the error handler.
     * Every other case checks the given feature. Work runs on a new thread and results arrive on
     * the main thread. The returned Disposable lets the caller cancel.
     */
    fun checkMaintenance(origin: String, activity: Activity, featureName: String? = null, onCompleted: Runnable): Disposable {
        return (if (origin == SPLASHSCREEN && AccountDao.getAllUsers().isNullOrEmpty()) {
            AccountApiService.createAccountApiServiceInstance().checkExternalMaintenance(activity)
        } else if (origin == SPLASHSCREEN && AccountDao.getAllUsers().isNotEmpty()) {
            Observable.error<MaintenanceResponse>(UserHasLoggedAccount("USER HAS A LOGGED IN ACCOUNT!"))
        } else {
            AccountApiService.createAccountApiServiceInstance().checkMaintenance(activity, featureName)
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ maintenanceResponse -> checkMaintenance(origin, activity, maintenanceResponse.maintenanceData, onCompleted) }) {
                    // A network error falls back to the cache. FeatureWasShownOnStart only
                    // restores the drawer. Other home-screen errors clear the cached entries.
                    // onCompleted runs after every error, even when the cache path has already
                    // launched the maintenance screen and called finishAffinity.
                    if (ResponseUtil.isNetworkError(it)) {
                        checkAppMaintenanceFromCache(activity, origin)
                    } else if (it is FeatureWasShownOnStart) {
                        resetDrawer(activity)
                    } else if (origin == HOMESCREEN) {
                        resetAppMaintenance(activity)
                        resetFeatureMaintenance(activity)
                        resetDrawer(activity)
                    }
                    onCompleted.run()
                }
    }

    fun clearFeatureMaintenanceShown(context: Context) {
        // Returns without clearing anything when the user list is null or empty.
        val allUsers = AccountDao.getAllUsers() ?: return
        if (allUsers.isNullOrEmpty()) {
            return
        }
        val pref = context.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.remove(PREF_FEATURE_MAINTENANCE_SHOWN_KEY + LoginStatePrefs.getCurrentUserId())
        editor.remove(PREF_FEATURE_MAINTENANCE_ID_KEY + LoginStatePrefs.getCurrentUserId())
        editor.apply()
    }

    fun resetAppMaintenance(activity: Activity) {
        val pref = activity.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.remove(PREF_APP_MAINTENANCE_KEY + LoginStatePrefs.getCurrentUserId())
        editor.apply()
    }

    /**
     * Restores the toolbar and every item hidden by hideItemsInDrawer; activities other than
     * LandingActivity are ignored.
     */
    fun resetDrawer(activity: Activity) {
        if (activity is LandingActivity) {
            setToolbarDetails(activity)

            activity.findViewById<ImageView>(R.id.refresh).visibility = ImageView.VISIBLE
            activity.findViewById<ImageView>(R.id.notif_inbox).visibility = ImageView.VISIBLE
            activity.findViewById<LinearLayout>(R.id.top_drawer_items).visibility = LinearLayout.VISIBLE
            activity.findViewById<LinearLayout>(R.id.bottom_drawer_items).visibility = LinearLayout.VISIBLE
            activity.findViewById<ImageView>(R.id.help).visibility = ImageView.VISIBLE
        }
    }

    /**
     * Storing a feature entry's id here makes checkFeatureMaintenance skip that entry until
     * clearFeatureMaintenanceShown removes the id.
     */
    fun setFeatureMaintenanceID(context: Context, featureMaintenanceId: Int) {
        val pref = context.getSharedPreferences(PREF_MAINTENANCE, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(PREF_FEATURE_MAINTENANCE_ID_KEY + LoginStatePrefs.getCurrentUserId(), featureMaintenanceId)
        editor.apply()
    }
}
