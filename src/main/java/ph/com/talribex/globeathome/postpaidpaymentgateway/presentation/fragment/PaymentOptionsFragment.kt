package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.adyen.checkout.core.PaymentReference

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.CustomErrorDialog
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.http.model.BaseResponse
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity.InAppGCashBrowserActivity
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity.PayViaCardActivity
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.PaymentOptionsFragmentPresenter
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.view.PaymentOptionsView
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

/**
 * Lists the ways to pay the bill (card, GCash) for the amount it was created with. Card opens the
 * Adyen card form once a payment session is ready; GCash opens its checkout page in the app.
 */
class PaymentOptionsFragment : Fragment(), PaymentOptionsView {

    companion object {
        private const val ARGUMENT_AMOUNT_DUE = "ARGUMENT_AMOUNT_DUE"

        fun create(amountDue: String?): PaymentOptionsFragment {
            val fragment = PaymentOptionsFragment()
            fragment.arguments = Bundle().apply { putString(ARGUMENT_AMOUNT_DUE, amountDue) }
            return fragment
        }
    }

    private lateinit var presenter: PaymentOptionsFragmentPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val customerId = LoginStatePrefs.getCurrentUserId()
        val accountNumber = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(customerId).accountNumber ?: customerId
        // A missing amount is sent as zero. The gateway casts this context to an Activity.
        val amountDue = arguments?.getString(ARGUMENT_AMOUNT_DUE) ?: "0"
        presenter = PaymentOptionsFragmentPresenter(requireActivity(), customerId, accountNumber, amountDue)
        presenter.onAttachedView(this)
        return inflater.inflate(R.layout.fragment_payment_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PaymentOptionsRecyclerViewAdapter()
        adapter.updatePaymentOptionsList(listOf(
                PaymentOptionModelview(getString(R.string.pay_via_credit_or_debit_card), "ic_payment_option_card"),
                PaymentOptionModelview(getString(R.string.gcash_checkout_title), "ic_payment_option_gcash")))
        adapter.onSetItemViewClickListener(object : PaymentOptionsRecyclerViewAdapter.ViewHolder.OnItemViewClickLister {
            override fun onItemViewClick(data: PaymentOptionModelview, viewHolder: PaymentOptionsRecyclerViewAdapter.ViewHolder) {
                if (viewHolder.adapterPosition == 0) presenter.payWithCard() else presenter.payWithGCash()
            }
        })
        view.findViewById<RecyclerView>(R.id.rv_payment_options).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDettachedView()
    }

    override fun onPresentPaymentForm(paymentReference: PaymentReference, paymentAmount: String) {
        PayViaCardActivity.startActivity(requireActivity(), paymentReference, paymentAmount)
    }

    override fun onShowCustomError(baseResponse: BaseResponse, paymentAmount: String) {
        DialogUtils.showCustomErrorDialog(
            context,
            fragmentManager,
            CustomErrorDialog.CustomErrorDialogDetails(
                requireContext().resources.getString(R.string.please_try_again_later),
                null,
                null,
                null,
                baseResponse
            )
        )
    }

    override fun onShowGCashInAppWebView(webViewUrl: String) {
        val intent = Intent(requireContext(), InAppGCashBrowserActivity::class.java)
        intent.putExtra(InAppGCashBrowserActivity.EXTRA_TITLE, getString(R.string.gcash_checkout_title))
        intent.putExtra(InAppGCashBrowserActivity.EXTRA_URL, webViewUrl)
        startActivity(intent)
    }

    override fun onShowNetworkError() {
        DialogUtils.showNetworkError(context, fragmentManager)
    }

    override fun onShowRequestError() {
        DialogUtils.showRequestError(context, fragmentManager)
    }
}
