/*
 * Groups a RewardMessage, a Points tally and a status string, each nullable and filled by Gson
 * from its mapped key.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class RewardPromoTagData(
        @SerializedName("message")
        var message: RewardMessage? = null,

        @SerializedName("points")
        var points: Points? = null,


        @SerializedName("status")
        var status:String? = null
)
{


}
