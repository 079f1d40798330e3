/*
 * Provides isOn, which combines the same inclusive date-window test used by PromoFeature with the
 * account type saved in LoginStatePrefs for the current user id.
 */
package ph.com.talribex.globeathome.libs.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class PromoFeatureExtKt {

    // The promo is on only within its date range and for a prepaid current user
    public static final boolean isOn(final CmsablePromoDateResult dateResult) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        Date currentDate = new Date();
        boolean isOn = false;
        if (dateResult != null) {
            try {
                if (dateFormat.parse(dateResult.getStartDate()).getTime() <= dateFormat.parse(dateFormat.format(currentDate)).getTime()) {
                    if (dateFormat.parse(dateResult.getEndDate()).getTime() >= dateFormat.parse(dateFormat.format(currentDate)).getTime()) {
                        // The account type is read only after both date checks pass, and calling
                        // equals on the literal makes a missing stored type give false instead of
                        // throwing.
                        isOn = "PREPAID".equals(LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()));
                    }
                }

            } catch (final ParseException e) {
                // A parse failure is only logged, so isOn stays false.
                e.printStackTrace();
            }
        }
        return isOn;

    }

    ;
}
