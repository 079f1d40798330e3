/*
 * Optional image, heading and description read from JSON; being Serializable lets instances go
 * through Java object serialization, and only image is mutable.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomMessage(
        @SerializedName("image") var image: String?,
        @SerializedName("heading") val heading: String?,
        @SerializedName("description") val description: String?
) : Serializable
