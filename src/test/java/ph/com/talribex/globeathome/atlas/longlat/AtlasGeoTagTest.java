package ph.com.talribex.globeathome.atlas.longlat;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.disposables.CompositeDisposable;
import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.serviceability.ServiceModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "geo-tag my installation" (jobs 25): the geo-tag campaign's Join and the landing's
 * LONG_LAT_917 route hand over to AtlasManager.start, which opens AtlasVerificationActivity; once
 * the customer's details are confirmed, Continue opens the location form with them, and the form
 * hands them on to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class AtlasGeoTagTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void continueOnTheConfirmedDetailsOpensTheLocationFormWithThem() throws Exception {
        SignedInCustomer.postpaid();
        LandingActivity landing = Launcher.startUntil(LandingActivity.class);
        HomeState.idle(160);
        while (shadowOf(landing).getNextStartedActivity() != null) {
            // screens the home started while loading
        }
        AtlasManager.start(landing, new CompositeDisposable(), 0, null);
        AtlasVerificationActivity verification = (AtlasVerificationActivity) Launcher.next(landing);
        HomeState.idle(40);

        Launcher.tap(verification, R.id.tbBirthDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1985, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.tap(verification, R.id.cbTerms);
        assertTrue(verification.findViewById(R.id.btnContinue).isEnabled());
        Launcher.tap(verification, R.id.btnContinue);

        AtlasLocationFormActivity form = (AtlasLocationFormActivity) Launcher.next(verification);
        AtlasSerializedData details = new Gson().fromJson(form.getIntent().getStringExtra(AtlasManager.EXTRAS), AtlasSerializedData.class);
        assertEquals("Maria", details.getFname());
        assertEquals("Santos", details.getLname());
        assertEquals("maria.santos@mail.example", details.getEmail());
        assertTrue(details.getBirtDate(), details.getBirtDate().startsWith("1985-03-14T"));
    }

    @Test
    public void theMapStepOpensWithTheAddressTheFormHandsOn() throws Exception {
        SignedInCustomer.postpaid();
        AtlasSerializedData details = new AtlasSerializedData();
        details.setAddress("12, RIZAL ST, POBLACION, MAKATI, METRO MANILA, 1200");
        Intent map = AtlasMapLocationActivity.newIntent(ph.com.talribex.globeathome.base.BbAllInOneApplication.getInstance(),
                ServiceModule.TOL.name(), new ChooseNewLocationOnMapActivityData("Pin your location",
                        "12, RIZAL ST, POBLACION, MAKATI, METRO MANILA,PHILIPPINES", "house", "", "", ""), details);

        AtlasMapLocationActivity screen = (AtlasMapLocationActivity) org.robolectric.Robolectric
                .buildActivity(AtlasMapLocationActivity.class, map).setup().get();

        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.map);
        assertTrue(fragment instanceof SupportMapFragment);
        assertFalse(screen.isFinishing());
    }
}
