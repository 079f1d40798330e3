/*
 * Shows one pool member's details screen. It reads the member and group from JSON intent extras,
 * asks the view model for the member's usage, and renders each result the view model posts through
 * the action LiveData that this activity observes. A successful details load fills the screen and
 * then builds the data limit choices that the picker dialog later offers; picking one sends it
 * back through the view model. Removing a member goes through a yes/no dialog, and success closes
 * the screen.
 */
package ph.com.talribex.globeathome.compool

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import kotlinx.android.synthetic.main.dialog_compool_datalimit.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.compool.model.ComPoolCommunityMember
import ph.com.talribex.globeathome.compool.model.ComPoolCommunityParent
import ph.com.talribex.globeathome.compool.model.ComPoolDashboardData
import ph.com.talribex.globeathome.compool.model.ComPoolDashboardMember
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.dialogs.SimpleDialogV3
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.databinding.ActivityCompoolMemberDetailsBinding
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.model.compool.MemberRemoveRequest
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.utils.DateUtils
import ph.com.talribex.globeathome.utils.TextUtils

/**
 * Acts both as the observer of the view model's actions and as the handler of the screen's events,
 * so request results and button clicks all meet in this class.
 */
class CompoolMemberDetailsActivity : AppCompatActivity(), Observer<CompoolMemberDetailsAction>, CompoolMemberDetailsEvent {

    private lateinit var viewModel: CompoolMemberDetailsViewModel
    private lateinit var binding: ActivityCompoolMemberDetailsBinding
    private var progressDialog : ProgressDialogHelper? = null

    /**
     * Passed to the view model factory in onCreate, so the view model's subscriptions are
     * collected in this one container.
     */
    private val disposable = CompositeDisposable()

    //intent extra
    //when member item from the list is click, populate the object data to this extras
    private var compoolDashboardMember =ComPoolDashboardMember("","","","")
    private var mCompoolCommunityMember = ComPoolCommunityMember("","","")
    private var mCompoolCommunityParent = ComPoolCommunityParent("",3,"")
    private var mCompoolDashboardData : ComPoolDashboardData? = null

    /**
     * Limit choices as label and value pairs. onsetupDataLimitValue fills it, the picker shows the
     * labels, and the selected pair is passed whole to updateDataLimit.
     */
    private var dLimit : MutableList<Pair<String, String>> = mutableListOf()

    private fun onsetupDataLimitValue() {
        val consumedValue =  viewModel.consumed.replace("GB", "").trim().toDouble()
        // Stays 0 when the extra is missing. That falls into the first removal branch below and
        // leaves at most the 1 GB choice.
        var capValue = 0.0
        if (intent.hasExtra(EXTRA_COMPOOL_TOTAL_DATA_USAGE)) {
            val value = intent.getStringExtra(EXTRA_COMPOOL_TOTAL_DATA_USAGE)!!
            // A total ending in TB, in any letter case, gets a cap large enough that no removal
            // branch below applies.
            if (value.endsWith("TB", true)) {
                capValue = 100000000000000000.0
            } else {
                capValue = value.replace("GB", "").trim().toDouble()
            }
        }

        // Each value is the label's GB count times the 1 GB value; for example, 3 GB gives 3 ×
        // 1048576 = 3145728.
        val OneGigapair = Pair("1 GB", "1048576")
        val ThreeGigapair = Pair("3 GB", "3145728")
        val FiveGigapair = Pair("5 GB", "5242880")
        val TenGigapair = Pair("10 GB", "10485760")

        // Only the first matching branch runs. For example, 2.5 consumed skips the first two
        // branches and adds 3, 5 and 10 GB. Exactly 3 also lands in the third branch, so 3 GB is
        // still offered.
        when {
            consumedValue > 5 -> {
                dLimit.add(TenGigapair)
            }
            consumedValue > 3 -> {
                dLimit.add(FiveGigapair)
                dLimit.add(TenGigapair)
            }
            consumedValue > 1 -> {
                dLimit.add(ThreeGigapair)
                dLimit.add(FiveGigapair)
                dLimit.add(TenGigapair)
            }
            else -> {
                dLimit.add(OneGigapair)
                dLimit.add(ThreeGigapair)
                dLimit.add(FiveGigapair)
                dLimit.add(TenGigapair)
            }
        }

        when {
            // Continuing the example, a total of 4 fails the first test and matches the second,
            // which removes 5 and 10 GB and leaves only 3 GB. Pairs are matched by equality, and
            // removing a pair that was never added changes nothing.
            capValue < 3 -> {
                dLimit.remove(ThreeGigapair)
                dLimit.remove(FiveGigapair)
                dLimit.remove(TenGigapair)
            }
            capValue < 5 -> {
                dLimit.remove(FiveGigapair)
                dLimit.remove(TenGigapair)
            }
            capValue < 10 -> {
                dLimit.remove(TenGigapair)
            }
        }

    }


