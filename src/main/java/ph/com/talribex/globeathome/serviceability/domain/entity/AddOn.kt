/*
 * Holds one add-on's title, label, asset, FAQ label and link, and tag as nullable strings that
 * Gson fills by JSON key, and is Serializable.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddOn(
    @SerializedName("title") val title: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("asset") val asset: String?,
    @SerializedName("faq_label") val faqLabel: String?,
    @SerializedName("faq_link") val faqLink: String?,
    @SerializedName("tag") val tag: String?
): Serializable
