package ph.com.talribex.globeathome.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ph.com.talribex.globeathome.R;

/**
 * Dashboard views that inflate their own layout, built from a plain Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CardViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theRewardCardShowsItsTitleAndValidityAndTurnsInertOnceRequested() {
        DashboardCardIncentivisationView card = new DashboardCardIncentivisationView(activity);
        int[] redeemed = {0};
        card.setRewardsTitle("Free 1 month of Netflix");
        card.setValidity("Dec 31, 2024");
        card.setRedeemText("Redeem now");
        card.setOnRedeem(v -> redeemed[0]++);

        assertEquals("Free 1 month of Netflix", card.tvPromoName.getText().toString());
        assertEquals("Valid until Dec 31, 2024", card.tvDuration.getText().toString());
        card.tvRedeemNow.performClick();
        assertEquals(1, redeemed[0]);

        card.setStatusAsRequested();
        assertEquals(activity.getString(R.string.requested), card.tvRedeemNow.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.gray_text_color), card.tvRedeemNow.getCurrentTextColor());
        assertFalse(card.tvRedeemNow.hasOnClickListeners());
    }

    @Test
    public void anEmptyValidityStillShowsTheLabel() {
        DashboardCardIncentivisationView card = new DashboardCardIncentivisationView(activity);
        card.setClaimUntil(null);
        assertEquals(activity.getString(R.string.claim_until_x, ""), card.tvDuration.getText().toString());
    }

    @Test
    public void theStepperStaysWithinItsRange() {
        StepperView stepper = new StepperView(activity, 1, 3, 2);
        TextView quantity = stepper.findViewById(R.id.tv_quantity);
        assertEquals("2", quantity.getText().toString());

        stepper.btnPlus.performClick();
        stepper.btnPlus.performClick();
        assertEquals("3", quantity.getText().toString());

        stepper.btnMinus.performClick();
        stepper.btnMinus.performClick();
        stepper.btnMinus.performClick();
        assertEquals("1", quantity.getText().toString());
    }

    @Test
    public void theFiveGCardSendsItsLinksToTheirListeners() {
        DashboardCard5GView card = new DashboardCard5GView(activity);
        StringBuilder opened = new StringBuilder();
        card.setOnShowFAQsListener(() -> opened.append("faqs "));
        card.setOnShowWifi101Listener(() -> opened.append("wifi101"));

        card.findViewById(R.id.tv_learn_more).performClick();
        // ButterKnife ignores further clicks until the main looper has run once.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.tv_wifi_101).performClick();
        assertEquals("faqs wifi101", opened.toString());
    }
}
