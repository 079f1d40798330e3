/*
 * Holds the results body of an available-plans reply. It pairs the current plan, and a flag for
 * whether that plan is still available, with a list of other plans.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * creditLimit, netConn and sid are declared nullable; every other field is declared non-null.
 */
data class AvailablePlansResults(
    @SerializedName("message")
    val message: String,
    @SerializedName("is_current_plan_available")
    val isCurrentPlanAvailable: Boolean,
    @SerializedName("current_plan")
    val currentPlan: AvailablePlanData,
    @SerializedName("other_available_plans")
    val otherAvailablePlans: List<AvailablePlanData>,
    @SerializedName("credit_limit")
    val creditLimit: String?,
    @SerializedName("is_schedule")
    val isSchedule: Boolean,
    @SerializedName("netconn")
    val netConn: String?,
    @SerializedName("sid")
    val sid: String?

)
