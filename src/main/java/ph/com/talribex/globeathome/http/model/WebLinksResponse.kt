/*
 * Holds the reply's results object as a string-to-string map, which is empty by default.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName

data class WebLinksResponse (
    @SerializedName("results")
    var results: HashMap<String, String> = HashMap()
)
