package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment

import android.text.Editable

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
