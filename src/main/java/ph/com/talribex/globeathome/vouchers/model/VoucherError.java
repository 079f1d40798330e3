package ph.com.talribex.globeathome.vouchers.model;

/**
 * The "error" object of a voucher response. The app reads none of its fields; the response
 * getters hand out an empty one when the key is absent.
 */
public class VoucherError {

}
