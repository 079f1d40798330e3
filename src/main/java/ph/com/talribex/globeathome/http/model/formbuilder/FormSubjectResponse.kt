/*
 * Gson reply carrying form subject results, an empty list by default, plus a nullable error.
 */
package ph.com.talribex.globeathome.http.model.formbuilder

import com.google.gson.annotations.SerializedName

data class FormSubjectResponse(
    @SerializedName("results") val results : MutableList<FormSubjectData>? = mutableListOf(),
    @SerializedName("error") val error: FormSubjectError?
)
