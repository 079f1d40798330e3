/*
 * Pairs one key with a list of string values, named the same for JSON and multipart.
 */
package ph.com.talribex.globeathome.http.model.email

import com.google.gson.annotations.SerializedName
import retrofit2.http.Part

data class KeyValuePair (
    @Part("key")
    @SerializedName("key")
    var key: String,
    @Part("values")
    @SerializedName("values")
    var values: MutableList<String> = mutableListOf()
)
