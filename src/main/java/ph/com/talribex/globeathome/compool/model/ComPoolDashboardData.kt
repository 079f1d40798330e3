/*
 * Carries the pool's dashboard totals and its member rows, as Gson fills them from
 * total_data_usage, total_data_usage_left, total_allocation and members.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

/**
 * The three totals are typed as String, so this class does no numeric parsing.
 */
data class ComPoolDashboardData(
    @SerializedName(value = "total_data_usage")
    var totalDataUsage: String,
    @SerializedName(value = "total_data_usage_left")
    var totalDataUsageLeft: String,
    @SerializedName(value = "total_allocation")
    var totalAllocation: String,
    @SerializedName(value = "members")
    var members: List<ComPoolDashboardMember> = arrayListOf()
)
