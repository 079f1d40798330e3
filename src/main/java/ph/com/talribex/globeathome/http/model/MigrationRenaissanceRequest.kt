/*
 * Gson request body, with each property written under the snake_case key in its annotation,
 * carrying customer, installation-site, contact and schedule details.
 */
package ph.com.talribex.globeathome.http.model

import com.google.gson.annotations.SerializedName
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData

/**
 * Every field except schedules has a default, so callers may leave them out. The coordinates are
 * sent as strings, and a schedules list must always be passed.
 */
data class MigrationRenaissanceRequest(
    @SerializedName("customer_identifier") var customerIdentifier: String = "",
    @SerializedName("land_mark") var landMark: String = "",
    @SerializedName("installation_address") var installationAddress: String = "",
    @SerializedName("longitude") var longtitude: String = "",
    @SerializedName("latitude") var latitude: String = "",
    @SerializedName("alternate_contact_number") var alternateContactNumber: String = "",
    @SerializedName("email_address") var emailAddress: String = "",
    @SerializedName("mobile_number") var mobileNumber: String = "",
    @SerializedName("send_copy") var sendCopy: Boolean = false,
    @SerializedName("schedules") var schedules: List<ToLScheduleData>
)
