/*
 * Holds one community member record as Gson reads it, with each snake_case JSON key mapped to a
 * property through SerializedName.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves its property null, or false
 * for hasCompoolData.
 */
data class ComPoolCommunityMember(
    @SerializedName("group_id")
    var groupId: String? = null,
    @SerializedName("parent_msisdn")
    var parentNumber: String? = null,
    @SerializedName("affiliate_date")
    var affiliateDate: String? = null,
    @SerializedName("withdrawal_date")
    var withdrawalDate: String? = null,
    @SerializedName("expiry_date")
    var expiryDate: String? = null,
    @SerializedName("has_compool_data")
    var hasCompoolData: Boolean = false
)
