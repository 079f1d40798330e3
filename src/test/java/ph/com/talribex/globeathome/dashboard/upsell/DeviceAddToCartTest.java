package ph.com.talribex.globeathome.dashboard.upsell;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import ph.com.talribex.globeathome.ButterKnifeClicks;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.http.model.DeviceCartItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy add-on devices (jobs.md §3 job 34): DeviceAddonsActivity lists the shop's devices
 * (v3/shop/devices) next to the customer's cart (v3/shop/cart); "know more" opens the device on
 * DeviceDetailsActivity, whose "add to cart" puts one of it in the cart on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddToCartTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    /**
     * ButterKnife's click debounce is one JVM-wide flag, switched back on by a main-looper post; a
     * test that ends right after a click leaves it off for the tests after it.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        ButterKnifeClicks.open();
    }

    private static <T> T await(String what, Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            T value = found.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        throw new AssertionError(what);
    }

    @Test
    public void aDeviceIsAddedToTheCartFromItsDetails() throws Exception {
        String customer = SignedInCustomer.postpaid();
        Activity shop = Robolectric.buildActivity(DeviceAddonsActivity.class).setup().get();
        RecyclerView devices = shop.findViewById(R.id.rv_paid_add_ons);
        ViewGroup first = await("the devices are listed", () -> devices.getChildCount() > 0 ? (ViewGroup) devices.getChildAt(0) : null);

        first.findViewById(R.id.btn_know_more).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent details = shadowOf(shop).getNextStartedActivity();
        assertEquals(DeviceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("extra_device").contains("\"id\":\"DEV-MESH\""));
        Activity device = Robolectric.buildActivity(DeviceDetailsActivity.class, details).setup().get();
        device.findViewById(R.id.btn_add_to_cart).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        DeviceCartItem inCart = await("the server cart holds the device", () -> AccountApiService
                .createAccountApiServiceInstance().getDeviceCartItems(RuntimeEnvironment.getApplication(), customer)
                .blockingFirst().getDeviceCartData().getDeviceCartItem("DEV-MESH"));
        assertEquals(1, inCart.getQuantity());
    }
}
