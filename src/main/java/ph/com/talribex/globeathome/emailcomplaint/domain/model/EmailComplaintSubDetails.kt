/*
 * Describes one form field of an email complaint template, read by Gson under the JSON keys named
 * in each annotation.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is read-only, so a changed field needs copy(); content is the only nullable
 * property and stays null when the payload leaves it out.
 */
data class EmailComplaintSubDetails(
    @SerializedName("value")
    val value: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("viewType")
    val viewType: String,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("placeHolder")
    val placeHolder: String,
    @SerializedName("fieldKeyboard")
    val fieldKeyboard: String,
    @SerializedName("isRequired")
    val isRequired: Boolean, //field validation
    @SerializedName("isParameter")
    val isParameter: Boolean, //identify if the field is for request
    @SerializedName("content")
    val content: List<String>?,
)
