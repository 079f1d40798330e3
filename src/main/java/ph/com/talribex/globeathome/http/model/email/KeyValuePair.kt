package ph.com.talribex.globeathome.http.model.email

import com.google.gson.annotations.SerializedName
import codec.annotation.q_2

/**
 * Both annotations name the same keys; "values" holds a list, unlike RequestData's single value.
 */
data class KeyValuePair (
    @q_2("key")
    @SerializedName("key")
    var key: String,
    @q_2("values")
    @SerializedName("values")
    var values: MutableList<String> = mutableListOf()
)
