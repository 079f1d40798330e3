package ph.com.talribex.globeathome.emailcomplaint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.ServiceCustomer;
import ph.com.talribex.globeathome.common.SuccessV3Activity;
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.EmailComplaintVerifyAccountActivity;
import ph.com.talribex.globeathome.formbuilder.DataComponent;
import ph.com.talribex.globeathome.formbuilder.SimpleFormActivity;
import ph.com.talribex.globeathome.http.EmailComplaintApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.email.KeyValuePair;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintDetailsResponse;
import ph.com.talribex.globeathome.login.LoginSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "send us an e-mail" (email complaint): the signed-in postpaid customer's filled form, as
 * SimpleFormActivity hands it on, is sent from the verify screen after the terms are accepted
 * (Ion multipart POST to v3/email-complaint/send); the server files it for the customer and the
 * success screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SendUsAnEmailTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void theFilledFormIsFiledForTheCustomerAndTheSuccessScreenFollows() throws Exception {
        Context context = ServiceCustomer.signInPostpaid();
        DataComponent form = new DataComponent();
        form.setSubject("Slow internet");
        form.getDataList().add(new KeyValuePair("Details", new ArrayList<>(Collections.singletonList("Drops every night"))));
        Intent intent = new Intent(context, EmailComplaintVerifyAccountActivity.class)
                .putExtra("subject", "Slow internet")
                .putExtra("send_us_copy", true)
                .putExtra("EXTRA_DATA", new Gson().toJson(form))
                .putExtra("EXTRA_ORIGIN", SimpleFormActivity.ORIGIN);
        EmailComplaintVerifyAccountActivity screen =
                Robolectric.buildActivity(EmailComplaintVerifyAccountActivity.class, intent).setup().get();

        View send = screen.findViewById(R.id.btnSend);
        assertTrue("verified e-mail and mobile enable Send", send.isEnabled());
        LoginSteps.tap(send);
        Dialog terms = LoginSteps.latestDialog();
        LoginSteps.tap(terms.findViewById(R.id.cb_agree));
        LoginSteps.tap(terms.findViewById(R.id.btn_agree));

        Intent[] next = new Intent[1];
        assertTrue("a screen follows the send: " + LoginSteps.dialogTexts(screen),
                LoginSteps.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(SuccessV3Activity.class.getName(), next[0].getComponent().getClassName());
        Activity success = Robolectric.buildActivity(SuccessV3Activity.class, next[0]).setup().get();
        assertEquals("Success!", ((TextView) success.findViewById(R.id.tvTitle)).getText().toString());

        List<EmailComplaintDetailsResponse> filed = EmailComplaintApiService.Factory
                .create(context, ServiceCustomer.POSTPAID).isUserValid().blockingFirst().getResults();
        String content = filed.get(filed.size() - 1).getContent();
        assertTrue(content, content.startsWith("Slow internet\n") && content.contains("Drops every night"));
    }
}
