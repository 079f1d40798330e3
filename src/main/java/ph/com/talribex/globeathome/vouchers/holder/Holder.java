/*
 * Lists five voucher row holder kinds by their class names.
 */
package ph.com.talribex.globeathome.vouchers.holder;

public enum Holder {

    VoucherCodeHolder,
    VoucherCodeDataHolder,
    VoucherCodeUsedHolder,
    VoucherCodeClaimedHolder,
    VoucherCodeExpiredHolder;

}
