/*
 * Shows a postpaid bill's amount due and lets the user pay either that amount or a typed other
 * amount before moving on to payment options. The fragment creates a BillDetailsPresenter in
 * onCreateView, attaches itself as its BillDetailsView and detaches it in onDestroyView. In
 * onViewCreated it observes the presenter's LiveData fields to fill the screen, and forwards
 * radio, text and button events back to the presenter. The view callbacks hide the progress
 * dialog, show errors, open email PIN verification or launch PaymentOptionsActivity. After a
 * successful verification, account details are reloaded and the payment choice runs again.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.fragment_bill_details.*

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.custom.view.dialogs.CustomErrorDialog
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.BaseResponse
import ph.com.talribex.globeathome.http.model.PaymentDetailsData
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity.PaymentOptionsActivity
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.BillDetailsPresenter
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view.BillDetailsView
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

class BillDetailsFragment : Fragment(), BillDetailsView {
    private lateinit var progressDialogHelper: ProgressDialogHelper
    private lateinit var presenter: BillDetailsPresenter
    /**
     * Set only when the host activity implements OnShowPaymentOptionsListener; it stays null
     * otherwise.
     */
    private var onShowPaymentOptionsListener: OnShowPaymentOptionsListener? = null

    companion object {
        const val TAG = "BillDetailsFragment"
        const val PAYMENT_CUSTOM_ERROR = "BILL_UNAVAILABLE"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1003 is the request code used when starting the email PIN verification
        when (requestCode) {
            1003 -> {
                when (resultCode) {
                    // Any other result code, such as a cancelled verification, leaves the screen
                    // as it is.
                    Activity.RESULT_OK -> {
                        // Reads the locally stored account details for the logged-in user so the
                        // presenter works with the data as it stands after verification, then
                        // choosePaymentOption runs again.
                        val currentUserId = LoginStatePrefs.getCurrentUserId()
                        val accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance()
                        val accountDetailsData = accountDetailsDao.getAccountDetails(currentUserId)
                        presenter.updateAccountDetailsData(accountDetailsData)
                        presenter.choosePaymentOption()
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnShowPaymentOptionsListener) {
            onShowPaymentOptionsListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity!! throws if the fragment is not attached; a recreated view gets a fresh helper
        // and presenter.
        progressDialogHelper = ProgressDialogHelper(activity!!)
        presenter = BillDetailsPresenter.create(activity!!)
        // Attached here and detached in onDestroyView, so presenter callbacks only reach this
        // fragment while its view exists.
        presenter.onAttachedView(this)
        return inflater.inflate(R.layout.fragment_bill_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches before the helper is destroyed so no callback can use the dialog afterwards.
        presenter.onDettachedView()
        progressDialogHelper.onDestroy()
    }

    override fun onShowCustomError(baseResponse: BaseResponse) {
        progressDialogHelper.hide()
        // Logs a load-error analytics event for the amount due before the dialog appears.
        PostAnalyticsManager.logAnalytics(
            "",
            EventCategory.INAPP_EVENT,
            AnalyticsDictionary.CUSTOM_ERROR_AMOUNT_DUE,
            ActionEvent.VIEW_LOAD_ERROR,
            context!!
        )
        // The dialog's message is the generic try-again text; the server's baseResponse is passed
        // along with it.
        DialogUtils.showCustomErrorDialog(
            context,
            fragmentManager,
            CustomErrorDialog.CustomErrorDialogDetails(
                context!!.resources.getString(R.string.please_try_again_later),
                null,
                null,
                null,
                baseResponse
            )
        )
    }

    override fun onShowEmailVerificationPage(email: String) {
        val accountVerificationIntent = Intent(context, AccountPinVerificationActivity::class.java)
            .apply {
                putExtra("extra_email", email)
            }
        // The address travels under the extra_email key, and the result returns to
        // onActivityResult.
        startActivityForResult(accountVerificationIntent, 1003)
    }

    override fun onShowErrorMessage() {
        progressDialogHelper.hide()
    }

    override fun onShowPaymentOptions(amountDue: String, otherAmountDue: String) {
        // Example: with amountDue "1,500.00", otherAmountDue "500.00" and the other-amount option
        // checked, the payment screen opens with "500.00".
        var amount = amountDue
        if (rb_other_amount.isChecked) {
            amount = otherAmountDue
        }
        PaymentOptionsActivity.startActivity(activity!!, amount)
    }

    override fun onUpdateScreen(accountDetailsData: AccountDetailsData, paymentDetailsData: PaymentDetailsData) {
        // Hides the progress dialog shown by refreshScreen before handing the loaded data to the
        // presenter.
        progressDialogHelper.hide()
        presenter.addMissingDetails(activity!!, accountDetailsData, paymentDetailsData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field starts at "0.00", and the other-amount group stays hidden until
        // rb_other_amount is clicked.
        initAmount(et_amount)
        group_other_amount.visibility = View.GONE
        // Each edit is parsed in onTextChanged, then afterTextChanged asks the presenter to
        // validate the result.
        et_amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.verifyUserInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Detached while the presenter parses the input so updates to the field don't re-enter here
                et_amount.removeTextChangedListener(this)
                presenter.parseOtherAmount(s.toString())
                et_amount.addTextChangedListener(this)
            }
        })
        // The two radio buttons are kept exclusive by hand, with each click clearing the other
        // one. Paying the amount due enables Next directly.
        rb_amount_due.setOnClickListener {
            rb_other_amount.isChecked = false
            group_other_amount.visibility = View.GONE
            tv_min_payment_msg.visibility = View.GONE
            presenter.enableBtnNext()
        }
        // Unlike the amount-due option, this option validates the typed value before Next can be
        // enabled.
        rb_other_amount.setOnClickListener {
            rb_amount_due.isChecked = false
            group_other_amount.visibility = View.VISIBLE
            tv_min_payment_msg.visibility = View.VISIBLE
            presenter.verifyUserInput()
        }
        btn_next.setOnClickListener {
            PostAnalyticsManager.saveBtnClick(
                AnalyticsDictionary.PAYMENT_DETAILS_BTN_NEXT,
                activity!!
            )
            presenter.choosePaymentOption()
        }
        // viewLifecycleOwner ends the observers with the view rather than with the fragment. This
        // local name hides the fragment's activity property for the rest of the method.
        val activity: LifecycleOwner = viewLifecycleOwner
        presenter.username.observe(activity, Observer {
            view.findViewById<TextView>(R.id.tv_username).text = it
        })
        presenter.accountNum.observe(activity, Observer {
            view.findViewById<TextView>(R.id.tv_account_num).text = it
        })
        // The avatar can arrive as a path or as a drawable. Both load into iv_photo with disk and
        // memory caching off, so a changed photo at the same path is not served from cache.
        presenter.avatarPath.observe(activity, Observer {
            Glide.with(context!!)
                .load(it)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .into(iv_photo)
        })
        presenter.avatarDrawable.observe(activity, Observer {
            Glide.with(context!!)
                .load(it)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .into(iv_photo)
        })
        presenter.amountDue.observe(activity, Observer {
            view.findViewById<TextView>(R.id.tv_amount_due).text = it
        })
        presenter.amountDueDate.observe(activity, Observer {
            view.findViewById<TextView>(R.id.tv_amount_due_date).text = it
        })
        presenter.otherAmountDue.observe(activity, Observer {
            // it!! throws if null is posted; the cursor is then moved past the last character.
            et_amount.setText(it!!.toEditable())
            et_amount.setSelection(it.length)
        })
        presenter.isBtnNextEnabled.observe(activity, Observer {
            // A null value counts as disabled.
            btn_next.isEnabled = it == true
        })
        presenter.showErrorMessage().observe(activity, Observer {
            // A null value hides the message.
            tv_min_payment_msg.visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    private fun initAmount(et_amount: EditText) {
        et_amount.setText("0.00".toEditable())
        // 4 is the length of "0.00", which puts the cursor after the last digit.
        et_amount.setSelection(4)
    }

    fun refreshScreen() {
        // The progress dialog is hidden again by onUpdateScreen, onShowErrorMessage or
        // onShowCustomError.
        progressDialogHelper.show()
        presenter.refreshScreen()
    }

    /**
     * A host activity implements this interface to be picked up in onAttach.
     */
    interface OnShowPaymentOptionsListener {
        fun onShowPaymentOptions()
    }
}
