/*
 * Shows the screen where the user picks preferred installation dates for a transfer-of-location or
 * migration request, then opens the request summary screen. onCreate reads the module and launch
 * extras, fills in the plan labels, sets up both the grouped date picker and three chained
 * DateTimePickerViews, and posts a view-load analytics event. Each picker change calls enable,
 * which decides whether Next is allowed: two dates are required for MIGRATION and three for any
 * other module. Pressing Next calls showRequestSummaryPage, which builds the schedules from
 * whichever picker set is visible and passes the launch extras on. The extra keys are private, so
 * within this code only newIntent can fill them.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath
import ph.com.talribex.globeathome.custom.view.kt.picker.GroupPickerToLDate
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.http.model.Analytics
import ph.com.talribex.globeathome.http.model.PlanData
import ph.com.talribex.globeathome.migration.DateTimePickerView
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseScheduleForInstallationActivityData
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ActionBarPresenter
import ph.com.talribex.globeathome.utils.DateUtils

class ChooseScheduleForInstallationActivity : AppCompatActivity() {

    /**
     * Passed to the action-bar binding in onCreate and used there to set the screen title.
     */
    var presenter = ActionBarPresenter()

    /**
     * The three analytics fields are set at the end of onCreate from module, fromBTS and
     * isProactive, and are read only by postAnalytics.
     */
    private var name: String? = null
    private var category: String? = null
    private var elementId: String? = null

    /**
     * Read from extras only in the MIGRATION flow. It picks the analytics name "repair" over
     * "campaign" and is passed to the migration summary intent.
     */
    private var fromBTS: Boolean = false
    /**
     * True only for MIGRATION when the stored account details exist and are migratable. It picks
     * the MIGRATION_BAU analytics category over MIGRATION.
     */
    private var isProactive = false

    /**
     * Defaults to TOL when no EXTRA_MODULE is supplied. Every branch in this class compares it to
     * ServiceModule names.
     */
    private var module = ServiceModule.TOL.name
    /**
     * These three start as empty strings and are overwritten only in the MIGRATION flow.
     * showRequestSummaryPage forces them non-null with !!, so a TOL launch passes the empty
     * defaults on.
     */
    private var contactPerson: String? = ""
    private var contactNumber: String? = ""
    private var psgcCode: String? = ""
    /**
     * Only the MIGRATION summary intent reads this. The TOL intent always passes true instead.
     */
    private var isHouse: Boolean = true

    /**
     * Replaced when a serializable "plan" extra is present. Neither newIntent below sets that key.
     * Only the TOL summary intent uses this value.
     */
    private var selectedPlan: PlanData = PlanData()


    /**
     * Being lazy, the extra is read only when the MIGRATION branch of showRequestSummaryPage first
     * touches it. Launches made through the overload without plan data therefore never read it on
     * the TOL path.
     */
    private val plansData: ChooseAvailablePlanData by lazy {
        intent.getParcelableExtra<Parcelable>(
            EXTRA_AVAILABLE_PLAN_DATA
        ) as ChooseAvailablePlanData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_schedule_for_installation)

        // Hands the presenter to the generated action-bar binding before the title is set below.
        ChooseScheduleForInstallationActivity_SpActionBarBinding(this, presenter)

        // The module must be resolved first, because the migration extras, the grouped picker's
        // total and the analytics all branch on it.
        if (intent.hasExtra(EXTRA_MODULE)) {
            module = intent.extras!!.getString(EXTRA_MODULE)!!
        }

        // Contact, location, house and BTS extras are loaded only for MIGRATION. For TOL they keep
        // their defaults.
        if (module == ServiceModule.MIGRATION.name) {
            loadNewMigrationFlowData()
        }

        // Uses the literal key "plan" rather than one of the companion constants.
        if (intent.hasExtra("plan"))
            selectedPlan = intent.extras!!.getSerializable("plan") as PlanData

        presenter.updateActionBarTitle("Choose schedule for installation")
        // Assumed present: its fields fill the plan labels and its metaDate seeds the grouped
        // picker.
        val data: ChooseScheduleForInstallationActivityData =
            intent.getParcelableExtra(EXTRA_ACTIVITY_DATA)

        // May be null, because newIntent accepts a nullable new plan. Here it only chooses between
        // the "selected" and "current" intro wording.
        val selectedPlanData: ToLPlanData? = intent.getParcelableExtra(EXTRA_TOL_NEW_PLAN)

        val dao = AccountDetailsDao.createAccountDetailsDaoInstance()
        val userId = LoginStatePrefs.getCurrentUserId()
        val accountDetails = dao.getAccountDetails(userId)
        // Reads the stored account of the logged-in user. With no stored record the flow is
        // treated as not proactive.
        isProactive = module == ServiceModule.MIGRATION.name && accountDetails != null && accountDetails.isMigratable

        val hasSelectedPlanView = findViewById<TextView>(R.id.tv_selected_plan_intro)
        hasSelectedPlanView.text =
            if (selectedPlanData != null) "Your selected plan is:" else "Your current plan is:"
        val planNameView = findViewById<TextView>(R.id.tv_plan_name)
        planNameView.text = data.currentPlanName
        val planDescriptionView = findViewById<TextView>(R.id.tv_plan_desc)
        planDescriptionView.text = data.currentPlanDesc
        val planReccuringFeeView = findViewById<TextView>(R.id.tv_recurrent_fee)
        planReccuringFeeView.text = data.currentPlanRecurringFee

        // Next stays disabled until enable finds enough dates picked, in either picker set.
        with(findViewById<Button>(R.id.btn_next)) {
            isEnabled = false
            setOnClickListener { showRequestSummaryPage() }
        }

        // Each preferred-date pick in the grouped picker calls onPickPreferred, which reruns
        // enable.
        with(findViewById<GroupPickerToLDate>(R.id.group_tol_dates)) {
            setOnPickPreferredListener(::onPickPreferred)
            // Posted so the start date is applied after the view is attached. The value is
            // metaDate with "3" appended.
            post {
                setStartDate("${data.metaDate}3")
            }
            // The total is 0 for MIGRATION, and 3 for TOL or any other module.
            setTotalDate(
                when (module) {
                    ServiceModule.MIGRATION.name -> 0
                    ServiceModule.TOL.name -> 3
                    else -> 3
                }
            )
        }

        // The first single picker starts enabled. Each change enables dtp_2 only if dtp_1 has a
        // value, and rechecks Next only when dtp_2 is GONE. Otherwise dtp_2's own listener
        // rechecks it.
        with(findViewById<DateTimePickerView>(R.id.dtp_1)) {
            dateFormat = "EEEE, MMMM d, yyyy"
            startDayCount = 3
            setSpiel("Select 1st preferred date")
            listener = object : DateTimePickerView.Listener {
                override fun onStateChanged(hasChanged: Boolean) {
                    findViewById<DateTimePickerView>(R.id.dtp_2).run {
                        isDisabled = !this@with.hasValue
                        if (visibility == View.GONE) enable(findViewById<Button>(R.id.btn_next))
                    }
                }

                // Reports whether dtp_1's date is free of duplicates among the other two pickers.
                override fun onErrorConditionChanged(): Boolean {
                    return errorCondition(1)
                }
            }
        }

        // Starts disabled and is unlocked by dtp_1's listener. Its own changes gate dtp_3 in the
        // same way, rechecking Next only when dtp_3 is GONE.
        with(findViewById<DateTimePickerView>(R.id.dtp_2)) {
            isDisabled = true
            dateFormat = "EEEE, MMMM d, yyyy"
            startDayCount = 3
            setSpiel("Select 2nd preferred date")
            listener = object : DateTimePickerView.Listener {
                override fun onStateChanged(hasChanged: Boolean) {
                    findViewById<DateTimePickerView>(R.id.dtp_3).run {
                        isDisabled = !this@with.hasValue
                        if (visibility == View.GONE) enable(findViewById<Button>(R.id.btn_next))
                    }
                }

                override fun onErrorConditionChanged(): Boolean {
                    return errorCondition(2)
                }
            }
        }

        // As the last picker in the chain, every change rechecks Next directly.
        with(findViewById<DateTimePickerView>(R.id.dtp_3)) {
            isDisabled = true
            dateFormat = "EEEE, MMMM d, yyyy"
            startDayCount = 3
            setSpiel("Select 3rd preferred date")
            listener = object : DateTimePickerView.Listener {
                override fun onStateChanged(hasChanged: Boolean) {
                    enable(findViewById<Button>(R.id.btn_next))
                }

                override fun onErrorConditionChanged(): Boolean {
                    return errorCondition(3)
                }
            }
        }


        // For MIGRATION the name is "repair" when launched from BTS and "campaign" otherwise. Any
        // module other than MIGRATION or TOL leaves all three analytics fields null.
        if (module == ServiceModule.MIGRATION.name) {
            name = if (fromBTS) "repair" else "campaign"
            elementId = "schedule_view"
            category =
                if (isProactive) EventCategory.MIGRATION_BAU.name else EventCategory.MIGRATION.name

        } else if (module == ServiceModule.TOL.name) {
            name = ""
            elementId = "tol_select_schedule_view"
            category = "transfer_of_location"

        }

        postAnalytics(elementId, name, category)
    }

    /**
     * Recomputes Next's enabled state from the visible picker set. The button argument is not
     * read; the button is looked up again by id.
     */
    private fun enable(nextButton: Button) {
        // In MIGRATION, first and second dates are required. For example, grouped picker visible
        // with first and second set and third null gives enabled.
        findViewById<Button>(R.id.btn_next).isEnabled = if (module == ServiceModule.MIGRATION.name) {
            if (findViewById<GroupPickerToLDate>(R.id.group_tol_dates).visibility == View.VISIBLE) {
                findViewById<GroupPickerToLDate>(R.id.group_tol_dates).firstScheduleDate != null && findViewById<GroupPickerToLDate>(
                    R.id.group_tol_dates
                ).secondScheduleDate != null
            } else
                !findViewById<DateTimePickerView>(R.id.dtp_1).isDisabled && !findViewById<DateTimePickerView>(
                    R.id.dtp_2
                ).isDisabled && findViewById<DateTimePickerView>(R.id.dtp_1).data.dateString != null && findViewById<DateTimePickerView>(
                    R.id.dtp_2
                ).data.dateString != null
        } else {
            // Every other module also requires the third date. The same grouped case, with third
            // null, leaves Next disabled.
            if (findViewById<GroupPickerToLDate>(R.id.group_tol_dates).visibility == View.VISIBLE) {
                findViewById<GroupPickerToLDate>(R.id.group_tol_dates).firstScheduleDate != null &&
                        findViewById<GroupPickerToLDate>(R.id.group_tol_dates).secondScheduleDate != null &&
                        findViewById<GroupPickerToLDate>(R.id.group_tol_dates).thirdScheduleDate != null
            } else
                !findViewById<DateTimePickerView>(R.id.dtp_1).isDisabled && !findViewById<DateTimePickerView>(
                    R.id.dtp_2
                ).isDisabled && !findViewById<DateTimePickerView>(R.id.dtp_3).isDisabled && findViewById<DateTimePickerView>(
                    R.id.dtp_1
                ).data.dateString != null && findViewById<DateTimePickerView>(R.id.dtp_2).data.dateString != null && findViewById<DateTimePickerView>(
                    R.id.dtp_3
                ).data.dateString != null
        }
    }

    // Returns false when the picker's date duplicates another picker's chosen date
    private fun errorCondition(index: Int): Boolean = !when (index) {
        // Compares dtp_1's own dateString with the data.dateString of dtp_2 and dtp_3. It is a
        // duplicate only if dtp_1 is set and at least one other is set. For example, dtp_1
        // "Monday, March 4, 2024" matching dtp_2 gives inner true, so the method returns false.
        1 -> {
            (findViewById<DateTimePickerView>(R.id.dtp_1).dateString == findViewById<DateTimePickerView>(
                R.id.dtp_2
            ).data.dateString ||
                    findViewById<DateTimePickerView>(R.id.dtp_1).dateString == findViewById<DateTimePickerView>(
                R.id.dtp_3
            ).data.dateString)
                    && findViewById<DateTimePickerView>(R.id.dtp_1).dateString != null && (findViewById<DateTimePickerView>(
                R.id.dtp_2
            ).data.dateString != null || findViewById<DateTimePickerView>(R.id.dtp_3).data.dateString != null)
        }
        // Same test for dtp_2 against dtp_1 and dtp_3.
        2 -> {
            (findViewById<DateTimePickerView>(R.id.dtp_2).dateString == findViewById<DateTimePickerView>(
                R.id.dtp_1
            ).data.dateString ||
                    findViewById<DateTimePickerView>(R.id.dtp_2).dateString == findViewById<DateTimePickerView>(
                R.id.dtp_3
            ).data.dateString)
                    && findViewById<DateTimePickerView>(R.id.dtp_2).dateString != null && (findViewById<DateTimePickerView>(
                R.id.dtp_1
            ).data.dateString != null || findViewById<DateTimePickerView>(R.id.dtp_3).data.dateString != null)
        }
        else -> {
            (findViewById<DateTimePickerView>(R.id.dtp_3).dateString == findViewById<DateTimePickerView>(
                R.id.dtp_2
            ).data.dateString ||
                    findViewById<DateTimePickerView>(R.id.dtp_3).dateString == findViewById<DateTimePickerView>(
                R.id.dtp_1
            ).data.dateString)
                    && findViewById<DateTimePickerView>(R.id.dtp_3).dateString != null && (findViewById<DateTimePickerView>(
                R.id.dtp_2
            ).data.dateString != null || findViewById<DateTimePickerView>(R.id.dtp_1).data.dateString != null)
        }
    }

    /**
     * Converts one single picker into a schedule. It returns null only when the date is missing or
     * empty, because the time string is never empty.
     */
    private fun getSchedule(view: DateTimePickerView): ToLScheduleData? {
        val date = view.data.dateString ?: ""
        // Any slot text containing "AM" after default-locale uppercasing maps to the morning
        // window. For example, "9am" becomes "9AM", which gives "8:00 am to 12:00 nn". A null or
        // other text maps to the afternoon window.
        val time = (view.data.scheduleString ?: "").toUpperCase(Locale.getDefault()).let {
            if ("AM" in it) "8:00 am to 12:00 nn" else "01:00 pm to 05:00 pm"
        }
        return if (date.isNotEmpty() && time.isNotEmpty()) ToLScheduleData(date, time) else null
    }

    /**
     * Called only for MIGRATION. Each field changes only if its key is present, so absent keys
     * keep the defaults set at declaration.
     */
    private fun loadNewMigrationFlowData(){
        if(intent.hasExtra(EXTRA_CONTACT_NUMBER)) {
            contactNumber = intent.extras!!.getString(EXTRA_CONTACT_NUMBER)
        }

        if(intent.hasExtra(EXTRA_CONTACT_PERSON)) {
            contactPerson = intent.extras!!.getString(EXTRA_CONTACT_PERSON)
        }

        if(intent.hasExtra(EXTRA_PSGC_CODE)) {
            psgcCode = intent.extras!!.getString(EXTRA_PSGC_CODE)
        }

        if(intent.hasExtra(EXTRA_IS_HOUSE)) {
            isHouse = intent.extras!!.getBoolean(EXTRA_IS_HOUSE)
        }

        if (intent.hasExtra(EXTRA_BTS)) {
            fromBTS = intent.extras!!.getBoolean(EXTRA_BTS)
        }
    }

    /**
     * The picked index, date and time are ignored, because enable reads the dates straight from
     * the grouped picker.
     */
    private fun onPickPreferred(index: Int, date: String, time: String) {
        enable(findViewById<Button>(R.id.btn_next))
    }

    /**
     * Records a "view_load" event stamped in ISO-like form with a literal 'Z' suffix, and saves it
     * through PostAnalyticsManager with this activity.
     */
    private fun postAnalytics(element_id: String?, name: String?, category: String?) {
        val analytics = Analytics(
            name,
            category,
            element_id,
            "view_load",
            DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
            null
        )
        PostAnalyticsManager.saveAnalytics(analytics, this)
    }

    /**
     * Reads the original launch extras again and forwards them with the chosen schedules. The
     * account, old plan, gema path and landmark are declared non-null, so newIntent must have
     * supplied them.
     */
    private fun showRequestSummaryPage() {
        val currentTolAccountDetails: ToLAccountDetailsData = intent.getParcelableExtra(EXTRA_TOL_ACCOUNT_DETAILS)
        val currentTolOldPlanData: ToLPlanData = intent.getParcelableExtra(EXTRA_TOL_OLD_PLAN)
        val currentTolNewPlanData: ToLPlanData = intent.getParcelableExtra(EXTRA_TOL_NEW_PLAN)

        val currentTolGemaPath: GemaPath = intent.getParcelableExtra(EXTRA_GEMA_PATH)
        val currentTolLandmark: String = intent.getStringExtra(EXTRA_LANDMARK)

        // Uses the same visibility test as enable, so the dates taken here are the ones enable
        // checked. The first two are forced with !!, and the optional third is dropped by
        // listOfNotNull. A MIGRATION pick of two dates yields a two-item list.
        val schedules = if (findViewById<GroupPickerToLDate>(R.id.group_tol_dates).visibility == View.VISIBLE) {
            val firstPreferred = findViewById<GroupPickerToLDate>(R.id.group_tol_dates).firstScheduleDate!!
            val secondPreferred = findViewById<GroupPickerToLDate>(R.id.group_tol_dates).secondScheduleDate!!
            val thirdPreferred = findViewById<GroupPickerToLDate>(R.id.group_tol_dates).thirdScheduleDate
            listOfNotNull(firstPreferred, secondPreferred, thirdPreferred)
        } else {
            // Single-picker path: getSchedule returns null for an empty date, so the first two
            // pickers must hold non-empty dates when Next is pressed.
            val firstPreferred = getSchedule(findViewById(R.id.dtp_1))!!
            val secondPreferred = getSchedule(findViewById(R.id.dtp_2))!!
            val thirdPreferred = getSchedule(findViewById(R.id.dtp_3))
            listOfNotNull(firstPreferred, secondPreferred, thirdPreferred)
        }
        val requestSummaryActivityData = RequestSummaryActivityData(currentTolAccountDetails, currentTolOldPlanData, currentTolNewPlanData, schedules, currentTolGemaPath, currentTolLandmark)

        // MIGRATION forwards isHouse, fromBTS and the lazily read plansData. Every other module
        // uses newIntentTOL with isHouse fixed to true and the selectedPlan from the "plan" extra.
        val showRequestSummaryIntent =
            if (this.module == ServiceModule.MIGRATION.name) {
                RequestSummaryActivity.newIntent(
                    this,
                    module,
                    requestSummaryActivityData,
                    contactPerson!!,
                    contactNumber!!,
                    psgcCode!!,
                    isHouse,
                    fromBTS, plansData
                )
            } else {
                RequestSummaryActivity.newIntentTOL(
                    this,
                    module,
                    requestSummaryActivityData,
                    contactPerson!!,
                    contactNumber!!,
                    psgcCode!!,
                    true,
                    selectedPlan
                )
            }
        startActivity(showRequestSummaryIntent)
    }

    /**
     * Public and taking a View so it matches a click-handler signature. It simply delegates to
     * back navigation.
     */
    fun onClickOptionItemLeft(view: View) {
        onBackPressed()
    }

    /**
     * Launch keys shared by newIntent and the intent reads above. The available-plans key's string
     * is "EXTRA_AVAILABLE_PLANS", which differs from its constant name.
     */
    companion object {
        private const val EXTRA_TOL_ACCOUNT_DETAILS = "EXTRA_TOL_ACCOUNT_DETAILS"
        private const val EXTRA_ACTIVITY_DATA = "EXTRA_ACTIVITY_DATA"
        private const val EXTRA_TOL_OLD_PLAN = "EXTRA_TOL_OLD_PLAN"
        private const val EXTRA_TOL_NEW_PLAN = "EXTRA_TOL_NEW_PLAN"
        private const val EXTRA_GEMA_PATH = "EXTRA_GEMA_PATH"
        private const val EXTRA_LANDMARK = "EXTRA_LANDMARK"
        private const val EXTRA_MODULE = "EXTRA_MODULE"
        private const val EXTRA_CONTACT_PERSON = "EXTRA_CONTACT_PERSON"
        private const val EXTRA_CONTACT_NUMBER = "EXTRA_CONTACT_NUMBER"
        private const val EXTRA_PSGC_CODE = "EXTRA_PSGC_CODE"
        private const val EXTRA_IS_HOUSE = "EXTRA_IS_HOUSE"
        private const val EXTRA_BTS = "EXTRA_BTS"
        private const val EXTRA_AVAILABLE_PLAN_DATA = "EXTRA_AVAILABLE_PLANS"

        /**
         * Builds a launch intent without available-plan data. It also sets none of the contact,
         * PSGC, house or BTS keys, so a MIGRATION launch made here keeps those defaults. Its
         * summary step would then read the missing plansData extra.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            chooseScheduleForInstallationData: ChooseScheduleForInstallationActivityData,
            toLAccountDetailsData: ToLAccountDetailsData,
            oldPlan: ToLPlanData,
            newTolPlanData: ToLPlanData?,
            gemaPath: GemaPath,
            landmark: String,
            module: String
        ): Intent {
            val intent = Intent(context, ChooseScheduleForInstallationActivity::class.java)
            intent.putExtra(EXTRA_TOL_ACCOUNT_DETAILS, toLAccountDetailsData)
            intent.putExtra(EXTRA_ACTIVITY_DATA, chooseScheduleForInstallationData)
            intent.putExtra(EXTRA_TOL_OLD_PLAN, oldPlan)
            intent.putExtra(EXTRA_TOL_NEW_PLAN, newTolPlanData)
            intent.putExtra(EXTRA_GEMA_PATH, gemaPath)
            intent.putExtra(EXTRA_LANDMARK, landmark)
            intent.putExtra(EXTRA_MODULE, module)

            return intent
        }

        /**
         * Same extras as the other overload, plus the available-plan data that the MIGRATION
         * summary intent reads through plansData.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            chooseScheduleForInstallationData: ChooseScheduleForInstallationActivityData,
            toLAccountDetailsData: ToLAccountDetailsData,
            oldPlan: ToLPlanData,
            newTolPlanData: ToLPlanData?,
            gemaPath: GemaPath,
            landmark: String,
            module: String, chooseAvailablePlanData: ChooseAvailablePlanData
        ): Intent {
            val intent = Intent(context, ChooseScheduleForInstallationActivity::class.java)
            intent.putExtra(EXTRA_TOL_ACCOUNT_DETAILS, toLAccountDetailsData)
            intent.putExtra(EXTRA_ACTIVITY_DATA, chooseScheduleForInstallationData)
            intent.putExtra(EXTRA_TOL_OLD_PLAN, oldPlan)
            intent.putExtra(EXTRA_TOL_NEW_PLAN, newTolPlanData)
            intent.putExtra(EXTRA_GEMA_PATH, gemaPath)
            intent.putExtra(EXTRA_LANDMARK, landmark)
            intent.putExtra(EXTRA_MODULE, module)
            intent.putExtra(EXTRA_AVAILABLE_PLAN_DATA, chooseAvailablePlanData)
            return intent
        }
    }
}
