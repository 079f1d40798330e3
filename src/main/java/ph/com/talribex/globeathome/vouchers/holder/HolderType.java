/*
 * Integer codes one to six for voucher row kinds, including LINKOUT beside code, data, used,
 * claimed and expired.
 */
package ph.com.talribex.globeathome.vouchers.holder;

public interface HolderType {

    public static final int CODE = 1;
    public static final int DATA = 2;
    public static final int USED = 3;
    public static final int CLAIMED = 4;
    public static final int EXPIRED = 5;
    public static final int LINKOUT = 6;

}
