package ph.com.talribex.globeathome.custom.view.dialogs;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpTypeData;

/**
 * The district choice that the new-address form shows when a city's name matches more than one
 * place.
 */
@RunWith(RobolectricTestRunner.class)
public class DistrictMappingDialogTest {

    /** The phone turns while the choice shows: the screen is built again, and the choice, brought back without its districts, closes. */
    @Test
    public void theScreenTurnsWhileTheChoiceShows() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        AddressMappingDrillUpTypeData pampanga = new AddressMappingDrillUpTypeData("35400000", "PAMPANGA", "province", null, null);
        AddressMappingDrillUpTypeData tarlac = new AddressMappingDrillUpTypeData("36900000", "TARLAC", "province", null, null);
        ArrayList<AddressMappingDrillUpTypeData> districts = new ArrayList<>();
        districts.add(new AddressMappingDrillUpTypeData("35401000", "SAN JOSE", "city", pampanga, null));
        districts.add(new AddressMappingDrillUpTypeData("36912000", "SAN JOSE", "city", tarlac, null));
        DialogUtils.showDistrictMappingDialog(activity, activity.getSupportFragmentManager(), districts, true, view -> { });
        ShadowLooper.idleMainLooper();

        controller.recreate();
        ShadowLooper.idleMainLooper();

        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            assertTrue("no district choice is left", !(fragment instanceof DistrictMappingDialog));
        }
    }
}