    /**
     * Built once, on the first show, so the picker labels come from dLimit as it is at that
     * moment. Back presses and outside touches can't close it; only its two buttons dismiss it.
     */
    private val dataLimitDialog: Dialog by lazy {
        Dialog(this).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.dialog_compool_datalimit)

            // The dialog is only shown when dLimit has at least one entry, so the max value set
            // here is never below the min of 0.
            nplimit.displayedValues = dLimit.map { it.first }.toTypedArray()
            nplimit.minValue = 0
            nplimit.maxValue = nplimit.displayedValues.size - 1
            nplimit.wrapSelectorWheel = false

            // The picker index maps straight into dLimit because the labels were built from the
            // same list in the same order. The dialog is dismissed before the progress dialog
            // appears.
            tvPositive.setOnThrottleClickListener {
                dismiss()
                progressDialog?.show()
                viewModel.updateDataLimit(dLimit[nplimit.value])
                PostAnalyticsManager.logAnalytics(dLimit[nplimit.value].first, EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_DATA_LIMIT_VALUE, ActionEvent.BTN_CLICK, this@CompoolMemberDetailsActivity)
                PostAnalyticsManager.logAnalytics("", EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_DATA_LIMIT_APPLY, ActionEvent.BTN_CLICK, this@CompoolMemberDetailsActivity)
            }

