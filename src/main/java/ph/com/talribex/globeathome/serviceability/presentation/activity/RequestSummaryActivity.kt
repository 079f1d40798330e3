/*
 * Shows a summary of a service request (transfer of location, plan upgrade or migration) and sends
 * the user on to the next step. newIntent and newIntentTOL build the launch Intent. onCreate reads
 * the module and, for migration only, the contact, location, BTS and plan extras. It then fills
 * the address, plan and schedule views and posts a view_load analytics event. The schedule button
 * sends migration to PlanUpgradeSummaryActivity with a house or building request object, and other
 * modules to the same screen with the raw summary data. The presenter reports progress, success,
 * pending and failure through the RequestSummaryView overrides, and onDestroy detaches it.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.account.PlanUpgradeSuccessActivity
import ph.com.talribex.globeathome.account.PlanUpgradeSummaryActivity
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase
import ph.com.talribex.globeathome.analytics.InfoPointStatus
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.dialogs.TermsPrivacyDialog
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.dashboard.DashboardActivity
import ph.com.talribex.globeathome.deeplink.DeepLink
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.model.Analytics
import ph.com.talribex.globeathome.http.model.PlanData
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.SettingsPrefs
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOn
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOnData
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestData
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataBuilding
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataHouse
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestData
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData
import ph.com.talribex.globeathome.serviceability.presentation.dialog.ToLRequestPendingDialog
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.model.OtherAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData
import ph.com.talribex.globeathome.serviceability.presentation.presenter.RequestSummaryPresenter
import ph.com.talribex.globeathome.serviceability.presentation.view.RequestSummaryView
import ph.com.talribex.globeathome.utils.DateUtils
import ph.com.talribex.globeathome.utils.ValidationUtils

class RequestSummaryActivity : AppCompatActivity(), RequestSummaryView {


    /**
     * Extra keys shared by the two intent builders, onCreate, initMigrationDetails and the onward
     * intents. EXTRA_AVAILABLE_PLAN_DATA maps to a key string that differs from its constant name,
     * so always pass the constant and never the literal.
     */
    companion object {
        private const val EXTRA_MODULE = "EXTRA_MODULE"
        private const val EXTRA_ACTIVITY_DATA = "EXTRA_ACTIVITY_DATA"
        private const val EXTRA_CONTACT_PERSON = "EXTRA_CONTACT_PERSON"
        private const val EXTRA_CONTACT_NUMBER = "EXTRA_CONTACT_NUMBER"
        private const val EXTRA_PSGC_CODE = "EXTRA_PSGC_CODE"
        private const val EXTRA_IS_HOUSE = "EXTRA_IS_HOUSE"
        private const val EXTRA_AVAILABLE_PLAN_DATA = "EXTRA_AVAILABLE_PLANS"
        private const val EXTRA_BTS = "EXTRA_BTS"

        /**
         * Migration-style launch: besides the account data and contacts it carries the available
         * plans and the BTS flag. initMigrationDetails reads these back, but only when the module
         * is MIGRATION.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            module: String,
            activityData: RequestSummaryActivityData,
            contactPerson: String,
            contactNumber: String,
            psgcCode: String,
            isHouse: Boolean,
            fromBTS: Boolean,
            plansData:ChooseAvailablePlanData
        ): Intent {
            val intent = Intent(context, RequestSummaryActivity::class.java)
            intent.putExtra(EXTRA_ACTIVITY_DATA, activityData)
            intent.putExtra(EXTRA_MODULE, module)
            intent.putExtra(EXTRA_CONTACT_PERSON, contactPerson)
            intent.putExtra(EXTRA_CONTACT_NUMBER, contactNumber)
            intent.putExtra(EXTRA_PSGC_CODE, psgcCode)
            intent.putExtra(EXTRA_IS_HOUSE, isHouse)
            intent.putExtra(EXTRA_AVAILABLE_PLAN_DATA, plansData)
            intent.putExtra(EXTRA_BTS, fromBTS)
            return intent
        }

        /**
         * Transfer-of-location launch with no plan list and no BTS flag. The chosen PlanData goes
         * under the literal key "plan", which onCreate reads back with getSerializable only when
         * the module is neither UPGRADE_PLAN nor MIGRATION.
         */
        @JvmStatic
        fun newIntentTOL(
            context: Context,
            module: String,
            activityData: RequestSummaryActivityData,
            contactPerson: String,
            contactNumber: String,
            psgcCode: String,
            isHouse: Boolean,
            plan:PlanData
        ): Intent {
            val intent = Intent(context, RequestSummaryActivity::class.java)
            intent.putExtra(EXTRA_ACTIVITY_DATA, activityData)
            intent.putExtra(EXTRA_MODULE, module)
            intent.putExtra(EXTRA_CONTACT_PERSON, contactPerson)
            intent.putExtra(EXTRA_CONTACT_NUMBER, contactNumber)
            intent.putExtra(EXTRA_PSGC_CODE, psgcCode)
            intent.putExtra(EXTRA_IS_HOUSE, isHouse)
            intent.putExtra("plan", plan)
            return intent
        }


    }

    /**
     * Assigned at the start of onCreate, before any click handler, dialog or view callback can
     * run. dialog() and onDestroy both depend on it being set.
     */
    lateinit var presenter: RequestSummaryPresenter

    /**
     * These three analytics fields are set in onCreate per module. For UPGRADE_PLAN they stay
     * null, and postAnalytics receives nulls.
     */
    private var category: String? = null
    private var elementId: String? = null
    private var name: String? = null
    /**
     * Created on first access, so the first show or hide builds it. onDestroy also accesses it,
     * which builds it even if it was never shown.
     */
    private val progressDialog: ProgressDialogHelper by lazy { ProgressDialogHelper(this) }
    /**
     * Read from EXTRA_ACTIVITY_DATA once and cast; both intent builders put it. Every method
     * shares this one instance, so the email that onActivityResult writes into it reaches later
     * summary and success screens.
     */
    private val data: RequestSummaryActivityData by lazy {
        intent.getParcelableExtra<Parcelable>(EXTRA_ACTIVITY_DATA) as RequestSummaryActivityData
    }
    /**
     * The contact and location defaults hold unless initMigrationDetails overrides them. They are
     * nullable because Bundle.getString returns String?, and the request builders force them with
     * !!.
     */
    private var contactPerson: String? = ""
    private var contactNumber: String? = ""
    private var psgcCode: String? = ""
    private var isHouse = true
    private var fromBTS = false

    /**
     * Falls back to TOL when the launch intent has no EXTRA_MODULE.
     */
    private var module = ServiceModule.TOL.name

    /**
     * Computed in onCreate. It is true only for MIGRATION when stored account details exist and
     * report isMigratable, and it switches both the address label and the analytics category.
     */
    private var isProactive = false
    /**
     * Only set on the migration path from EXTRA_AVAILABLE_PLAN_DATA, so it stays null otherwise.
     * gotoMigrationSummary and the house request builder test it; the building builder forces it.
     */
    private var plansData: ChooseAvailablePlanData? = null
    /**
     * Read from the "plan" extra outside the migration and upgrade paths. goToReviewSummary
     * forwards it, and gotoMigrationSummary falls back to it when plansData is null.
     */
    private var selectedPlan : PlanData? = null

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    val REQUEST_CODE_TOL: Int = 1001

    /**
     * Confirming the terms and privacy dialog closes it and asks the presenter to schedule with
     * the summary data, with a null schedule list passed as an empty list.
     */
    private fun dialog() {
        val termsDialog = TermsPrivacyDialog.newInstance()
        termsDialog.initDialog(object : DialogOnClickListener {
            override fun onClick() {
                termsDialog.dismiss()
                presenter.scheduleServiceability(
                    data.toLAccountDetailsData,
                    data.oldPlan,
                    data.newPlan,
                    data.schedules ?: listOf()
                )
            }
        })


        // If show throws, for example because the activity state was already saved, the exception
        // is dropped and no dialog appears.
        try {
            termsDialog.show(supportFragmentManager, null)
        } catch (e: Exception) {

        }
    }

    /**
     * Maps each AddOnData to an AddOn in the same order, copying six fields one to one. An empty
     * input gives an empty list.
     */
    private fun getAddOn(list: List<AddOnData>): List<AddOn> {
        val addOns: MutableList<AddOn> = ArrayList()
        for (d in list) {
            addOns.add(AddOn(d.title, d.label, d.asset, d.faqLabel, d.faqLink, d.tag))
        }
        return addOns
    }

    /**
     * Adds the PSGC code, landmark, contact person and number, current and target technology, and
     * request type to the common request fields. It requires non-null contact and PSGC values,
     * plus a plansData whose currentTech is set and whose first otherPlans entry is an
     * OtherAvailablePlanData with a planTech; otherwise the !! or cast throws.
     */
    private fun getMigrationBuildingRequestParcelable(
        accountDetails: ToLAccountDetailsData,
        oldPlan: ToLPlanData,
        newPlan: ToLPlanData,
        schedules: List<ToLScheduleData>?
    ): MigrationRequestDataBuilding {
        // The four SettingsPrefs IDs are looked up again for the current user id on every call,
        // never cached.
        return MigrationRequestDataBuilding(
            accountDetails.accountNumber,
            accountDetails.emailAddress,
            accountDetails.name,
            accountDetails.mobileNumber,
            accountDetails.newAddress,
            schedules ?: listOf(),
            oldPlan,
            newPlan,
            SettingsPrefs.getServiceID(LoginStatePrefs.getCurrentUserId()),
            SettingsPrefs.getMPID(LoginStatePrefs.getCurrentUserId()),
            SettingsPrefs.getLPID(LoginStatePrefs.getCurrentUserId()),
            SettingsPrefs.getGUETTAID(LoginStatePrefs.getCurrentUserId()),
            psgcCode!!,
            data.landmark,
            contactPerson!!,
            contactNumber!!,
            plansData!!.currentTech!!,
            (plansData!!.otherPlans[0] as OtherAvailablePlanData).planTech!!,
            // request type: "repair" when coming from BTS, otherwise "campaign"
            if (fromBTS) "repair" else "campaign"
        )
    }

    /**
     * A house differs from a building by sending the gemaPath latitude and longitude instead of
     * the PSGC code. Both technology fields fall back to "NA" when plansData is null, so this path
     * works without a plan list.
     */
    private fun getMigrationHouseRequestParcelable(
        accountDetails: ToLAccountDetailsData,
        oldPlan: ToLPlanData,
        newPlan: ToLPlanData,
        schedules: List<ToLScheduleData>?
    ): MigrationRequestDataHouse {
        return MigrationRequestDataHouse(
            accountDetails.accountNumber,
            accountDetails.emailAddress,
            accountDetails.name,
            accountDetails.mobileNumber,
            accountDetails.newAddress,
            schedules ?: listOf(),
            oldPlan,
            newPlan,
            SettingsPrefs.getServiceID(LoginStatePrefs.getCurrentUserId()),
            SettingsPrefs.getMPID(LoginStatePrefs.getCurrentUserId()),
            SettingsPrefs.getLPID(LoginStatePrefs.getCurrentUserId()),
            SettingsPrefs.getGUETTAID(LoginStatePrefs.getCurrentUserId()),
            data.gemaPath.lat,
            data.gemaPath.lng,
            data.landmark,
            contactPerson!!,
            contactNumber!!,
            if (plansData != null) plansData!!.currentTech!! else "NA",
            if (plansData != null) (plansData!!.otherPlans[0] as OtherAvailablePlanData).planTech!! else "NA",
            if (fromBTS) "repair" else "campaign"
        )
    }

    /**
     * Holds only the twelve fields common to both migration variants: account details, schedules,
     * the two plans and the four per-user IDs.
     */
    private fun getMigrationRequestParcelable(
        accountDetails: ToLAccountDetailsData,
        oldPlan: ToLPlanData,
        newPlan: ToLPlanData,
        schedules: List<ToLScheduleData>?
    ): MigrationRequestData {
        return MigrationRequestData(
            accountDetails.accountNumber,
            accountDetails.emailAddress,
            accountDetails.name,
            accountDetails.mobileNumber,
            accountDetails.newAddress,
            schedules ?: listOf(),
            oldPlan,
            newPlan,
            SettingsPrefs.getServiceID(LoginStatePrefs.getCurrentUserId()),
            SettingsPrefs.getMPID(LoginStatePrefs.getCurrentUserId()),
            SettingsPrefs.getLPID(LoginStatePrefs.getCurrentUserId()),
            SettingsPrefs.getGUETTAID(LoginStatePrefs.getCurrentUserId())
        )
    }

    /**
     * Route for every non-migration module. It forwards the shared data, its email, the module and
     * selectedPlan to PlanUpgradeSummaryActivity.
     */
    private fun goToReviewSummary() {
        val intent = Intent(this, PlanUpgradeSummaryActivity::class.java)
        intent.putExtra(EXTRA_ACTIVITY_DATA, data)
        intent.putExtra("email",data.toLAccountDetailsData.emailAddress)
        intent.putExtra(EXTRA_MODULE, module)
        intent.putExtra("plan",selectedPlan)
        // Only TOL forwards the checkbox state. For UPGRADE_PLAN the send-email block is hidden in
        // onCreate, so no flag is sent.
        if (module == ServiceModule.TOL.name) {
            intent.putExtra(
                "EXTRA_SHOULD_SEND_EMAIL",
                findViewById<CheckBox>(R.id.cb_send_me_a_copy).isChecked
            )
        }
        startActivity(intent)
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the existing back stack, so LandingActivity
     * becomes the only activity. finish also ends this screen.
     */
    private fun gotoHome() {
        val intent = Intent(this, LandingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * The forwarded plan comes from the first other plan in plansData when present, else
     * selectedPlan. selectedPlan is only read outside migration, so in that fallback it is null.
     * The module is always sent as MIGRATION.
     */
    private fun gotoMigrationSummary() {
        val intent = Intent(this, PlanUpgradeSummaryActivity::class.java)
        intent.putExtra(EXTRA_ACTIVITY_DATA, data)
        intent.putExtra("email",data.toLAccountDetailsData.emailAddress)
        intent.putExtra("plan",if(plansData != null) toPlanData(plansData!!) else selectedPlan)
        intent.putExtra("serviceable", true)
        // isHouse chooses coordinates (house) or PSGC code (building). It defaults to true when
        // the extra is absent, so a missing flag gives the house request.
        intent.putExtra(
            "serviceable_data", if (isHouse) getMigrationHouseRequestParcelable(
                data.toLAccountDetailsData,
                data.oldPlan,
                data.newPlan,
                data.schedules ?: listOf()
            ) else getMigrationBuildingRequestParcelable(
                data.toLAccountDetailsData,
                data.oldPlan,
                data.newPlan,
                data.schedules ?: listOf()
            )
        )
        intent.putExtra(EXTRA_MODULE, ServiceModule.MIGRATION.name)
        intent.putExtra(EXTRA_IS_HOUSE, isHouse)
        intent.putExtra(EXTRA_BTS, fromBTS)
        startActivity(intent)
    }

    /**
     * Copies the summary into a new RequestSummaryActivityData with null schedules turned into an
     * empty list. It then opens the account verification screen with the current module.
     */
    private fun gotoVerify() {
        val activityData = RequestSummaryActivityData(
            data.toLAccountDetailsData,
            data.oldPlan,
            data.newPlan,
            data.schedules ?: listOf(),
            data.gemaPath,
            data.landmark
        )
        startActivity(VerifyYourAccountActivity.newIntent(this, module, activityData))
    }

    /**
     * Each field is overwritten only when its extra exists. Otherwise it keeps its default: empty
     * strings, isHouse true, fromBTS false and plansData null.
     */
    private fun initMigrationDetails() {
        if (intent.hasExtra(EXTRA_CONTACT_PERSON)) contactPerson =
            intent.extras!!.getString(EXTRA_CONTACT_PERSON)
        if (intent.hasExtra(EXTRA_CONTACT_NUMBER)) contactNumber =
            intent.extras!!.getString(EXTRA_CONTACT_NUMBER)
        if (intent.hasExtra(EXTRA_PSGC_CODE)) psgcCode = intent.extras!!.getString(EXTRA_PSGC_CODE)
        if (intent.hasExtra(EXTRA_IS_HOUSE)) isHouse = intent.extras!!.getBoolean(EXTRA_IS_HOUSE)
        if (intent.hasExtra(EXTRA_BTS)) fromBTS = intent.extras!!.getBoolean(EXTRA_BTS)
        if (intent.hasExtra(EXTRA_AVAILABLE_PLAN_DATA)) plansData =
            intent.extras!!.getParcelable(EXTRA_AVAILABLE_PLAN_DATA)
    }

    /**
     * Wraps the three values in an Analytics record with the fixed action "view_load", a timestamp
     * formatted with a literal Z suffix and a null last argument. PostAnalyticsManager then stores
     * it.
     */
    private fun postAnalytics(elementId: String?, name: String?, category: String?) {
        val analytics = Analytics(
            name,
            category,
            elementId,
            "view_load",
            DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            null
        )
        PostAnalyticsManager.saveAnalytics(analytics, this)
    }

    /**
     * Serves as the dismiss listener of the pending-request dialog. It opens the dashboard deep
     * link and then clears DashboardActivity's started-from-deep-link flag.
     */
    private fun showDashboard() {
        DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.DASHBOARD.value)
        DashboardActivity.setIsStartedFromDeepLink(false)
    }

    /**
     * Builds a PlanData from the first other plan. Speed and speed description come from the
     * OtherAvailablePlanData wrapper and the other fields from its inner planData. A null addon
     * list stays null; otherwise getAddOn maps it. It requires otherPlans[0] to be an
     * OtherAvailablePlanData with non-null planData.
     */
    private fun toPlanData(availablePlanData: ChooseAvailablePlanData): PlanData {
        val data = PlanData()
        val planData = (availablePlanData.otherPlans[0] as OtherAvailablePlanData)
        val upgradePlan = planData.planData!!
        data.mpid = upgradePlan.mpid
        data.planName = upgradePlan.planName
        data.planDesc = upgradePlan.planDesc
        data.planType = upgradePlan.planType
        data.price = upgradePlan.price
        data.speedDescription = planData.planSpeedDesc
        data.speed = planData.planSpeed
        data.bandwidth = upgradePlan.bandwidth
        data.allowance = upgradePlan.allowance
        data.uom = upgradePlan.uom
        data.baseUrl = upgradePlan.baseUrl
        data.planImage = upgradePlan.planImage
        data.addOnData = upgradePlan.addon?.let { getAddOn(it) }
        return data
    }

    override fun hideProgressDialog() {
        progressDialog.hide()
    }

    /**
     * Acts only on RESULT_OK with REQUEST_CODE_TOL when the result carries a non-empty "email".
     * The parameter named data hides the lazy property, so the property is written through
     * this.data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                REQUEST_CODE_TOL -> {
                    if (data != null) {
                        if (data.hasExtra("email")) {

                            val emailTOL = data.getStringExtra("email")

                            if (!ValidationUtils.isEmpty(emailTOL)) {
                                this.data.toLAccountDetailsData.emailAddress = emailTOL!!
                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * Public with a View parameter, which fits a layout onClick handler. It behaves exactly like
     * the back button.
     */
    fun onClickOptionItemLeft(view: View) {
        onBackPressed()

    }

    /**
     * Order matters: the presenter is created and attached first, and the module is read before
     * initMigrationDetails and before every module check below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_summary)
        presenter = RequestSummaryPresenter.create(this)
        RequestSummaryActivity_SpActionBarBinding(this, presenter)
        presenter.updateActionBarTitle()
        presenter.onAttachedView(this)

        if (intent.hasExtra(EXTRA_MODULE))
            module = intent.extras!!.getString(EXTRA_MODULE)!!

        // Migration extras are read only for MIGRATION. Other modules keep the defaults even if
        // the intent carries those extras.
        if (module == ServiceModule.MIGRATION.name) initMigrationDetails()
        val accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance()
        val accountDetailsData =
            accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId())
        // Example: a MIGRATION launch whose stored account details say isMigratable gives true. A
        // TOL launch, or missing account details, gives false.
        isProactive = module == ServiceModule.MIGRATION.name && accountDetailsData != null && accountDetailsData.isMigratable


        val tvAddress = findViewById<TextView>(R.id.tv_new_location)
        tvAddress.text = data.toLAccountDetailsData.newAddress
        val tvPlanName = findViewById<TextView>(R.id.tv_plan_name)
        tvPlanName.text = data.newPlan.planName
        val tvPlanDesc = findViewById<TextView>(R.id.tv_plan_desc)
        // The allowance phrase is added only when missing. Example: "10GB" becomes "Up to 10GB
        // Monthly Internet allowance", while a description already containing the phrase is shown
        // as is.
        tvPlanDesc.text =
            if (data.newPlan.description.contains("Monthly Internet allowance")) data.newPlan.description else ("Up to " + data.newPlan.description + " Monthly Internet allowance")
        val tvPlanPrice = findViewById<TextView>(R.id.tv_price_desc)
        // Same rule for the fee: "1,299" becomes "Monthly Recurring Fee: PhP 1,299", and text
        // already holding the prefix is left alone.
        tvPlanPrice.text =
            if (data.newPlan.fee.contains("Monthly Recurring Fee: PhP ")) data.newPlan.fee else ("Monthly Recurring Fee: PhP " + data.newPlan.fee)

        // Upgrade and migration hide the email-copy option. The button reads NEXT when there are
        // no schedules and SCHEDULE NOW otherwise, and the heading depends on isProactive.
        if (module == ServiceModule.UPGRADE_PLAN.name || module == ServiceModule.MIGRATION.name) {
            findViewById<View>(R.id.ll_send_email).visibility = View.GONE
            findViewById<Button>(R.id.btn_schedule_now).text =
                if (data.schedules == null || data.schedules?.isEmpty() == true) "NEXT" else "SCHEDULE NOW"
            findViewById<TextView>(R.id.tv_address).text =
                if (isProactive) "Your location:" else "Your information:"
        } else {

            // Only the TOL branch, or any other module, reads "plan". It must have been stored as
            // a Serializable PlanData.
            if (intent.hasExtra("plan")){
                this.selectedPlan = intent.extras!!.getSerializable("plan") as PlanData
            }

        }


        // A non-empty schedule list must hold at least two entries, because indices 0 and 1 are
        // read here; the third (migration leaves it optional) stays blank when absent. An empty or
        // null list hides the whole schedule block instead.
        if (data.schedules != null && data.schedules!!.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_date0).text = data.schedules!![0].date
            findViewById<TextView>(R.id.tv_time0).text = data.schedules!![0].time
            findViewById<TextView>(R.id.tv_date1).text = data.schedules!![1].date
            findViewById<TextView>(R.id.tv_time1).text = data.schedules!![1].time
            findViewById<TextView>(R.id.tv_date2).text = data.schedules!!.getOrNull(2)?.date
            findViewById<TextView>(R.id.tv_time2).text = data.schedules!!.getOrNull(2)?.time
        } else {
            findViewById<View>(R.id.ll_schedule).visibility = View.GONE
        }
        // A single button serves all modules; only MIGRATION builds a request object before
        // leaving this screen.
        findViewById<Button>(R.id.btn_schedule_now).setOnClickListener {

            if (module == ServiceModule.MIGRATION.name) gotoMigrationSummary() else goToReviewSummary()
        }


        // Migration events are named by request type and categorised by isProactive. TOL uses
        // fixed values, and UPGRADE_PLAN leaves all three null.
        if (module == ServiceModule.MIGRATION.name) {
            name = if (fromBTS) "repair" else "campaign"
            elementId = "request_summary_view"
            category = if (isProactive) EventCategory.MIGRATION_BAU.name else EventCategory.MIGRATION.name

        } else if (module == ServiceModule.TOL.name) {
            name = ""
            elementId = "tol_request_summary_view"
            category = "transfer_of_location"

        }
        postAnalytics(elementId, name, category)

    }


    /**
     * Releases the progress dialog and then detaches this view from the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog.onDestroy()
        presenter.onDettachedView()
    }

    /**
     * Logs a FAILED plan-upgrade event in Firebase Analytics with the new plan name. A network
     * error shows the network dialog; any other error shows a serviceability dialog whose button
     * runs gotoHome.
     */
    override fun onFailRequest(e: Throwable?) {
        val googleAnalytics = GoogleAnalyticsForFirebase(applicationContext)
        googleAnalytics.trackPlanUpgradeRequest(
            LoginStatePrefs.getCurrentUserId(),
            data.newPlan.planName,
            InfoPointStatus.FAILED.toString()
        )
        if (ResponseUtil.isNetworkError(e))
            DialogUtils.showNetworkError(this, supportFragmentManager)
        else DialogUtils.showServiceabilityDialog(
            "Something went wrong which made us unable to send the request. Please try again later.",
            "GO TO HOME",
            supportFragmentManager,
            3
        ) { gotoHome() }
    }

    /**
     * Shows the pending-serviceable message in a serviceability dialog whose button runs gotoHome.
     */
    override fun onPendingRequest() {
        DialogUtils.showServiceabilityDialog(
            getString(R.string.pending_serviceable_message),
            "GO TO HOME",
            supportFragmentManager,
            2
        ) { gotoHome() }
    }

    /**
     * Logs a SUCCESS event, then opens ServiceableSuccessActivity with the module, the response,
     * the new plan and the current email. The response must be non-null because of the !!, and
     * this screen stays on the back stack.
     */
    override fun onRequestSuccessPage(upgradePlanData: ph.com.talribex.globeathome.http.model.UpgradePlanData?) {
        val googleAnalytics = GoogleAnalyticsForFirebase(applicationContext)
        googleAnalytics.trackPlanUpgradeRequest(
            LoginStatePrefs.getCurrentUserId(),
            data.newPlan.planName,
            InfoPointStatus.SUCCESS.toString()
        )
        startActivity(
            ServiceableSuccessActivity.newIntent(
                this,
                module,
                upgradePlanData!!,
                data.newPlan,
                data.toLAccountDetailsData.emailAddress
            )
        )
    }

    /**
     * Picks the dialog by error type, then logs three transfer-of-location failure events: the new
     * address, the new plan name and the current timestamp.
     */
    override fun showErrorDialog(throwable: Throwable) {
        if (ResponseUtil.isNetworkError(throwable))
            DialogUtils.showNetworkError(this, supportFragmentManager)
        else DialogUtils.showRequestError(this, supportFragmentManager)
        PostAnalyticsManager.logAnalytics(
            data.toLAccountDetailsData.newAddress,
            EventCategory.TRANSFER_OF_LOCATION,
            AnalyticsDictionary.TRANSFER_ADDRESS_FAILED,
            ActionEvent.BTN_CLICK,
            baseContext
        )
        PostAnalyticsManager.logAnalytics(
            data.newPlan.planName,
            EventCategory.TRANSFER_OF_LOCATION,
            AnalyticsDictionary.TRANSFER_PLAN_FAILED,
            ActionEvent.BTN_CLICK,
            baseContext
        )
        PostAnalyticsManager.logAnalytics(
            DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            EventCategory.TRANSFER_OF_LOCATION,
            AnalyticsDictionary.TRANSFER_DATE_REQUEST_FAILED,
            ActionEvent.BTN_CLICK,
            baseContext
        )
    }

    /**
     * Each null field of the pending request becomes an empty string before it reaches the dialog.
     * The dialog's button is labelled go-to-dashboard, and dismissing it runs showDashboard.
     */
    override fun showPendingTransferRequestDialog(pendingRequest: ToLGetTransferRequestData) {
        val address = if (pendingRequest.address != null) pendingRequest.address else ""
        val newPlan = if (pendingRequest.newPlan != null) pendingRequest.newPlan else ""
        val schedules = if (pendingRequest.schedules != null) pendingRequest.schedules else ""
        val toLRequestPendingDialog =
            ToLRequestPendingDialog.newInstance(address!!, newPlan!!, schedules!!)
        toLRequestPendingDialog.setBtnDissmissName(
            this.resources.getString(
                R.string.go_to_dashboard
            )
        )
        toLRequestPendingDialog.setOnDismissListener(::showDashboard)
        toLRequestPendingDialog.show(supportFragmentManager, "ToLRequestPendingDialog")
    }

    override fun showProgressDialog() {
        progressDialog.show()
    }

    /**
     * Transfer-of-location success: opens PlanUpgradeSuccessActivity flagged "tol" with the
     * current email. It then logs address, plan and timestamp success events, matching the three
     * failure events in showErrorDialog.
     */
    override fun showRequestSuccessPage() {

        val intent = Intent(this,PlanUpgradeSuccessActivity::class.java)
        intent.putExtra("tol",true)
        intent.putExtra("email",data.toLAccountDetailsData.emailAddress)
        startActivity(intent)

        PostAnalyticsManager.logAnalytics(
            data.toLAccountDetailsData.newAddress,
            EventCategory.TRANSFER_OF_LOCATION,
            AnalyticsDictionary.TRANSFER_ADDRESS.value,
            ActionEvent.BTN_CLICK,
            baseContext
        )
        PostAnalyticsManager.logAnalytics(
            data.newPlan.planName,
            EventCategory.TRANSFER_OF_LOCATION,
            AnalyticsDictionary.TRANSFER_PLAN.value,
            ActionEvent.BTN_CLICK,
            baseContext
        )
        PostAnalyticsManager.logAnalytics(
            DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            EventCategory.TRANSFER_OF_LOCATION,
            AnalyticsDictionary.TRANSFER_DATE_REQUEST.value,
            ActionEvent.BTN_CLICK,
            baseContext
        )

    }
}
