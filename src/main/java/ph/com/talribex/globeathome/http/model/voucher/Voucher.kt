/*
 * Holds one voucher record as Gson reads it from JSON. Each property is tied to its snake_case key
 * by @SerializedName and is nullable, so a key missing from the payload leaves that property null.
 */
package ph.com.talribex.globeathome.http.model.voucher

import com.google.gson.annotations.SerializedName

/**
 * Dates, status and type stay raw strings, so callers must parse them. The data class's equals,
 * hashCode and copy cover all fourteen properties.
 */
data class Voucher(
        @SerializedName("addon") val addon: Addon?,
        @SerializedName("category") val category: String?,
        @SerializedName("claimed_at") val claimedAt: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("content") val content: Content?,
        @SerializedName("expiration_date") val expirationDate: String?,
        @SerializedName("external_links") val externalLinks: ExternalLinks?,
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("sponsor") val sponsor: Sponsor?,
        @SerializedName("status") val status: String?,
        @SerializedName("subscribed_date") val subscribedDate: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("used_at") val usedAt: String?
)
