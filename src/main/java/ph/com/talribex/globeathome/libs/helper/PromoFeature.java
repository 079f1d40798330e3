/*
 * Decides, through the shared INSTANCE's isValid, whether a CMS promo's start and end dates
 * enclose the current moment; a null result or an unparsable date yields false.
 */
package ph.com.talribex.globeathome.libs.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;

public final class PromoFeature {

    public static final PromoFeature INSTANCE = new PromoFeature();
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private PromoFeature() {
    }

    public final boolean isValid(final CmsablePromoDateResult result) {
        // The quoted 'Z' is matched as plain text, so promo dates are read in the device's default
        // time zone rather than as UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        Date currentDate = new Date();
        boolean isValid = false;
        if (result != null) {
            try {
                // Both bounds are inclusive, so a window whose start and end equal the current
                // millisecond still counts as valid.
                if (dateFormat.parse(result.getStartDate()).getTime() <= dateFormat.parse(dateFormat.format(currentDate)).getTime()) {
                    if (dateFormat.parse(result.getEndDate()).getTime() >= dateFormat.parse(dateFormat.format(currentDate)).getTime()) {
                        isValid = true;
                    }
                }

            } catch (final ParseException e) {
                e.printStackTrace();
            }
        }
        return isValid;
    }

    ;
}
