/*
 * Pairs an untyped payload with an optional string tag, both defaulting to null.
 */
package ph.com.talribex.globeathome.http.model

data class ApiZipResponse(
        var data: Any? = null,
        var tag: String? = null
)
