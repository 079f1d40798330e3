/*
 * Gson request body for a work order, carrying the customer identifier, account number, a
 * send-copy flag (false by default) and a mutable list of data entries that callers can add to.
 */
package ph.com.talribex.globeathome.http.model.email

import com.google.gson.annotations.SerializedName

data class WorkOrderRequest(@SerializedName("customer_identifier") var customerIdentifier: String? = null,
                                 @SerializedName("send_copy") var sendCopy: Boolean = false,
                                 @SerializedName("data") var dataList: MutableList<RequestData> = ArrayList(),
                                 @SerializedName("account_number") var accountNumber: String? = null)
