package ph.com.talribex.globeathome.libs.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;

/**
 * A CMS promo (the upgrade gift) is on only between its start and end dates, both inclusive.
 */
public class PromoFeatureTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static String at(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).format(new Date(time));
    }

    private static CmsablePromoDateResult window(String start, String end) {
        CmsablePromoDateResult result = new CmsablePromoDateResult();
        result.setStartDate(start);
        result.setEndDate(end);
        return result;
    }

    @Test
    public void aPromoRunningTodayIsValid() {
        long now = System.currentTimeMillis();
        assertTrue(PromoFeature.INSTANCE.isValid(window(at(now - DAY), at(now + DAY))));
    }

    @Test
    public void aPromoNotYetStartedOrAlreadyOverIsNot() {
        long now = System.currentTimeMillis();
        assertFalse(PromoFeature.INSTANCE.isValid(window(at(now + DAY), at(now + 2 * DAY))));
        assertFalse(PromoFeature.INSTANCE.isValid(window(at(now - 2 * DAY), at(now - DAY))));
    }

    @Test
    public void noDatesOrUnreadableDatesMeanNoPromo() {
        assertFalse(PromoFeature.INSTANCE.isValid(null));
        assertFalse(PromoFeature.INSTANCE.isValid(window("2020-01-01", "2099-01-01")));
    }
}
