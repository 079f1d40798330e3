/*
 * Builds a JSON body that names the recipients and a Template. Gson's default settings leave out a
 * null customer_identifier.
 */
package ph.com.talribex.globeathome.http.model.email

import com.google.gson.annotations.SerializedName

data class MigrationEmailRequest(
    @SerializedName("customer_identifier")
    var customerIdentifier: String? = null,
    @SerializedName("recipients")
    var recipients: String = "",
    @SerializedName("template")
    var template: Template = Template()
)
