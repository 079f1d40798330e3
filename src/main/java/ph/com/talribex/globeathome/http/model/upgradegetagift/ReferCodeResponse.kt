/*
 * Holds the referral code string the server returns under "code".
 */
package ph.com.talribex.globeathome.http.model.upgradegetagift

import com.google.gson.annotations.SerializedName

data class ReferCodeResponse(
    @SerializedName("code") val code: String?
)
