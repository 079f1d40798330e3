/*
 * Gson-mapped title and subtitle pair; the JSON key subtitle fills subTitle.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class RewardMessage(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subTitle: String? = null) {
}
