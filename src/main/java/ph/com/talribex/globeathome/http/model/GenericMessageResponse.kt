/*
 * Plain message-and-code response; the code is 0 unless given at construction.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class GenericMessageResponse(
        @SerializedName("message")
        val message: String,
        @SerializedName("code")
        val code: Int = 0
)
