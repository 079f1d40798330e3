/*
 * One Gson-mapped progress_bar entry; count and frequency have no defaults, so Kotlin callers must
 * supply both.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class ProgressBar(
        @SerializedName("promo_code")
        var promoCode: String? = null,
        @SerializedName("count")
        var count: Int,
        @SerializedName("frequency")
        var frequency: Int
)
