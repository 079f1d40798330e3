/*
 * Holds process-wide mutable state (message id, price, voucher limit) in static fields reached
 * through a single shared instance, and turns a price parsed from a message body into a voucher
 * count using a fixed lookup table. Calling getVoucherNumber also overwrites the stored price, so
 * getPrice afterwards returns the last parsed amount even when no voucher count matched.
 */
package ph.com.talribex.globeathome.hohohome.informationpage;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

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
     * Example: "Total is P 299.00" gives " P 299.00" after the first "is", then " 299.00" after
     * "P", then "299.00" once whitespace is stripped, which maps to 2. The first "is" anywhere
     * counts, including inside a longer word. If a marker is absent, the whole string is kept.
     * Amounts not in the table return null.
     */
    public final Integer getVoucherNumber(String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        String pricePrefix = "P";
        String priceWord = "is";
        // Takes the text after "is", then after "P", and strips all whitespace to get the amount
        String afterWord = StringsKt.substringAfter(body, priceWord, body);
        price = new Regex("\\s").replace(StringsKt.substringAfter(afterWord, pricePrefix, afterWord), "");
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
        // Keys must match the stripped text exactly, so "299" or "299.0" finds nothing and yields
        // null.
        voucherNumber = MapsKt.mapOf(
                TuplesKt.to("99.00", 1),
                TuplesKt.to("299.00", 2),
                TuplesKt.to("499.00", 2),
                TuplesKt.to("599.00", 3),
                TuplesKt.to("799.00", 3),
                TuplesKt.to("999.00", 3));
    }
}
