package ph.com.talribex.globeathome.vouchers.kt;

/**
 * Holds the two raw expiry strings for the view. Either one may be null when no subscription with
 * that name was found.
 */
public final class HohohomeVoucherCodeActivityData {
    public HohohomeVoucherCodeActivityData(String freeDlifeValidityDesc, String subDLifeValidityDesc) {
        this.freeDlifeValidityDesc = freeDlifeValidityDesc;
        this.subDLifeValidityDesc = subDLifeValidityDesc;
    }

    /**
     * Returns the subscription expiry of the free DLife subscription (if any).
     */
    public final String getFreeDlifeValidityDesc() {
        return freeDlifeValidityDesc;
    }

    /**
     * Returns the subscription expiry of the subscribed DLife plan (if any).
     */
    public final String getSubDLifeValidityDesc() {
        return subDLifeValidityDesc;
    }

    private final String freeDlifeValidityDesc;
    private final String subDLifeValidityDesc;
}
