/*
 * Gathers the fields of a complaint email sent as multipart parts, each named by its annotation.
 * Form holds KeyValuePair entries and attachment holds prebuilt MultipartBody parts, and both
 * lists start empty.
 */
package ph.com.talribex.globeathome.http.model.email

import okhttp3.MultipartBody
import retrofit2.http.Part

data class CMSEmailComplaintRequest (
    @Part("customer_identifier")
    var customerID: String,
    @Part("customer_name")
    var customerName: String,
    @Part("email_address")
    var email: String,
    @Part("subject")
    var subject: String,
    @Part("account_type")
    var accountType: String,
    @Part("send_copy")
    var sendCopy: Boolean,
    @Part("form")
    var form: MutableList<KeyValuePair> = mutableListOf(),
    @Part
    var attachment: MutableList<MultipartBody.Part> = mutableListOf()
)
