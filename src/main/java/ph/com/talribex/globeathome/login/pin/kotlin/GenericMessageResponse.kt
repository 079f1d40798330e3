/*
 * Gson-mapped reply with a message and an integer code.
 */
package ph.com.talribex.globeathome.login.pin.kotlin

import com.google.gson.annotations.SerializedName

/**
 * If the JSON has no code key, code is still 0.
 */
data class GenericMessageResponse(
    @SerializedName("message")
    val message: String,

    @SerializedName("code")
    val code: Int = 0
)
