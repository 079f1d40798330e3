package ph.com.talribex.globeathome.prefs.kt

import com.google.gson.Gson
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest

/**
 * Preferences of the email complaint feature: the two "new" badges (help and support menu, "Send
 * us an email" row), shown until the user has opened them, and the complaint waiting to be sent,
 * kept per customer identifier until the send succeeds.
 */
class EmailComplaintSharedPrefs private constructor() {

    companion object {
        private const val KEY_HELP_AND_SUPPORT_NEW_BADGE = "EMAIL_COMPLAINT_HELP_AND_SUPPORT_NEW_BADGE"
        private const val KEY_SEND_EMAIL_NEW_BADGE = "EMAIL_COMPLAINT_SEND_EMAIL_NEW_BADGE"
        private const val KEY_SEND_EMAIL_REQUEST = "EMAIL_COMPLAINT_SEND_EMAIL_REQUEST_"

        fun create(): EmailComplaintSharedPrefs = EmailComplaintSharedPrefs()
    }

    private val gson = Gson()

    fun isHelpAndSupportNewBadgeVisible(): Boolean =
        GlobeAtHomeBasePreferences.readBoolDefaultTrue(KEY_HELP_AND_SUPPORT_NEW_BADGE)

    fun setHelpAndSupportNewBadgeVisible(visible: Boolean) {
        GlobeAtHomeBasePreferences.write(KEY_HELP_AND_SUPPORT_NEW_BADGE, visible)
    }

    fun isSendEmailNewBadgeVisible(): Boolean =
        GlobeAtHomeBasePreferences.readBoolDefaultTrue(KEY_SEND_EMAIL_NEW_BADGE)

    fun setSendEmailNewBadgeVisible(visible: Boolean) {
        GlobeAtHomeBasePreferences.write(KEY_SEND_EMAIL_NEW_BADGE, visible)
    }

    /**
     * Replaces whatever was stored for the request's customer.
     */
    fun saveSendEmailRequest(request: SendEmailComplaintRequest) {
        GlobeAtHomeBasePreferences.write(KEY_SEND_EMAIL_REQUEST + request.customer_identifier, gson.toJson(request))
    }

    fun getSendEmailRequest(customerIdentifier: String): SendEmailComplaintRequest? {
        val json = GlobeAtHomeBasePreferences.readString(KEY_SEND_EMAIL_REQUEST + customerIdentifier)
        if (json.isNullOrEmpty()) return null
        return gson.fromJson(json, SendEmailComplaintRequest::class.java)
    }

    fun clearSendEmailRequest(customerIdentifier: String) {
        GlobeAtHomeBasePreferences.remove(KEY_SEND_EMAIL_REQUEST + customerIdentifier)
    }
}
