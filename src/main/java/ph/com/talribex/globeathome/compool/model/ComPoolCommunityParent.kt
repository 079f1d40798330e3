/*
 * Holds the parent side of a community group as Gson reads it, with SerializedName mapping each
 * JSON key to a property.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

/**
 * A missing member_limit stays 0 and a missing has_compool_data stays false.
 */
data class ComPoolCommunityParent(
    @SerializedName("group_id")
    var groupID: String? = null,
    @SerializedName("member_limit")
    var memberLimit: Int = 0,
    @SerializedName("affiliate_date")
    var affiliateDate: String? = null,
    @SerializedName("expiry_date")
    var expiryDate: String? = null,
    @SerializedName("has_compool_data")
    var hasCompoolData: Boolean = false
)
