/*
 * Gson model for one form subject, with a numeric id and a nullable title.
 */
package ph.com.talribex.globeathome.http.model.formbuilder

import com.google.gson.annotations.SerializedName

data class FormSubjectData(
    @SerializedName("id")val id : Int,
    @SerializedName("title") val title : String?
)
