package ph.com.talribex.globeathome.http.model;

/**
 * The "results" object of a transaction OTP check. The app reads no key of it.
 */
public class TransactionVerifyOtpData {
}
