package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

/**
 *Member details carried in the "results" of a CompoolMemberDetailsResponse.
 */

data class CompoolMemberDetailsData(

        @SerializedName("parent_mobile")
        var parentMobile: String? = null,

        @SerializedName("promo")
        var promo: String? = null,

        @SerializedName("limit")
        var limit: String? = null,

        @SerializedName("data_usage")
        var data_usage: String? = null,

        @SerializedName("expiry")
        var expiry: String? = null,

        @SerializedName("affiliate_date")
        var formattedAffiliateDate: String? = null


)
