package ph.com.talribex.globeathome.vouchers.kt;

/**
 * onUpdateDLifeVoucherDesc is only called while a view is attached and the results list is not
 * empty.
 */
public interface HohohomeVoucherCodeView {
    /**
     * Reports DLife subscription details to view.
     */
    void onUpdateDLifeVoucherDesc(HohohomeVoucherCodeActivityData data);
}
