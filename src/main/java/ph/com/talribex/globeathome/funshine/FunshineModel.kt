/*
 * Holds one Funshine record parsed by Gson, with each property mapped to the JSON key of the same
 * name. Nullable types mark keys that may be absent or null; fu_id, customer_identifier, gift_set,
 * total and is_finished are declared non-null.
 */
package ph.com.talribex.globeathome.funshine

import com.google.gson.annotations.SerializedName

data class FunshineModel (
    @SerializedName("fu_id")
    val fu_id: Int,
    @SerializedName("customer_identifier")
    val customer_identifier: String,
    @SerializedName("day")
    val day: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("gift_set")
    val gift_set: Int,
    @SerializedName("page")
    val page: String?,
    @SerializedName("total")
    val total: Int,
    @SerializedName("updated_date")
    val updated_date: String?,
    @SerializedName("is_finished")
    val is_finished: Boolean
)
