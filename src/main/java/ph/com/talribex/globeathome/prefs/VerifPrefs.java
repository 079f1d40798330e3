package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

/**
 * Verification state kept per account: the OTP transaction id, the retry records of each
 * verification way (as JSON text) and the modem type chosen for modem verification.
 */
public class VerifPrefs {
    private static final String KEY_OTP = "key_verif_otp";
    private static final String KEY_TRANSACTION_ID = "key_verif_transaction_id";
    private static final String KEY_OTP_RETRY_EMAIL = "key_verif_otp_retry_email";
    private static final String KEY_OTP_RETRY_SMS = "key_verif_otp_retry_sms";
    private static final String KEY_OTP_RETRY_SEC_QUESTION = "key_verif_otp_retry_sec_question";
    private static final String KEY_MODEM_TYPE = "key_verif_modem_type";

    public static String getOtp(String id) {
        return GlobeAtHomeBasePreferences.readString(KEY_OTP + "_" + id);
    }

    public static void saveTransactionId(String id, String transactionId) {
        GlobeAtHomeBasePreferences.write(KEY_TRANSACTION_ID + "_" + id, transactionId);
    }

    public static String getTransactionId(String id) {
        return GlobeAtHomeBasePreferences.readString(KEY_TRANSACTION_ID + "_" + id);
    }

    public static void saveOtpRetryEmail(String id, String retryJson) {
        GlobeAtHomeBasePreferences.write(KEY_OTP_RETRY_EMAIL + "_" + id, retryJson);
    }

    public static String getOtpRetryEmail(String id) {
        return GlobeAtHomeBasePreferences.readString(KEY_OTP_RETRY_EMAIL + "_" + id);
    }

    public static void saveOtpRetrySms(String id, String retryJson) {
        GlobeAtHomeBasePreferences.write(KEY_OTP_RETRY_SMS + "_" + id, retryJson);
    }

    public static String getOtpRetrySms(String id) {
        return GlobeAtHomeBasePreferences.readString(KEY_OTP_RETRY_SMS + "_" + id);
    }

    public static void saveOtpRetrySecQuestion(String id, String retryJson) {
        GlobeAtHomeBasePreferences.write(KEY_OTP_RETRY_SEC_QUESTION + "_" + id, retryJson);
    }

    public static String getOtpRetrySecQuestion(String id) {
        return GlobeAtHomeBasePreferences.readString(KEY_OTP_RETRY_SEC_QUESTION + "_" + id);
    }

    public static void saveModemType(String id, String modemType) {
        GlobeAtHomeBasePreferences.write(KEY_MODEM_TYPE + "_" + id, modemType);
    }

    public static String getModemType(String id) {
        return GlobeAtHomeBasePreferences.readString(KEY_MODEM_TYPE + "_" + id);
    }

    /**
     * Clears the OTP, the transaction id and the modem type of the id. The retry records stay, so
     * the verification limits still hold after a clear.
     */
    public static void clearVerifPrefs(String id) {
        GlobeAtHomeBasePreferences.remove(KEY_OTP + "_" + id);
        GlobeAtHomeBasePreferences.remove(KEY_TRANSACTION_ID + "_" + id);
        GlobeAtHomeBasePreferences.remove(KEY_MODEM_TYPE + "_" + id);
    }
}
