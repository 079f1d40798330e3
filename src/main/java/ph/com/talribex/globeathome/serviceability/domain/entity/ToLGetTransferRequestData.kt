/*
 * A pending transfer request as the server returns it; every field is a nullable String, so dates
 * and schedules stay unparsed text.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

data class ToLGetTransferRequestData(
    @SerializedName("old_plan")
    val old_Plan:String?,
    @SerializedName("new_plan")
    val new_Plan:String?,

    @SerializedName("oldPlan")
    val oldPlan:String?,
    @SerializedName("newPlan")
    val newPlan:String?,
    val schedules:String?,
    val address: String?,
    val status:String?,
    val sid: String?,
    val mobileNumber:String?,
    val accountNumber:String?,
    val createdAt:String?,
    val updatedAt:String?
)
