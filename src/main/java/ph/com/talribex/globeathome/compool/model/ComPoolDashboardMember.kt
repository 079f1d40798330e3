/*
 * Describes one row of the dashboard member list: a member's number, nickname, affiliate date,
 * data limit and data consumed.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

/**
 * The limit and consumption are nullable strings, so a caller that compares them must handle null
 * and parse them first.
 */
data class ComPoolDashboardMember(
    @SerializedName(value = "mobile_number")
    var mobileNumber: String? = null,
    @SerializedName(value = "nickname")
    var nickname: String? = null,
    @SerializedName(value = "affiliate_date")
    var affiliateDate: String? = null,
    @SerializedName(value = "data_limit")
    var dataLimit: String? = null,
    @SerializedName(value = "data_consumed")
    var dataConsumed: String? = null)
