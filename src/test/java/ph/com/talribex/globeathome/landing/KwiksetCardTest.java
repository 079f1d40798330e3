package ph.com.talribex.globeathome.landing;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.custom.view.KwiksetCarouselItemView;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.kwikset.KwiksetTakeoverActivity;
import ph.com.talribex.globeathome.landing.adapter.LandingNotifsAdapter;
import ph.com.talribex.globeathome.prefs.TakeoverPageSharedPrefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job "see an alert about my modem's location": when the back end keeps a kwikset "Location
 * Deviation" notification for the device (v2/device/notifications), the home of the active
 * postpaid account shows it as a card in its carousel, with its title and text and no dismiss; the
 * home opens its takeover once, whose Go to home records it as shown.
 */
@RunWith(RobolectricTestRunner.class)
public class KwiksetCardTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        JsonObject account = ReplacementServerRule.seedAccount(seed, SignedInCustomer.POSTPAID);
        JsonObject push = new JsonObject();
        push.addProperty("category", "kwikset");
        push.addProperty("notificationType", "Location Deviation");
        push.addProperty("title", "Your modem has moved");
        push.addProperty("body", "Your modem is no longer at its registered address.");
        account.getAsJsonArray("push").add(push);
    });

    @Test
    public void theHomeShowsTheLocationDeviationCard() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);

        ViewPager cards = landing.findViewById(R.id.vp_notifs);
        List<View> pages = ((LandingNotifsAdapter) cards.getAdapter()).notifViews;
        View card = pages.stream().filter(page -> page instanceof KwiksetCarouselItemView).findFirst().orElse(null);
        assertNotNull("a kwikset card in the carousel: " + pages, card);
        cards.setCurrentItem(pages.indexOf(card));
        HomeState.idle(2);
        List<String> texts = HomeState.texts(card);
        assertTrue(texts.toString(), texts.contains("Your modem has moved"));
        assertTrue(texts.toString(), texts.contains("Your modem is no longer at its registered address."));
        assertFalse("no dismiss for a location deviation", card.findViewById(R.id.btn_dismiss).isShown());
    }

    @Test
    public void theTakeoversGoToHomeRecordsItAsShown() throws Exception {
        LandingActivity landing = Launcher.home(SignedInCustomer.POSTPAID);
        KwiksetTakeoverActivity takeover = Launcher.startedBy(landing, KwiksetTakeoverActivity.class);
        Launcher.tapText(takeover, "Go to home");
        assertTrue(takeover.isFinishing());
        assertTrue(new TakeoverPageSharedPrefs().hasAlreadyShown(TakeoverPageSharedPrefs.TakeoverPage.KWIKSET));
    }
}
