/*
 * Pairs a complaint subject with the ordered list of field descriptions that make up its form.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

import com.google.gson.annotations.SerializedName

data class EmailComplaintTemplateModel(
    @SerializedName("subject")
    val subject: String,
    @SerializedName("subDetails")
    val subDetails: List<EmailComplaintSubDetails>
    )
