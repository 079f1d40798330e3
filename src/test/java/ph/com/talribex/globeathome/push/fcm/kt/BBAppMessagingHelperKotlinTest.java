package ph.com.talribex.globeathome.push.fcm.kt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A push from the CMS opens the login page on a locked screen, the landing page for promotions and
 * offers, and the notification inbox for anything else.
 */
public class BBAppMessagingHelperKotlinTest {

    private final List<String> opened = new ArrayList<>();

    private BBAppMessagingHelperKotlin helperFor(boolean fromCms, boolean locked, String type) {
        BBAppMessagingHelperKotlin helper = new BBAppMessagingHelperKotlin(new MessagingData() {
            @Override public boolean isFromCms() { return fromCms; }
            @Override public boolean isLockedScreen() { return locked; }
            @Override public String getNotificationType() { return type; }
            @Override public String getCustomerId() { return "0917"; }
        });
        helper.setOnShowLoginPageListener(() -> opened.add("login"));
        helper.setOnShowLandingPageListener(() -> opened.add("landing"));
        helper.setOnShowNotificationInboxPageListener(() -> opened.add("inbox"));
        return helper;
    }

    @Test
    public void aPromotionOnAnUnlockedScreenOpensTheLandingPage() {
        helperFor(true, false, "PROMOTIONAL").processCMSNotif();
        helperFor(true, false, "My Offers").processCMSNotif();

        assertEquals(List.of("landing", "landing"), opened);
    }

    @Test
    public void aLockedScreenOpensTheLoginPage() {
        helperFor(true, true, "PROMOTIONAL").processCMSNotif();

        assertEquals(List.of("login"), opened);
    }

    @Test
    public void otherTypesGoToTheInboxAndNonCmsPushesOpenNothing() {
        helperFor(true, false, "Promotional").processCMSNotif();
        helperFor(false, false, "PROMOTIONAL").processCMSNotif();

        assertEquals(List.of("inbox"), opened);
    }
}
