package ph.com.talribex.globeathome.http.model;

import org.junit.Test;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromoValidDate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The promo-period rule that campaigns, featured promos, image buckets and voucher lists rest on
 * (FeaturedPromoUtils, here through CampaignData.isStillValid): a period that has started and not
 * ended counts; one that has ended, or not yet started, does not.
 */
public class CampaignPeriodTest {

    private static boolean valid(long startDaysAgo, long endDaysAgo) {
        FeaturedPromoValidDate period = new FeaturedPromoValidDate();
        period.setStartDateInstant(Instant.now().minus(Duration.ofDays(startDaysAgo)));
        period.setEndDateInstant(Instant.now().minus(Duration.ofDays(endDaysAgo)));
        return new CampaignData(null, period).isStillValid();
    }

    @Test
    public void aStartedPeriodCountsUntilItEnds() {
        assertTrue(valid(3, -3));
        assertFalse("ended", valid(10, 1));
        assertFalse("not started", valid(-1, -5));
    }
}
