/*
 * Gson model for an error object, with nullable code and message strings.
 */
package ph.com.talribex.globeathome.http.model.formbuilder

import com.google.gson.annotations.SerializedName

data class FormSubjectError(
    @SerializedName("code") val code : String?,
    @SerializedName("message") val message : String?
)
