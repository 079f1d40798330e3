package ph.com.talribex.globeathome.emailcomplaint;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.common.SuccessV3Activity;
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.EmailComplaintVerifyAccountActivity;
import ph.com.talribex.globeathome.formbuilder.SimpleFormActivity;
import ph.com.talribex.globeathome.http.EmailComplaintApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintDetailsResponse;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Job "send us an e-mail" (email complaint), from the launcher and the drawer's Help & Support:
 * the postpaid customer picks a subject, the form builder shows that subject's fields, Send stays
 * off while a required field is empty; the filled form is sent from the verify screen after the
 * terms are accepted (Ion multipart POST to v3/email-complaint/send), the server files it for the
 * customer and the success screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SendUsAnEmailTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theFilledFormIsFiledForTheCustomerAndTheSuccessScreenFollows() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.helpAndSupport();
        Launcher.tapText(landing, "Send us an email");
        Activity form = Launcher.until(Launcher.next(landing), SimpleFormActivity.class);

        // Send takes no tap before a subject is picked.
        assertThrows(AssertionError.class, () -> Launcher.tap(form.findViewById(R.id.btnSend)));
        Launcher.tap(form, R.id.dropdown);
        Launcher.tapText(form, "No internet connection");
        View fields = form.findViewById(R.id.form);
        Launcher.tap(HomeState.find(fields, view -> view.getId() == R.id.dropdown));
        Launcher.tapText(form, "Red LOS light");
        assertFalse("the empty description keeps Send off", form.findViewById(R.id.btnSend).isEnabled());
        ((EditText) HomeState.find(fields, view -> view instanceof EditText)).setText("No internet since this morning");
        Launcher.tap(form, R.id.btnSend);

        Activity verify = Launcher.until(Launcher.next(form), EmailComplaintVerifyAccountActivity.class);
        Launcher.tap(verify, R.id.btnSend);
        Dialog terms = LoginSteps.latestDialog();
        Launcher.tap(terms.findViewById(R.id.cb_agree));
        Launcher.tap(terms.findViewById(R.id.btn_agree));
        Activity success = Launcher.until(Launcher.next(verify), SuccessV3Activity.class);
        assertTrue(Launcher.shows(success, "Success!"));

        List<EmailComplaintDetailsResponse> filed = EmailComplaintApiService.Factory
                .create(RuntimeEnvironment.getApplication(), SignedInCustomer.POSTPAID).isUserValid().blockingFirst().getResults();
        String content = filed.get(filed.size() - 1).getContent();
        assertTrue(content, content.startsWith("No internet connection\n") && content.contains("Red LOS light") && content.contains("No internet since this morning"));
    }
}
