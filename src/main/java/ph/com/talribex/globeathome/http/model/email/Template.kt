/*
 * Gson model pairing an optional category with its data entries, an empty list by default.
 */
package ph.com.talribex.globeathome.http.model.email

import com.google.gson.annotations.SerializedName

data class Template(@SerializedName("category") var category: String? = null,
               @SerializedName("data") var dataList: List<RequestData> = ArrayList())
