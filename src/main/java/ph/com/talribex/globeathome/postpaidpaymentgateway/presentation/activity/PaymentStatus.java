package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity;

/**
 * Status of each payment channel, whether success or failed. This is passed to
 * {@link PaymentStatusActivity}.
 */
public enum PaymentStatus {
    /**
     * GCash has only success and failure. Adyen also separates error, cancel, refuse and pending.
     */
    GCASH_SUCCESS, GCASH_FAIL,

    ADYEN_SUCCESS, ADYEN_FAIL, ADYEN_FAIL_ERROR, ADYEN_FAIL_CANCEL, ADYEN_FAIL_REFUSE, ADYEN_PENDING
}
