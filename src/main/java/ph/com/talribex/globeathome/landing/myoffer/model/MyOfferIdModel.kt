/*
 * Holds one offer record read from JSON by Gson, with each property bound to the key named in its
 * SerializedName annotation.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null, and
 * callers must check it before use. The snake-case keys updated_at and created_at and the
 * camel-case keys updatedAt and createdAt map to separate properties that are never merged, so one
 * pair may be null while the other is filled. Dates, units and validity stay raw strings. Because
 * id, alloc and price are Int, a fractional JSON number such as 12.5 in any of them makes parsing
 * fail.
 */
data class MyOfferIdModel(@SerializedName("id") val id: Int?,
                          @SerializedName("addonServiceId") val addonServiceId: String?,
                          @SerializedName("validityUom") val validityUom: String?,
                          @SerializedName("label") val label: String?,
                          @SerializedName("nfParam") val nfParam: String?,
                          @SerializedName("isDeleted") val isDeleted: Boolean?,
                          @SerializedName("addonDescription") val addonDescription: String?,
                          @SerializedName("serviceId") val serviceId: String?,
                          @SerializedName("updated_at") val updated_at: String?,
                          @SerializedName("created_at") val created_at: String?,
                          @SerializedName("keyword") val keyword: String?,
                          @SerializedName("validity") val validity: String?,
                          @SerializedName("addonKeyword") val addonKeyword: String?,
                          @SerializedName("addonAllocUom") val addonAllocUom: String?,
                          @SerializedName("createdAt") val createdAt: String?,
                          @SerializedName("name") val name: String?,
                          @SerializedName("updatedAt") val updatedAt: String?,
                          @SerializedName("alloc") val alloc: Int?,
                          @SerializedName("allocUom") val allocUom: String?,
                          @SerializedName("isActive") val isActive: Boolean?,
                          @SerializedName("startDate") val startDate: String?,
                          @SerializedName("addonNfParam") val addonNfParam: String?,
                          @SerializedName("price") val price: Int?,
                          @SerializedName("endDate") val endDate: String?,
                          @SerializedName("allocDescription") val allocDescription: String?)
