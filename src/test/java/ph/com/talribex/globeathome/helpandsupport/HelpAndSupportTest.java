package ph.com.talribex.globeathome.helpandsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.InAppFaqActivity;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.kt.OnShowSendUsAnEmailListener;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.TipsAndRemindersActivity;
import ph.com.talribex.globeathome.helpandsupport.watchvideosguides.WatchVideosAndGuidesActivity;
import ph.com.talribex.globeathome.http.EmailComplaintApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintDetailsResponse;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import ph.com.talribex.globeathome.repairbooking.takeover.RepairBookingTakeOverActivity;

/**
 * Jobs "Get help" and "Fix my connection myself", from the launcher and the drawer's Help &
 * Support: the customer's help topics open their pages (FAQs, a question opening to its answer, video guides, tips), "Chat with us"
 * hands over to Messenger (its store page when it is not installed) after the data-charges notice; "Troubleshoot
 * my connection" runs the connection checks (account, repair orders, outage, plan and data usage)
 * and opens where they lead: the troubleshooting steps for a prepaid line with data left (a slow
 * line sends its report from the form they open, and back from it the menu is not held by its loader), the repair take-over for a line with no data left or with a repair already on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSupportTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theHelpTopicsOpenTheFaqsWithTheirAnswersAndTheVideoGuidesAndChatLeadsToMessenger() throws Exception {
        SignedInCustomer.postpaid();
        Activity help = Launcher.helpAndSupport();

        Launcher.tapText(help, "Read FAQs");
        Activity faqs = Launcher.until(Launcher.next(help), InAppFaqActivity.class);
        assertTrue(Launcher.shows(faqs, "I’ve been disconnected from the internet. What do I do?"));
        Launcher.tapText(faqs, "How do I know how much my bill is this month and what the details are?");
        View answer = HomeState.find(faqs.getWindow().getDecorView(), view -> view instanceof TextView && view.isShown()
                && faqs.getString(R.string.postpaid_faq_bill_answer).contentEquals(((TextView) view).getText()));
        assertTrue("the answer opens under its question", answer != null && answer.getHeight() > 0);

        Launcher.tapText(help, "Watch videos and guides");
        Activity videos = Launcher.until(Launcher.next(help), WatchVideosAndGuidesActivity.class);
        assertTrue(Launcher.shows(videos, "Setting up your modem"));

        Launcher.tap(help, R.id.messenger_btn);
        Launcher.tapText(help, "PROCEED");
        Intent chat = HomeState.nextStarted(help);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.facebook.orca", chat.getDataString());
    }

    @Test
    public void aPrepaidCustomersTipsOpenTheirPage() throws Exception {
        SignedInCustomer.prepaid();
        Activity help = Launcher.helpAndSupport();

        Launcher.tapText(help, "Tips and reminders");

        Activity tips = Launcher.until(Launcher.next(help), TipsAndRemindersActivity.class);
        assertTrue(Launcher.shows(tips, "Change your Wi-Fi password regularly."));
    }

    @Test
    public void aHelpHubDevicesFaqOpensToItsAnswer() throws Exception {
        SignedInCustomer.signIn("1030405060");
        LandingActivity help = Launcher.helpAndSupport();
        Launcher.tapText(help, "Help Hub");
        Activity devices = Launcher.next(help);
        Launcher.tapText(devices, "Wi-Fi Mesh");
        Activity mesh = Launcher.next(devices);
        Launcher.tapText(mesh, "FAQs");
        Activity faqs = Launcher.next(mesh);
        Launcher.tapText(faqs, "Why is my mesh light red?");

        assertTrue(Launcher.shows(Launcher.next(faqs), "A red light means the unit lost its connection. Move it closer to the modem and restart it."));
    }

    @Test
    public void troubleshootingAPrepaidLineWithDataLeftWalksThroughTheSteps() throws Exception {
        SignedInCustomer.prepaid();
        Activity modem = Launcher.troubleshoot("I can't connect to the internet");
        Launcher.tap(modem, R.id.btn_negative);
        Activity signal = Launcher.next(modem);
        Launcher.tap(signal, R.id.btn_positive);

        Launcher.until(Launcher.next(signal), GladYoureBackOnlineActivity.class);
    }

    @Test
    public void aPrepaidLinesSlowInternetIsReportedFromTheTroubleshootingMenu() throws Exception {
        SignedInCustomer.prepaid();
        WhatSeemsToBeTheTroubleActivity menu = Launcher.troubleshootingMenu();
        Launcher.tapText(menu, "My internet is slow");
        Launcher.tap(Launcher.next(menu), R.id.btnBack);
        assertFalse("back from the report the menu is not held by its loader", LoginSteps.dialogTexts(menu).contains(menu.getString(R.string.loading)));

        Launcher.tapText(menu, "My internet is slow");
        Activity report = Launcher.next(menu);
        sendReport(report, "1 day");

        assertTrue(Launcher.shows(Launcher.until(Launcher.next(report), GladYoureBackOnlineActivity.class), "Report sent"));
    }

    @Test
    public void aReportOpenedWithoutASubjectSendsTheChosenOne() throws Exception {
        SignedInCustomer.prepaid();
        Activity help = Launcher.helpAndSupport();
        Launcher.tapText(help, "Read FAQs");
        InAppFaqActivity faqs = Launcher.until(Launcher.next(help), InAppFaqActivity.class);
        // The FAQ page's presenter hands it the send-us-an-email page, which it opens with no subject.
        faqs.onShowSendUsAnEmailPage();
        Activity report = Launcher.next(faqs);
        sendReport(report, "2 days");
        Launcher.until(Launcher.next(report), GladYoureBackOnlineActivity.class);

        List<EmailComplaintDetailsResponse> filed = EmailComplaintApiService.Factory
                .create(RuntimeEnvironment.getApplication(), SignedInCustomer.PREPAID).isUserValid().blockingFirst().getResults();
        String content = filed.get(filed.size() - 1).getContent();
        assertTrue(content, content.startsWith("2 days\n"));
    }

    /** Picks how long the trouble has lasted, fills in the address and sends the report past its terms. */
    private static void sendReport(Activity report, String duration) throws Exception {
        Launcher.choose(report, R.id.dd_subjects_1, duration);
        ((EditText) report.findViewById(R.id.edtStreet)).setText("Mabini St.");
        ((EditText) report.findViewById(R.id.edtBarangay)).setText("Kapitolyo");
        ((EditText) report.findViewById(R.id.edtCity)).setText("Pasig City");
        ((EditText) report.findViewById(R.id.edtZipCode)).setText("1603");
        Launcher.tap(report, R.id.btnNext);
        Dialog terms = LoginSteps.latestDialog();
        Launcher.tap(terms.findViewById(R.id.cb_agree));
        Launcher.tap(terms.findViewById(R.id.btn_agree));
    }

    @Test
    public void anAccountThatMaySendOpensTheEmailPageWithNoError() throws Exception {
        SignedInCustomer.prepaid();
        List<String> calls = new ArrayList<>();
        OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener listener = (OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        WhatSeemsToBeTheTroublePresenter presenter = WhatSeemsToBeTheTroublePresenter.createInstance(RuntimeEnvironment.getApplication(), listener);
        presenter.attachView(null);

        presenter.getPrepaidEmailComplaints();
        for (int i = 0; i < 400 && calls.isEmpty(); i++) {
            HomeState.idle(1);
        }
        HomeState.idle(20);

        assertEquals(Collections.singletonList("onShowSendUsAnEmailPage"), calls);
    }

    @Test
    public void troubleshootingAPrepaidLineWithNoDataLeftOpensTheRepairTakeOver() throws Exception {
        SignedInCustomer.signIn("09270009999");
        Activity help = Launcher.helpAndSupport();

        Launcher.tapText(help, "Troubleshoot my connection");

        Activity takeOver = Launcher.until(Launcher.next(help), RepairBookingTakeOverActivity.class);
        assertEquals("ZERO_DATA", takeOver.getIntent().getStringExtra("EXTRA_TYPE"));
    }

    @Test
    public void troubleshootingAPostpaidLineWithARepairOnTheWayShowsTheVisit() throws Exception {
        SignedInCustomer.postpaid();
        Activity help = Launcher.helpAndSupport();

        Launcher.tapText(help, "Troubleshoot my connection");

        Activity takeOver = Launcher.until(Launcher.next(help), RepairBookingTakeOverActivity.class);
        assertTrue(Launcher.shows(takeOver, "Help is on the way!"));
    }
}
