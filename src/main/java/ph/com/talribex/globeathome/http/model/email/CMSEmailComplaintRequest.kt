package ph.com.talribex.globeathome.http.model.email

import p.w
import codec.annotation.q_2

/**
 * form and attachment default to empty mutable lists, so a request can be built from the six
 * scalar fields alone.
 */
data class CMSEmailComplaintRequest (
    @q_2("customer_identifier")
    var customerID: String,
    @q_2("customer_name")
    var customerName: String,
    @q_2("email_address")
    var email: String,
    @q_2("subject")
    var subject: String,
    @q_2("account_type")
    var accountType: String,
    @q_2("send_copy")
    var sendCopy: Boolean,
    @q_2("form")
    var form: MutableList<KeyValuePair> = mutableListOf(),
    @q_2
    var attachment: MutableList<w.b> = mutableListOf()
)
