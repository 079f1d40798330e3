/*
 * Gson request body for a send-email call, pairing the customer's address and coordinates with the
 * old and new plan, the schedules and a send_copy flag.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

data class SendEmailRequest (
    @SerializedName("customer_identifier")
    val customerId: String,
    @SerializedName("servicability_id")
    val servicebilityId: String?,
    @SerializedName("address")
    val address: String,
    @SerializedName("email_address")
    val email_address: String,
    @SerializedName("landmark")
    val landmark: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("long")
    val long: Double,
    @SerializedName("old_plan")
    val oldPlan: ToLPlanData,
    @SerializedName("new_plan")
    val newPlan: ToLPlanData,
    @SerializedName("schedules")
    val schedules: List<ToLScheduleData>,
    @SerializedName("send_copy")
    val send_copy:Boolean
)
