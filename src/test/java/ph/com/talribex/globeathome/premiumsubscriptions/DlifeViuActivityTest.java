package ph.com.talribex.globeathome.premiumsubscriptions;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import ph.com.talribex.globeathome.landing.HomeState;

/**
 * The Viu subscription pages, opened as the prepaid content's success page and know-more page open
 * them for a partner: the second page tells how long the partner's subscription runs and when it
 * ends.
 */
@RunWith(RobolectricTestRunner.class)
public class DlifeViuActivityTest {

    @Test
    public void theSubscriptionsLengthAndEndStayWhenThePhoneTurns() throws Exception {
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), DlifeViuActivity.class)
                .putExtra("SUBSCRIPTION_TYPE", "VIU_FREEBIE")
                .putExtra("HAS_VIU", true)
                .putExtra(DlifeViuActivity.EXTRA_CONTENT_PARTNER, "{\"partner_id\": \"P-VIU\", \"partner_name\": \"Viu Premium\","
                        + " \"duration\": 3, \"duration_uom\": \"MONTH\", \"expiration_date\": \"2027-01-31T12:00:00.000Z\"}");
        ActivityController<DlifeViuActivity> pages = Robolectric.buildActivity(DlifeViuActivity.class, opened).setup();
        try {
            // A turn of the device builds the screen and its pages again.
            pages.recreate();
            HomeState.idle(10);
            List<String> texts = HomeState.texts(pages.get().getWindow().getDecorView());
            assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("Your 3 MONTH")
                    && text.endsWith("will expire on January 31, 2027")));
        } finally {
            pages.close();
        }
    }
}