            tvNegative.setOnThrottleClickListener {
                PostAnalyticsManager.logAnalytics("", EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_DATA_LIMIT_CANCEL, ActionEvent.BTN_CLICK, this@CompoolMemberDetailsActivity)
                dismiss()
            }
        }
    }

    /**
     * Hides the progress dialog first, whatever the action, so every outcome ends the spinner
     * shown before a request.
     */
    override fun onChanged(action: CompoolMemberDetailsAction?) {
        progressDialog?.hide()
        when (action) {

            is CompoolMemberDetailsAction.MemberRemoveSuccess -> {
                finish()
            }

            is CompoolMemberDetailsAction.ErrorRemovingMember -> {
                DialogUtils.showRequestError(this@CompoolMemberDetailsActivity, supportFragmentManager)
            }

            is CompoolMemberDetailsAction.SuccessGetMemberDetails -> {
                progressDialog?.hide()
                with(viewModel) {
                    // Stores the response on the view model before anything reads it. limit and
                    // data_usage are asserted non-null, so a reply missing either throws here.
                    limit = action.compoolMemberDetailsData.limit!!
                    affiliateDate = action.compoolMemberDetailsData.formattedAffiliateDate
                    consumed = action.compoolMemberDetailsData.data_usage!!
                    // The meta date is parsed with an ISO pattern ending in a literal Z, then
                    // reformatted for the "As of" label.
                    val asOfTime = DateUtils.getEpochTime(action.meta.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    val formattedAsOf = DateUtils.getDate(asOfTime)
                    asOfDate = "As of $formattedAsOf"
                    onPopulateMemberDetails(nickname, number, affiliateDate, asOfDate, consumed, limit)
                    // The limit choices depend on consumed, so they are built only after consumed
                    // is set above.
                    onsetupDataLimitValue()
                }
            }
            is CompoolMemberDetailsAction.ErrorGetMemberDetails -> {
                progressDialog?.hide()
                with(viewModel) {
                    // Fills the screen from whatever the view model already holds, such as the
                    // nickname and number set in onCreate.
                    onPopulateMemberDetails(nickname, number, affiliateDate, asOfDate, consumed, limit)
                }
                DialogUtils.showRequestError(this, supportFragmentManager)
            }

            is CompoolMemberDetailsAction.UpdateDataLimit -> {
                // A label already ending in "limit" is shown as it is; any other label gets the
                // suffix, so "5 GB" becomes "5 GB DATA LIMIT".
                viewModel.limit = action.value
                binding.txtDataLimit.text =
                    if (viewModel.limit!!.toLowerCase(Locale.ENGLISH).endsWith("limit",true)) viewModel.limit
                    else "${viewModel.limit} DATA LIMIT"

            }
            is CompoolMemberDetailsAction.ErrorDataLimitUpdate -> {
                // A network failure gets its own dialog. A missing throwable or any other error
                // gets the generic request error.
                if (action.throwable != null && ResponseUtil.isNetworkError(action.throwable)){
                    DialogUtils.showNetworkError(this, supportFragmentManager)
                }else{
                    DialogUtils.showRequestError(this, supportFragmentManager)
                }
            }

            else -> {}
        }
    }

    /**
     * Order matters here. The view model and binding exist before the extras are read, the extras
     * are parsed before the details request because it needs the member's mobile number, and the
     * observer is attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, CompoolMemberDetailsViewModelFactory(this, disposable)).get(CompoolMemberDetailsViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compool_member_details)
        progressDialog = ProgressDialogHelper(this)

        //initialize values
        if (intent.hasExtra(EXTRA_COMPOOL_DASHBOARD_MEMBER)) {
            // Each extra is the model as JSON text. A missing extra keeps the empty default from
            // its field.
            compoolDashboardMember = Gson().fromJson(intent.getStringExtra(EXTRA_COMPOOL_DASHBOARD_MEMBER), ComPoolDashboardMember::class.java)
        }
        if (intent.hasExtra(EXTRA_COMPOOL_COMMUNITY_PARENT)) {
            mCompoolCommunityParent = Gson().fromJson(intent.getStringExtra(EXTRA_COMPOOL_COMMUNITY_PARENT), ComPoolCommunityParent::class.java)
        }
        if (intent.hasExtra(EXTRA_COMPOOL_COMMUNITY_MEMBER)) {
            mCompoolCommunityMember = Gson().fromJson(intent.getStringExtra(EXTRA_COMPOOL_COMMUNITY_MEMBER), ComPoolCommunityMember::class.java)
        }
        if (intent.hasExtra(EXTRA_COMPOOL_DASHBOARD_DATA)) {
            mCompoolDashboardData = Gson().fromJson(intent.getStringExtra(EXTRA_COMPOOL_DASHBOARD_DATA), ComPoolDashboardData::class.java)
        }

        binding.btnManageDataLimit.setOnClickListener {
            onManageDataLimitClick()
            PostAnalyticsManager.logAnalytics("", EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_MEMBER_DATA_LIMIT, ActionEvent.BTN_CLICK, this@CompoolMemberDetailsActivity)
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        //start member details api request
        onStartGetMemberDetails(compoolDashboardMember.mobileNumber!!)

        viewModel.nickname = compoolDashboardMember.nickname!!
        viewModel.number = compoolDashboardMember.mobileNumber

        //parent disabled buttons
        if (compoolDashboardMember != null && viewModel.isUserParent(compoolDashboardMember)) {
            // When the view model reports this member as the parent, both action buttons are
            // hidden but keep their space, and the remove button gets no click handler.
            binding.btnManageDataLimit.visibility = View.INVISIBLE
            binding.btnRemoveMember.visibility = View.INVISIBLE
        } else {
            binding.btnRemoveMember.setOnThrottleClickListener {
                // Builds the request from the logged-in user's id, the member's number and the
                // group id from the parent extra. Confirmation is then asked before the removal
                // starts.
                onRemoveMemberClick(MemberRemoveRequest(LoginStatePrefs.getCurrentUserId(), compoolDashboardMember.mobileNumber!!, mCompoolCommunityParent.groupID!!))
                PostAnalyticsManager.logAnalytics("", EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_MEMBER_REMOVE, ActionEvent.BTN_CLICK, this@CompoolMemberDetailsActivity)
            }
        }

        // LiveData delivers posted actions once this activity is at least started, so the result
        // of the request begun above still reaches onChanged.
        viewModel.action.observe(this, this)
    }

    override fun onManageDataLimitClick() {
        // Shows a notice instead of the picker when there is nothing to choose, or when the only
        // choice, with spaces removed, equals the consumed text. For example, consumed "3GB" with
        // a total of 4 leaves only "3 GB", and the two compare equal as "3GB".
        if (dLimit.size == 0 || (dLimit.size == 1 && dLimit[0].first.replace(" ","") == viewModel.consumed )) {
            SimpleDialogV3.newInstance(supportFragmentManager)
                .showDialog("Your remaining data is below member limits.", null,"", null,getString(R.string.ok), null,false)
        } else {
            dataLimitDialog.show()
            PostAnalyticsManager.logAnalytics("", EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_DATA_LIMIT, ActionEvent.VIEW_LOAD, this@CompoolMemberDetailsActivity)
        }
    }


    /**
     * limit is asserted non-null and gets the same "DATA LIMIT" suffix rule as the UpdateDataLimit
     * branch. An empty or null affiliate date hides the date row.
     */
    override fun onPopulateMemberDetails(nickname: String?, number: String?, affiliateDate: String?, asOfDate: String?, consumed: String?, limit: String?) {
        binding.txtNickname.text = nickname
        binding.txtConsumption.text = consumed
        binding.txtUsageAsOf.text = asOfDate
        binding.txtDataLimit.text =
            if (limit!!.toLowerCase(Locale.ENGLISH).endsWith("limit",true)) limit
            else "$limit DATA LIMIT"

        binding.txtNumber.text = TextUtils.getFormattedMobileNumberWithDash(number)
        if (!affiliateDate.isNullOrEmpty()) {
            binding.txtDateAdded.text = String.format("Date added $affiliateDate")
        } else {
            binding.txtDateAdded.visibility = View.GONE
        }
    }

    /**
     * The removal starts only from the Yes button's listener; the No button carries no listener.
     */
    override fun onRemoveMemberClick(memberRemoveRequest: MemberRemoveRequest) {
        SimpleDialogV3.newInstance(supportFragmentManager)
            .showDialog("Are you sure you want to remove ${viewModel.nickname}?", null, getString(R.string.yes), DialogOnClickListener {
                onStartRemoveMember(memberRemoveRequest)
            }, getString(R.string.no), null,false)

    }

    override fun onResume() {
        super.onResume()
        PostAnalyticsManager.logAnalytics("", EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_MEMBER_DETAIL, ActionEvent.VIEW_LOAD, this)
    }

    override fun onStartGetMemberDetails(msisdn: String) {
        // The spinner stays up until onChanged receives the next action, which hides it.
        progressDialog?.show()
        viewModel.getMemberDetails(this, msisdn)
    }

    override fun onStartRemoveMember(memberRemoveRequest: MemberRemoveRequest) {
        // A MemberRemoveSuccess action then closes the screen, while an ErrorRemovingMember action
        // keeps it open with an error dialog.
        progressDialog?.show()
        viewModel.removeMember(memberRemoveRequest)
    }

    companion object {
        /**
         * Keys for the extras read in onCreate and onsetupDataLimitValue. The member, parent,
         * community member and dashboard extras hold JSON text, and the total usage text is parsed
         * as GB unless it ends in TB.
         */
        const val EXTRA_COMPOOL_TOTAL_DATA_USAGE = "EXTRA_COMPOOL_TOTAL_DATA_USAGE"
        const val EXTRA_COMPOOL_DASHBOARD_MEMBER = "extra_compool_dashboard_member"
        const val EXTRA_COMPOOL_COMMUNITY_PARENT = "extra_compool_community_parent"
        const val EXTRA_COMPOOL_COMMUNITY_MEMBER = "extra_compool_community_member"
        const val EXTRA_COMPOOL_DASHBOARD_DATA = "extra_compool_dashboard_data"
    }

}
