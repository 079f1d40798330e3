package ph.com.talribex.globeathome.premiumsubscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;

/**
 * Job "Redeem premium subscriptions": the Viu card on the dashboard opens the two subscription
 * pages; the second page's "activate now" opens the partner's redemption page in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumSubscriptionTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void activatingOnTheSecondPageOpensThePartnersPageInTheBrowser() {
        Context context = ServiceCustomer.signIn(ServiceCustomer.PREPAID);
        // The intent DashboardPresenter gives the Viu card.
        Intent intent = new Intent(context, DlifeViuActivity.class);
        intent.putExtra("SUBSCRIPTION_TYPE", "VIU_FREEBIE");
        intent.putExtra("HAS_VIU", true);
        DlifeViuActivity screen = Robolectric.buildActivity(DlifeViuActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = screen.findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        View activate = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PremiumSubscriptionFragment
                    && ((PremiumSubscriptionFragment) fragment).btnActivateNow.getVisibility() == View.VISIBLE) {
                assertTrue(((PremiumSubscriptionFragment) fragment).tvValidityDetails.isShown());
                activate = ((PremiumSubscriptionFragment) fragment).btnActivateNow;
            }
        }
        assertNotNull("page 2 offers activation", activate);
        activate.performClick();

        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://goo.gl/yAAqYm", browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
