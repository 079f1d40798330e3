/*
 * Gson model whose results key holds the list of form Component entries.
 */
package ph.com.talribex.globeathome.http.model.formbuilder

import com.google.gson.annotations.SerializedName

import ph.com.talribex.globeathome.formbuilder.Component

data class FormBuilderResponse(
    @SerializedName("results") val results: List<Component>
)
