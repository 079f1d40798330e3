/*
 * Shows the customer's current plan and a list of other plans, lets them pick one, and then routes
 * onward based on a module name taken from the launching intent. onCreate reads the intent extras
 * into fields and sets which views are visible for the module. It also binds the list adapter and
 * selects the current plan card when that plan is available. Tapping a card updates shared state
 * (newPlan, upgradePlanData and chooseScheduleForInstallationActivityData), which the next
 * button's handler reads later. That handler sends MIGRATION to a summary or schedule screen,
 * UPGRADE_PLAN through a credit check and an email step, and any other module to the schedule
 * screen.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_choose_available_plan.*

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.account.EmailPromptActivity
import ph.com.talribex.globeathome.account.PlanUpgradeSummaryActivity
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.http.model.PlanData
import ph.com.talribex.globeathome.http.model.UpgradePlanServiceabilityData
import ph.com.talribex.globeathome.http.model.UpgradePlanServiceabilityRequest
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.prefs.SettingsPrefs
import ph.com.talribex.globeathome.prefs.UpgradePlanEmailPrefs
import ph.com.talribex.globeathome.serviceability.ServiceErrorType
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOn
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOnData
import ph.com.talribex.globeathome.serviceability.domain.entity.PlanUpgradeRequestData
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData
import ph.com.talribex.globeathome.serviceability.domain.entity.UpgradePlanData
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseScheduleForInstallationActivityData
import ph.com.talribex.globeathome.serviceability.presentation.model.OtherAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ActionBarPresenter

class ChooseAvailablePlanActivity : AppCompatActivity() {

    /**
     * newIntent supplies all three parcelables. If one is missing, the first access throws,
     * because a null extra cannot be cast to these non-null types.
     */
    private val plansData by lazy {
        intent.getParcelableExtra(EXTRA_AVAILABLE_PLAN_DATA) as ChooseAvailablePlanData
    }

    private val tolAccountDetailsData by lazy {
        intent.getParcelableExtra(EXTRA_ACCOUNT_DETAILS_DATA) as ToLAccountDetailsData
    }

    private val gemaPath by lazy {
        intent.getParcelableExtra(EXTRA_GEMA_PATH) as GemaPath
    }

    /**
     * Compared everywhere by enum name string. It stays TOL when no module extra is sent.
     */
    private var module: String = ServiceModule.TOL.name
    /**
     * Only landmark is read for every module. The other migration fields change only in
     * initDataForMigration, so outside MIGRATION they keep these defaults even though newIntent
     * writes them.
     */
    private var landmark: String? = ""
    private var contactPerson: String? = ""
    private var contactNumber: String? = ""
    private var psgcCode: String? = ""
    private var isHouse = true
    private var fromBTS = false
    var presenter = ActionBarPresenter()

    private lateinit var adapter: OtherAvailablePlansAdapter
    /**
     * Decides whether showSchedulePage sends the picked plan or the current plan as EXTRA_PLAN.
     */
    private var isOtherPlans = false
    /**
     * Set only by onOtherCardClick. showEmailPrompt, proceedToReviewSummary and the other-plan
     * branch of showSchedulePage dereference it with !!, so each needs a card picked first.
     */
    private var upgradePlanData : UpgradePlanData?= null
    /**
     * A null value means the current plan is the choice. A non-null value is the plan picked from
     * the list.
     */
    private var newPlan: ToLPlanData? = null
    private var oldPlan: ToLPlanData? = null

    /**
     * The plan summary passed to the schedule screen. It is filled from the current plan or from
     * the picked card, and showSchedulePage builds it from the current plan if it is still null.
     */
    private var chooseScheduleForInstallationActivityData: ChooseScheduleForInstallationActivityData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_available_plan)
        ChooseAvailablePlanActivity_SpActionBarBinding(this, presenter)
        if (intent.hasExtra(EXTRA_MODULE)) {
            // The extra must hold a non-null string, because both !! operators throw otherwise.
            module = intent.extras!!.getString(EXTRA_MODULE)!!
        }
        if (module == ServiceModule.MIGRATION.name) {
            initDataForMigration()

        }
        if (intent.hasExtra(EXTRA_LANDMARK)) {
            landmark = intent.extras!!.getString(EXTRA_LANDMARK)
        }
        presenter.updateActionBarTitle(if (module == ServiceModule.UPGRADE_PLAN.name) "Choose a plan to upgrade to" else "Choose available plan")
        // These two modules never show the current-plan section, so only the list is offered.
        if (module == ServiceModule.UPGRADE_PLAN.name || module == ServiceModule.MIGRATION.name) {
            tv_current_plan_message.visibility = View.GONE
            card_available_plan.visibility = View.GONE
            tv_available_plan_desc.visibility = View.GONE
        }

        // True as soon as any listed plan has a non-empty addOn list. A null or empty list does
        // not count.
        val hasFreebies: Boolean =
            plansData.otherPlans.firstOrNull { !it.addOn.isNullOrEmpty() } != null
        if (hasFreebies) {
            tvFreebiesSpiel.visibility = View.VISIBLE
        } else {
            tvFreebiesSpiel.visibility = View.GONE
        }

        if (module == ServiceModule.MIGRATION.name) {
            tvLockupNote.visibility = View.GONE
        } else {
            tvLockupNote.visibility = View.VISIBLE
        }
        tv_available_plan_title.text = if (module == ServiceModule.MIGRATION.name || module == ServiceModule.UPGRADE_PLAN.name) {
            "Choose from these available plans:"
        } else {
            "Other Available Plans:"
        }
        val layoutManager = LinearLayoutManager(this)
        rv_other_plans.layoutManager = layoutManager
        // onOtherCardClick is passed as the adapter's callback, so picking a row runs it with that
        // row's data.
        adapter = OtherAvailablePlansAdapter(this, module, plansData.otherPlans, ::onOtherCardClick)
        rv_other_plans.adapter = adapter
        // Turning nested scrolling off lets the list move with the outer sv_plans scroll view
        // instead of scrolling on its own.
        rv_other_plans.isNestedScrollingEnabled = false


        plansData.run {
            tv_current_plan_name.text = currentPlanName
            tv_current_monthly_reccuring_fee.text = currentPlanRecurringFee
            tv_current_plan_desc.text = currentPlanDesc
        }

        // With no other plans, the list heading and description are hidden and only the
        // current-plan card remains.
        if (adapter.others.isEmpty()) {
            tv_available_plan_title.visibility = View.GONE
            tv_available_plan_desc.visibility = View.GONE
        }

        if (module == ServiceModule.UPGRADE_PLAN.name) {
            tv_current_plan_message.visibility = View.GONE
        }
        // The positive or negative string resource is chosen by availability and parsed as HTML in
        // legacy mode before display.
        tv_current_plan_message.text = HtmlCompat.fromHtml(if(plansData.isYourCurrentPlanAvailable) resources.getString(R.string.tol_curr_plan_positive_msg) else resources.getString(R.string.tol_curr_plan_negative_msg), HtmlCompat.FROM_HTML_MODE_LEGACY)

        card_available_plan.run {
            isCurrentPlanAvailable = plansData.isYourCurrentPlanAvailable
            title = plansData.currentPlanTitle
            name = plansData.currentPlanName
            priceDescription = plansData.currentPlanRecurringFee
            speedDescription = plansData.currentPlanSpeedDesc
            speed = plansData.currentPlanSpeed
            uom = plansData.currentPlanUom
            priceAndDataAlloc = plansData.currentPlanDataAllocPrice
        }



        // At this point newPlan is null, so UPGRADE_PLAN and MIGRATION start with the button
        // disabled. Other modules start enabled only if the current plan is available.
        enable(btn_next)
        // An available current plan is preselected, with newPlan cleared and schedule data taken
        // from it. Pressing next straight away therefore continues with the current plan.
        if (plansData.isYourCurrentPlanAvailable) {
            card_available_plan.isSelected = true
            adapter.reset()
            enable(btn_next)
            newPlan = null
            chooseScheduleForInstallationActivityData = useCurrentPlanData()
        }else{
            card_available_plan.isSelected = false
        }
        // The tap does nothing unless the current plan is available. Each tap flips the card's
        // selection and resets newPlan and isOtherPlans, so later steps use the current plan.
        card_available_plan.setOnClickListener {
            if (plansData.isYourCurrentPlanAvailable) {
                it.isSelected = !it.isSelected
                adapter.reset()
                enable(btn_next)
                newPlan = null
                chooseScheduleForInstallationActivityData = useCurrentPlanData()
                isOtherPlans = false
            }
        }

        // Used as the old plan on the summary and schedule screens, and as the fallback new plan.
        // For example, a currentPlanPrice of 1299 gives the fee text "Monthly Recurring Fee: PhP
        // 1299". Null names and speed texts become empty strings.
        oldPlan = ToLPlanData(
            plansData.currentPlanName ?: "",
            plansData.currentPlanSpeedDesc ?: "",
            "Monthly Recurring Fee: PhP ${plansData.currentPlanPrice}",
            ""
        )

        // postDelayed runs the scroll 100 ms later, after onCreate has returned and the views have
        // been laid out.
        sv_plans.postDelayed({
            sv_plans.fullScroll(View.FOCUS_UP)
        }, 100)
        enable(btn_next)
        btn_next.setOnClickListener {
            when {
                module == ServiceModule.MIGRATION.name -> showRequestSummaryPage()
                module == ServiceModule.UPGRADE_PLAN.name -> showEmailPrompt()
                else -> showSchedulePage()
            }
        }
    }

    /**
     * For UPGRADE_PLAN and MIGRATION the button is enabled only once a listed plan is picked. For
     * other modules the three terms reduce to: enabled when the current plan is available or when
     * newPlan is set. For example, with an unavailable current plan the button is disabled until a
     * card is picked, and then enabled.
     */
    fun enable(button: Button) {
        button.isEnabled =
            if (module == ServiceModule.UPGRADE_PLAN.name || module == ServiceModule.MIGRATION.name) {
                newPlan != null
            } else {
                card_available_plan.isCurrentPlanAvailable ||
                        (card_available_plan.isCurrentPlanAvailable && card_available_plan.isSelected) ||
                        (!card_available_plan.isCurrentPlanAvailable && newPlan != null)
            }

    }
    /**
     * Copies each AddOnData into an AddOn field by field, keeping order. An empty input gives an
     * empty list.
     */
    private fun getAddOn(s: List<AddOnData>): List<AddOn> {
        val addOn: MutableList<AddOn> = mutableListOf()
        s.forEach {
            addOn.add(AddOn(it.title, it.label, it.asset, it.faqLabel, it.faqLink, it.tag))
        }
        return addOn
    }

    /**
     * For example, ("100", "Mbps", "1TB") gives "Up to 100Mbps, 1TB Monthly Internet allowance".
     * The speed and unit are joined with no space.
     */
    private fun getPlanDescription(uploadSpeed: String?, uom: String?, dataAllocation: String?): String {
        return "Up to " + uploadSpeed + uom + ", " + dataAllocation + " Monthly Internet allowance"
    }

    /**
     * Requires planSpeedDesc, planData, its price, plansData.metaDate and planPriceDesc to be
     * non-null, because each is dereferenced with !! and a null throws before any state is saved
     * past this point.
     */
    private fun onOtherCardClick(o: OtherAvailablePlanData) {
        // Deselecting the current card and setting isOtherPlans makes the next steps use this row
        // rather than the current plan.
        card_available_plan.isSelected = false
        isOtherPlans = true
        upgradePlanData =o.planData
        // A null mpid becomes an empty string in the new plan.
        newPlan = ToLPlanData(o.planName, o.planSpeedDesc!!, "Monthly Recurring Fee: PhP ${o.planData!!.price!!}", o.planData.mpid ?: "")
        chooseScheduleForInstallationActivityData = ChooseScheduleForInstallationActivityData(plansData.metaDate!!, o.planName, getPlanDescription(o.planSpeed, o.planUom, o.rawPlanDataAlloc), o.planPriceDesc!!)
        // Each id is saved for the current user on every pick, and an id this plan lacks is
        // stored as empty. getUpgradeRequestParcelable reads these stored values back later.
        SettingsPrefs.savePlanIds(LoginStatePrefs.getCurrentUserId(), o.planData.mpid, o.planData.lpid, o.planData.guettaid)
        // newPlan is now set, so the button becomes enabled in every module.
        enable(btn_next)
    }

    private fun showEmailPrompt() {
        // Amounts without a decimal point get ".00" appended before parsing. For example, "1500"
        // becomes "1500.00" and then 1500.0. Text that does not parse becomes null, and the !! at
        // the comparison then throws.
        val currentCredit = plansData.currentCreditLimit!!.run {
            val format = if(contains(".")) this else "$this.00"
            format.toFloatOrNull()
        }
        val price = upgradePlanData!!.price!!.run {
            val format = if(contains(".")) this else "$this.00"
            format.toFloatOrNull()
        }
        // For example, a credit of "1000" against a price of "1299.00" compares 1000.0 < 1299.0
        // and opens the credit-limit error screen instead of the email step.
        if(currentCredit!! < price!!){
            val intent = NoAvailablePlansActivity.newIntent(this,module,ServiceErrorType.CREDIT_LIMIT.name)
            startActivity(intent)
        }else {
            // For MIGRATION and TOL, a stored temporary email for the current user skips the
            // prompt: the return leaves before startActivityForResult. Any other module clears the
            // stored email and always prompts.
            val intentEmailPrompt = when (module) {
                ServiceModule.MIGRATION.name -> {
                    val email = UpgradePlanEmailPrefs.getTempEmailForNumber(LoginStatePrefs.getCurrentUserId())
                    if (email.isNotEmpty()) {
                        proceedToReviewSummary(email)
                        return
                    } else {
                        Intent(this, EmailPromptActivity::class.java)
                    }
                }
                ServiceModule.TOL.name -> {
                    val email = UpgradePlanEmailPrefs.getTempEmailForNumber(LoginStatePrefs.getCurrentUserId())
                    if (email.isNotEmpty()) {
                        proceedToReviewSummary(email)
                        return
                    } else {
                        Intent(this, EmailPromptActivity::class.java)
                    }
                }
                else -> {
                    UpgradePlanEmailPrefs.setTempEmailForNumber(LoginStatePrefs.getCurrentUserId(), "")
                    Intent(this, EmailPromptActivity::class.java)
                }
            }
            // The prompt's answer comes back through onActivityResult under RESULT_EMAIL. Passing
            // zeros to overridePendingTransition removes the switch animation.
            startActivityForResult(intentEmailPrompt,RESULT_EMAIL)
            overridePendingTransition(0,0)
        }
    }

    /**
     * Both upgradePlanData and newPlan must already be set by onOtherCardClick. The first is
     * dereferenced here and the second inside getUpgradeRequestParcelable.
     */
    private fun proceedToReviewSummary(email: String) {
        val intent = Intent(this, PlanUpgradeSummaryActivity::class.java).apply {
            putExtra(EXTRA_EMAIL, email)
            putExtra(EXTRA_PLAN, upgradePlanData!!.toPlanData())
            putExtra("serviceable", true)
            putExtra("serviceable_data", getUpgradeRequestParcelable(email))
        }
        startActivity(intent)
    }

    /**
     * A null email falls back to the account's email address. newPlan must be non-null, and its
     * name and description default to empty strings.
     */
    private fun getUpgradeRequest(email: String?): UpgradePlanServiceabilityRequest {
        val currentPlan = UpgradePlanServiceabilityData()
        currentPlan.planName = plansData.currentPlanName ?: ""
        currentPlan.description = plansData.currentPlanDesc ?: ""
        currentPlan.fee = plansData.currentPlanRecurringFee

        val upgradePlan = UpgradePlanServiceabilityData()
        upgradePlan.planName = newPlan!!.planName ?: ""
        upgradePlan.description = newPlan!!.description ?: ""
        upgradePlan.fee = newPlan!!.fee


        return UpgradePlanServiceabilityRequest().apply {
            customerIdentifier = LoginStatePrefs.getCurrentUserId()
            emailAddress = email ?: tolAccountDetailsData.emailAddress
            name = tolAccountDetailsData.name
            mobile_number = tolAccountDetailsData.mobileNumber
            address = tolAccountDetailsData.newAddress
            this.current_plan = currentPlan
            this.upgrade_plan = upgradePlan
        }
    }

    /**
     * The current plan's fee here is the raw currentPlanPrice, not the formatted fee text used for
     * oldPlan. The service id and the three plan ids are read back from SettingsPrefs under the
     * same current user id that onOtherCardClick saved them for.
     */
    private fun getUpgradeRequestParcelable(email: String?): PlanUpgradeRequestData {
        val currentPlan = ToLPlanData(
            plansData.currentPlanName ?: "",
            plansData.currentPlanDesc ?: "",
            plansData.currentPlanPrice, "")


        return PlanUpgradeRequestData(LoginStatePrefs.getCurrentUserId(),
                email ?: tolAccountDetailsData.emailAddress,
                tolAccountDetailsData.name,
                tolAccountDetailsData.mobileNumber,
                tolAccountDetailsData.newAddress,currentPlan,  newPlan!!, SettingsPrefs.getServiceID(LoginStatePrefs.getCurrentUserId()), SettingsPrefs.getMPID(LoginStatePrefs.getCurrentUserId()), SettingsPrefs.getLPID(LoginStatePrefs.getCurrentUserId()), SettingsPrefs.getGUETTAID(LoginStatePrefs.getCurrentUserId()))
    }


    /**
     * For MIGRATION, plansData.isSchedule decides between booking a schedule and going straight to
     * the request summary. The summary path needs oldPlan, newPlan and the migration strings to be
     * non-null.
     */
    private fun showRequestSummaryPage() {
        if (plansData.isSchedule) {
            showSchedulePage()
        } else {
            startActivity(RequestSummaryActivity.newIntent(this,module,RequestSummaryActivityData(tolAccountDetailsData, oldPlan!!, newPlan!!, listOf(), gemaPath,landmark!!),contactPerson!!,contactNumber!!,psgcCode!!,isHouse,fromBTS,plansData))
        }
    }

    /**
     * If nothing was chosen yet, the current plan fills the schedule data, and newPlan ?: oldPlan
     * likewise makes the current plan the target.
     */
    private fun showSchedulePage() {
        val intent: Intent
        if (chooseScheduleForInstallationActivityData == null) {
            chooseScheduleForInstallationActivityData = useCurrentPlanData()
        }
        if (module == ServiceModule.MIGRATION.name) {
            // MIGRATION also forwards plansData and the migration extras so the schedule screen
            // can carry them onward.
            intent = ChooseScheduleForInstallationActivity.newIntent(this, chooseScheduleForInstallationActivityData!!, tolAccountDetailsData, oldPlan!!, newPlan
                    ?: oldPlan!!, gemaPath, landmark!!,module,plansData).apply {
                putExtra(EXTRA_CONTACT_NUMBER, contactNumber)
                putExtra(EXTRA_CONTACT_PERSON, contactPerson)
                putExtra(EXTRA_PSGC_CODE, psgcCode)
                putExtra(EXTRA_IS_HOUSE, isHouse)
                putExtra(EXTRA_BTS, fromBTS)
            }
        } else {
            intent = ChooseScheduleForInstallationActivity.newIntent(this, chooseScheduleForInstallationActivityData!!, tolAccountDetailsData, oldPlan!!, newPlan
                    ?:
            oldPlan!!, gemaPath, landmark!!,module).apply {
                // A picked row sends its own plan. Otherwise the current plan, converted by the
                // ChooseAvailablePlanData mapper, is sent.
                putExtra(
                    EXTRA_PLAN,
                    if(isOtherPlans) upgradePlanData!!.toPlanData() else  plansData.toPlanData())
            }
        }
        startActivity(intent)
    }
    /**
     * Copies the picked plan's fields into a new PlanData. A null addon list stays null, while a
     * non-null list is converted through getAddOn.
     */
    private fun UpgradePlanData.toPlanData(): PlanData {
        return PlanData().apply {
            this.mpid = this@toPlanData.mpid
            this.planName=this@toPlanData.planName
            this.planDesc = this@toPlanData.planDesc
            this.planType = this@toPlanData.planType
            this.price=this@toPlanData.price
            this.bandwidth=this@toPlanData.bandwidth
            this.allowance=this@toPlanData.allowance
            this.uom=this@toPlanData.uom
            this.baseUrl=this@toPlanData.baseUrl
            this.planImage=this@toPlanData.planImage
            this.addOnData=this@toPlanData.addon?.let { getAddOn(it) }
        }
    }
    /**
     * Maps the current plan into PlanData with no mpid or add-ons. The allowance is taken from
     * rawCurrentPlanDataAlloc rather than the combined price text.
     */
    private fun ChooseAvailablePlanData.toPlanData(): PlanData {
        return PlanData().apply {
            this.planName=currentPlanName
            this.planDesc=currentPlanDesc
            this.price=currentPlanPrice
            this.planTitle=currentPlanTitle
            this.speed=currentPlanSpeed
            this.speedDescription=currentPlanSpeedDesc
            this.allowance=rawCurrentPlanDataAlloc
            this.uom=currentPlanUom
        }
    }
    /**
     * Behaves exactly like the back key; the view argument is not read.
     */
    fun onClickOptionItemLeft(view: View) {
        onBackPressed()
    }

    /**
     * Each field is overwritten only when its extra is present, so absent extras keep the field
     * defaults.
     */
    private fun initDataForMigration() {
        if (intent.hasExtra(EXTRA_PSGC_CODE)) {
            psgcCode = intent.extras!!.getString(EXTRA_PSGC_CODE)
        }
        if (intent.hasExtra(EXTRA_IS_HOUSE)) {
            isHouse = intent.extras!!.getBoolean(EXTRA_IS_HOUSE)
        }
        if (intent.hasExtra(EXTRA_CONTACT_PERSON)) {
            contactPerson = intent.extras!!.getString(EXTRA_CONTACT_PERSON)
        }
        if (intent.hasExtra(EXTRA_CONTACT_NUMBER)) {
            contactNumber = intent.extras!!.getString(EXTRA_CONTACT_NUMBER)
        }
        if (intent.hasExtra(EXTRA_BTS)) {
            fromBTS = intent.extras!!.getBoolean(EXTRA_BTS)
        }
    }
    /**
     * Requires plansData.metaDate to be non-null, because of the !!. A null current plan name
     * becomes an empty string.
     */
    fun useCurrentPlanData(): ChooseScheduleForInstallationActivityData =
        ChooseScheduleForInstallationActivityData(plansData.metaDate!!, (plansData.currentPlanName ?: ""), plansData.currentPlanDesc, plansData.currentPlanRecurringFee)

    companion object {
        private const val EXTRA_AVAILABLE_PLAN_DATA = "EXTRA_AVAILABLE_PLANS"
        private const val EXTRA_ACCOUNT_DETAILS_DATA = "EXTRA_ACCOUNT_DETAILS_DATA"
        private const val EXTRA_GEMA_PATH = "EXTRA_GEMA_PATH"
        private const val EXTRA_MODULE = "EXTRA_MODULE"
        const val EXTRA_LANDMARK = "EXTRA_LANDMARK"
        const val EXTRA_PSGC_CODE = "EXTRA_PSGC_CODE"
        const val EXTRA_IS_HOUSE = "EXTRA_IS_HOUSE"
        const val EXTRA_CONTACT_NUMBER = "EXTRA_CONTACT_NUMBER"
        const val EXTRA_CONTACT_PERSON = "EXTRA_CONTACT_PERSON"
        const val EXTRA_BTS = "EXTRA_BTS"
        // The "email" key is both read from the prompt's result intent and written onto the
        // summary intent.
        private const val EXTRA_EMAIL = "email"
        private const val EXTRA_PLAN = "plan"
        private const val RESULT_EMAIL = 1

        @JvmStatic
        fun newIntent(context: Context, module: String, address: String, landmark: String, chooseAvailablePlanData: ChooseAvailablePlanData, path: GemaPath, contactPerson: String, contactNumber: String, psgcCode: String, isHouse: Boolean, fromBTS: Boolean): Intent {
            // Account data is loaded for the logged-in user at intent-building time. The email and
            // mobile nominations and the passed address go into ToLAccountDetailsData, which the
            // request builders later read.
            val accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())
            val tolAccountDetails = AccountDetailsHelper.createInstance(context, LoginStatePrefs.getCurrentUserId()).run {
                ToLAccountDetailsData(emailComplaintFullName, LoginStatePrefs.getCurrentUserId(), accountDetails.nominations.emailNomination.value, accountDetails.nominations.mobileNomination.value, address)
            }

            return Intent(context, ChooseAvailablePlanActivity::class.java).apply {
                putExtra(EXTRA_ACCOUNT_DETAILS_DATA, tolAccountDetails)
                putExtra(EXTRA_AVAILABLE_PLAN_DATA, chooseAvailablePlanData)
                putExtra(EXTRA_GEMA_PATH, path)
                putExtra(EXTRA_LANDMARK, landmark)
                putExtra(EXTRA_MODULE, module)
                putExtra(EXTRA_CONTACT_PERSON, contactPerson)
                putExtra(EXTRA_CONTACT_NUMBER, contactNumber)
                putExtra(EXTRA_PSGC_CODE, psgcCode)
                putExtra(EXTRA_IS_HOUSE, isHouse)
                putExtra(EXTRA_BTS, fromBTS)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result for RESULT_EMAIL continues, and a cancelled prompt leaves the
        // user on this screen. A result intent must come back, because of the !! on data.
        if(requestCode==RESULT_EMAIL && resultCode== Activity.RESULT_OK){
            val email = data!!.getStringExtra(EXTRA_EMAIL)
            proceedToReviewSummary(email)
        }
    }

}
