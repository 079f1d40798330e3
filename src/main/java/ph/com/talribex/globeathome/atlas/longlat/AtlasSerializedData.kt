/*
 * A mutable holder for the user's details and chosen location. Every field defaults to an empty
 * string, and the coordinates are kept as text.
 */
package ph.com.talribex.globeathome.atlas.longlat

data class AtlasSerializedData(
        var fname: String = "",
        var lname: String = "",
        var birtDate: String = "",
        var mobile: String = "",
        var email: String = "",
        var address: String = "",
        var longitude: String = "",
        var latitude: String = "",
        var campaignCode: String = ""
)
