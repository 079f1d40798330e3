package ph.com.talribex.globeathome.helpandsupport.helphub.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * The help hub's menus in assets read into DynamicDeviceHubModel the way the help hub reads them:
 * a device list whose actions lead to each device's pages, matched by device type.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpHubAssetsTest {

    private static <T> DynamicDeviceHubModel.DataModel<T> read(String file, Type type) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        try (InputStream in = context.getAssets().open(file)) {
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            return new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), type);
        }
    }

    @Test
    public void everyDeviceOfTheHubHasItsPages() throws IOException {
        DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.DeviceHubActionModel> hub = read("bolt_helphub_device_hub.json",
                new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.DeviceHubActionModel>>() {}.getType());
        DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.SetupDeviceModel> setup = read("bolt_helphub_setup_device.json",
                new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.SetupDeviceModel>>() {}.getType());
        DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.BoxInclusionModel> box = read("bolt_helphub_box_inclusion.json",
                new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.BoxInclusionModel>>() {}.getType());
        DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.AppsFeatureModel> apps = read("bolt_helphub_apps_feature.json",
                new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.AppsFeatureModel>>() {}.getType());

        assertFalse(hub.getData().isEmpty());
        for (DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.DeviceHubActionModel> device : hub.getData()) {
            assertNotNull(device.getIdentifier());
            // action 4 leaves for basic troubleshooting; 1, 2 and 3 open the pages below
            assertEquals(4, device.getData().get(3).getId());
            String type = device.getDevice_type();
            assertEquals(1, setup.getData().stream().filter(d -> type.equals(d.getDevice_type())).count());
            assertEquals(1, box.getData().stream().filter(d -> type.equals(d.getDevice_type())).count());
            assertEquals(1, apps.getData().stream().filter(d -> type.equals(d.getDevice_type())).count());
        }
        assertFalse(setup.getData().get(0).getData().get(0).getDescription().isEmpty());
        assertFalse(box.getData().get(0).getData().get(0).getDevice_inclusion().isEmpty());
    }
}
