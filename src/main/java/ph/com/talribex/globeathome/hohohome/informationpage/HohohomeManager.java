package ph.com.talribex.globeathome.hohohome.informationpage;

import java.util.Map;

import m.d0.f_2;
import m.d0.r_2;
import m.o_2;
import m.t.b0;
import m.y.d.k_2;

/**
 * Single shared holder; the constructor is private, so all state lives in static fields shared by
 * every caller of INSTANCE.
 */
public final class HohohomeManager {
    public static final HohohomeManager INSTANCE = new HohohomeManager();

    private static String messageId;

    private static String price;

    private static Integer voucherLimit;

    private static final Map<String, Integer> voucherNumber;

    public final String getMessageId() {
        return messageId;
    }

    public final String getPrice() {
        return price;
    }

    public final Integer getVoucherLimit() {
        return voucherLimit;
    }

    /**
     * Overwrites the stored price on every call, even when the lookup finds no voucher count for
     * it.
     */
    public final Integer getVoucherNumber(String body) {
        k_2.f(body, "body");
        String priceRegex = "P";
        String priceWord = "is";
        // Takes the text after "is", then after "P", and strips all whitespace to get the amount
        price = new f_2("\\s").d(r_2.U(r_2.a0(body, priceWord, null, 2, null), priceRegex, null, 2, null), "");
        // Keys match only in the exact two-decimal form from the table, so "299" or "299.0" find
        // no entry.
        return voucherNumber.get(price);
    }

    public final void setMessageId(String s) {
        messageId = s;
    }

    public final void setPrice(String s) {
        price = s;
    }

    public final void setVoucherLimit(Integer i) {
        voucherLimit = i;
    }

    private HohohomeManager() {
    }

    static {
        // Voucher count per price; 299.00 and 499.00 both map to 2.
        Map<String, Integer> map = b0.e(
                o_2.a("99.00", 1),
                o_2.a("299.00", 2),
                o_2.a("499.00", 2),
                o_2.a("599.00", 3),
                o_2.a("799.00", 3),
                o_2.a("999.00", 3));
        voucherNumber = map;
    }
}
