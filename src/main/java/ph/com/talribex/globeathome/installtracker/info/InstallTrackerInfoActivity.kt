/*
 * Shows the progress steps of an install, repair or migration request and handles the actions on
 * that screen. onInject reads the request's Results (sent as JSON), value, type and back-stack
 * flag from the intent. It also wires the adapter, view holder, component, view method and
 * presenter, and afterInject then asks the presenter for the step list. The companion turns each
 * step code into an InstallTrackerInfo by comparing it with the request's current status code.
 * Click handlers log analytics and then open the QR, status or register screens, or ask the
 * presenter to fetch the request again; on Android 6.0 and up the QR path first waits for camera
 * permission.
 */
package ph.com.talribex.globeathome.installtracker.info

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsGuestManager
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity
import ph.com.talribex.globeathome.http.model.installtracker.Results
import ph.com.talribex.globeathome.installtracker.qr.InstallTrackerQRActivity
import ph.com.talribex.globeathome.installtracker.status.InstallTrackerStatusActivity
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

class InstallTrackerInfoActivity :
    AbstractDIActivity<HasInstallTrackerInfo.ViewMethod, HasInstallTrackerInfo.Presenter>(),
    HasInstallTrackerInfo.Event {

    /**
     * Request record decoded from the EXTRA_DATA JSON in onInject; afterInject dereferences it
     * with !!, so the extra must be present.
     */
    var data: Results? = null
    /**
     * Request value and type from the intent; both are passed to the presenter's loaders, and type
     * also chooses which refresh request onRefreshClick sends.
     */
    lateinit var value: String
    lateinit var type: String
    /**
     * When true, back goes to LandingActivity instead of popping to the previous screen.
     */
    var noBackstack: Boolean = false

    companion object {
        val EXTRA_REQUEST_VALUE = "EXTRA_REQUEST_VALUE"
        val EXTRA_REQUEST_TYPE = "EXTRA_REQUEST_TYPE"
        val EXTRA_DATA = "EXTRA_DATA"
        val EXTRA_NO_BACKSTACK = "EXTRA_NO_BACKSTACK"

        /**
         * Builds the display item for one step code: getStatus sets how the step relates to the
         * request's current status, and the when picks title, subtitle and image. Codes outside 1
         * to 6 keep the request's own status as title, no subtitle and the scheduled image.
         * results must be non-null and its statusCode numeric, or this throws.
         */
        fun getInstallTrackerInfo(
            results: Results?,
            value: String,
            type: String,
            statusCode: String
        ): InstallTrackerInfo {

            var imgID: Int
            var subTitle: SpannableString? = null
            var title: String? = results!!.status
            var statusX = getStatus(results, statusCode)
            //is in progress
            val boolean = statusX == InstallTrackerInfoStatus.IN_PROGRESS
            when (statusCode) {
                //Scheduled
                "1" -> {
                    subTitle = getSchedule(results.appointmentDate)
                    title = "Scheduled"
                    imgID = R.drawable.scheduled
                }

                //Technician has been assigned
                "2" -> {
                    subTitle = getSchedule(results.appointmentDate)
                    title = "Technician has been assigned"
                    imgID = R.drawable.technician
                }

                //Technician is on the way
                "3" -> {
                    subTitle = null
                    title = "Technician is on the way"
                    imgID = R.drawable.technician
                }

                //Activity has started
                "4" -> {
                    subTitle =
                        SpannableString("Technician has arrived and is onsite.")
                    title = "Activity has started"
                    imgID = R.drawable.started
                }

                //Completed (Done Installation)
                "5" -> {
                    // In the completed step the title depends on the request type, matched
                    // ignoring case; any other type leaves the title as results.status.
                    subTitle =
                        SpannableString("Your Globe Broadband is now ready to use. Enjoy your internet!")
                    if (boolean) {
                        statusX = InstallTrackerInfoStatus.DONE_INSTALLATION
                    } else {
                        if (results.type.equals("repair", true)) {
                            title = "Repair completed"
                        } else if (results.type.equals("migration", true)) {
                            title = "Migration Completed"
                        } else if (results.type.equals("install", true)) {
                            title = "Installation Completed"
                        }
                    }
                    imgID = R.drawable.completed
                }
                "6" -> {
                    subTitle =
                        SpannableString("We will revert back to you within the day.")
                    imgID = R.drawable.started
                    title = "Activity on hold"
                }
                else -> {
                    imgID = R.drawable.scheduled
                }
            }
            return InstallTrackerInfo(
                title,
                subTitle,
                imgID,
                statusX,
                results,
                value,
                type
            )
        }

        /**
         * Bolds everything from index 14, the length of the "Scheduled on: " prefix, to the end,
         * so only the date part is bold.
         */
        fun getSchedule(date: String?): SpannableString {
            val scheduleText = "Scheduled on: $date"
            val spannableString = SpannableString(scheduleText)
            val bss = StyleSpan(android.graphics.Typeface.BOLD)

            spannableString.setSpan(bss, 14, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

        /**
         * Compares the request's current status code with one step code, both parsed as integers,
         * so non-numeric text throws. Example with current status 3: step 2 gives DONE, step 3
         * gives IN_PROGRESS and step 4 gives DISABLED. Step 5 is special: it gives
         * DONE_INSTALLATION only when the current status is also 5, otherwise DISABLED, so step 5
         * is never shown as in progress.
         */
        fun getStatus(
            it: Results,
            statusCode: String
        ): InstallTrackerInfoStatus {
            val resultStatus = it.statusCode!!.toInt()
            val resultActivity = statusCode.toInt()

            when {
                //status when completed
                resultActivity == 5 ->
                    return if (resultStatus == resultActivity) {
                        InstallTrackerInfoStatus.DONE_INSTALLATION
                    } else {
                        InstallTrackerInfoStatus.DISABLED
                    }

                //check status
                resultStatus > resultActivity -> {
                    return InstallTrackerInfoStatus.DONE
                }
                resultStatus < resultActivity -> {
                    return InstallTrackerInfoStatus.DISABLED
                }
                else -> { // same status
                    return InstallTrackerInfoStatus.IN_PROGRESS
                }
            }
        }
    }

    /**
     * Fills the header from data, then loads the step list; status code 6 (on hold) takes its own
     * loader. Each returned subscription is added to subscription.
     */
    override fun afterInject() {
        getViewMethod().setupDisplay(data)
        if (data!!.statusCode == "6") {
            subscription.add(presenter.loadListOnHold(data, value, type))
        } else {
            subscription.add(presenter.loadList(data, value, type))
        }
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /**
     * With noBackstack set, back starts LandingActivity and finishes this screen instead of
     * returning to whatever is below it.
     */
    override fun onBackPressed() {
        if(noBackstack) {
            startActivity(Intent(this, LandingActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The view holder is registered on the adapter before the component receives it, and
     * viewMethod is built before the presenter, which takes it. The intent extras are read last;
     * data is null if EXTRA_DATA is absent.
     */
    override fun onInject(rootView: View) {
        this.setContentView(rootView)
        val adapter = InstallTrackerInfoAdapter()
        val holder = InstallTrackerInfoViewHolder(adapter, this, this)
        holder.setContentView(R.layout.item_list_install_tracker)
        adapter.addViewHolder(holder)

        val component = InstallTrackerInfoComponent(rootView, this, this, adapter)
        viewMethod = InstallTrackerInfoComponentImpl(this, component)

        presenter = InstallTrackerInfoImpl(viewMethod, adapter)
        data = Gson().fromJson(intent.getStringExtra(EXTRA_DATA), Results::class.java)
        value = intent.getStringExtra(EXTRA_REQUEST_VALUE)
        type = intent.getStringExtra(EXTRA_REQUEST_TYPE)
        noBackstack = intent.getBooleanExtra(EXTRA_NO_BACKSTACK, false)
    }

    @SuppressLint("InflateParams")
    override fun onProvideRootView(): View =
        layoutInflater.inflate(R.layout.activity_install_tracker_info, null)

    /**
     * On Android 6.0 and above the camera permission is checked first. If it is missing, a request
     * with code 1221 is made and nothing else happens until onRequestPermissionsResult calls back
     * in. Below 6.0 the outer else branch logs and opens the scanner directly.
     */
    override fun onQRClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1221)
            } else {
                // The analytics event depends on the request type. Repair and migration log
                // through PostAnalyticsManager with the request status; any other type logs a
                // guest install-tracker event named type plus "_success", with the value.
                if (data?.type.equals("repair", ignoreCase = true)) {
                    PostAnalyticsManager.logEventForRepair(
                        AnalyticsDictionary.REPAIR_TRACKER_QR_CLICK,
                        this,
                        ActionEvent.BTN_CLICK.action,
                        data?.status
                    )
                } else if (data?.type.equals("migration", ignoreCase = true)) {
                    PostAnalyticsManager.logEventForMigrationTracker(
                        AnalyticsDictionary.MIGRATION_TRACKER_QR_CLICK,
                        this,
                        ActionEvent.BTN_CLICK.action,
                        data?.status
                    )
                } else {
                    PostAnalyticsGuestManager.logEventInstallTracker(
                        getViewMethod().getQRButtonId(),
                        this,
                        type + "_success",
                        value
                    )
                }
                viewMethod.startActivity(InstallTrackerQRActivity::class.java)
            }
        }else{
            if (data?.type.equals("repair", ignoreCase = true)) {
                PostAnalyticsManager.logEventForRepair(
                    AnalyticsDictionary.REPAIR_TRACKER_QR_CLICK,
                    this,
                    ActionEvent.BTN_CLICK.action,
                    data?.status
                )
            } else if (data?.type.equals("migration", ignoreCase = true)) {
                PostAnalyticsManager.logEventForMigrationTracker(
                    AnalyticsDictionary.MIGRATION_TRACKER_QR_CLICK,
                    this,
                    ActionEvent.BTN_CLICK.action,
                    data?.status
                )
            } else {
                PostAnalyticsGuestManager.logEventInstallTracker(
                    getViewMethod().getQRButtonId(),
                    this,
                    type + "_success",
                    value
                )
            }
            viewMethod.startActivity(InstallTrackerQRActivity::class.java)
        }
    }

    /**
     * Shows the loader, then re-sends the request. Repair and migration (any case) use the current
     * account id and the lowercased type; every other type sends value and type.
     */
    override fun onRefreshClick() {
        viewMethod.showLoader()
        if ((type.toLowerCase() == "repair") || (type.toLowerCase() == "migration")) {
            subscription.add(presenter.sendRepairRequest(this, LoginStatePrefs.getCurrentAccountId(), type.toLowerCase()))
        } else {
            subscription.add(presenter.sendRequest(value, type))
        }
    }

    override fun onRegisterClick() {
        viewMethod.startRegisterActivity()
    }

    /**
     * Only code 1221 with a non-empty result is handled. A denial shows the permission dialog, and
     * a grant re-runs onQRClick, which now passes the permission check. An empty result array is
     * ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1221 && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            getViewMethod().showPermissionDialog()

        } else if (requestCode == 1221 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onQRClick()
        }
    }

    /**
     * Opens the status screen for the tapped step with its request data, value and type; value and
     * type are asserted non-null here.
     */
    override fun onViewDetailsClick(installTrackerInfo: InstallTrackerInfo) {
        viewMethod.gotoActivity(
            InstallTrackerStatusActivity::class.java,
            installTrackerInfo.data,
            installTrackerInfo.value!!,
            installTrackerInfo.type!!,
            false
        )
    }

}
