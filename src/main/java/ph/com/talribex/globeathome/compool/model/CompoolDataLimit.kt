/*
 * Gson maps the JSON "code" and "message" fields onto two nullable strings.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

data class CompoolDataLimit(

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("message")
    var message: String? = null


)
