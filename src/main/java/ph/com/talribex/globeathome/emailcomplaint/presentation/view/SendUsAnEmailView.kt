package ph.com.talribex.globeathome.emailcomplaint.presentation.view

/**
 * The send-us-an-email screen: the confirmation before sending, and the outcome of a send.
 */
interface SendUsAnEmailView {
    fun onShowComfirmationDialog()

    fun onShowEmailSentDialog()

    fun onShowAntiSpamDialog()

    fun onShowSomethingWentWrongDialog()

    fun sendBTSEmailComplaint()
}
