package ph.com.talribex.globeathome.kyc.presenter;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The free 10 GB counts as availed only once it is provisioned: a device that registers but whose
 * provisioning fails leaves the offer to claim again.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationOptionPresenterTest {

    /** The back end no longer offers the free promo, so its provisioning is refused. */
    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        JsonArray promos = seed.getAsJsonArray("prepaid_promos");
        for (int i = promos.size() - 1; i >= 0; i--) {
            if ("FREE10GB".equals(promos.get(i).getAsJsonObject().get("id").getAsString())) {
                promos.remove(i);
            }
        }
    });

    @Test
    public void aFailedProvisionAfterTheDeviceRegistersLeavesTheOfferUnavailed() throws Exception {
        String customer = SignedInCustomer.prepaid();
        List<Throwable> failures = new ArrayList<>();
        new VerificationOptionPresenter(new CompositeDisposable()).provision(RuntimeEnvironment.getApplication(), customer,
                () -> Unit.INSTANCE, error -> {
                    failures.add(error);
                    return Unit.INSTANCE;
                });
        for (int i = 0; i < 400 && failures.isEmpty(); i++) {
            HomeState.idle(1);
        }

        assertEquals(1, failures.size());
        assertFalse(LoginStatePrefs.isFree10GbAvailed(customer));
    }
}
