package ph.com.talribex.globeathome.dashboard.upsell;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.dashboard.content.TransactionVerificationActivity;
import ph.com.talribex.globeathome.http.model.DeviceCartData;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.login.LoginSteps;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Buy add-on devices (jobs.md §3 job 34): from the launcher, the dashboard's devices card opens
 * the shop (v3/shop/devices); "know more" opens a device, whose "add to cart" puts one of it in the
 * customer's cart on the server; the cart's checkout, the shipping address and the summary's
 * confirm, verified with the code sent, place the order, which empties the cart on the server and
 * is e-mailed to the customer.
 * A device that needs a home set says, once added, that the home set went into the cart too.
 * A placed order's device shows on the dashboard's devices card, whose "View details" opens its
 * purchase history.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddToCartTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Test
    public void aDeviceIsAddedToTheCartFromTheDashboardsShop() throws Exception {
        String customer = SignedInCustomer.POSTPAID;
        Activity shop = shop(customer);
        Launcher.tap(shop, R.id.btn_know_more);
        DeviceDetailsActivity device = Launcher.until(shop, DeviceDetailsActivity.class);
        assertTrue(Launcher.shows(device, "Mesh WiFi Router"));
        Launcher.tap(device, R.id.btn_add_to_cart);
        Launcher.tapText(device, "OK");
        assertEquals(1, cart(customer).getDeviceCartItem("DEV-MESH").getQuantity());

        Launcher.tap(shop, R.id.iv_cart);
        Activity cart = Launcher.until(shop, DeviceCartActivity.class);
        Launcher.tap(cart, R.id.btn_checkout);
        Activity address = Launcher.until(cart, DeviceShippingAddressActivity.class);
        Launcher.tap(address, R.id.btn_continue);
        Activity summary = Launcher.until(address, DeviceCartSummaryActivity.class);
        int logged = ReplacementServer.logLines().size();
        Launcher.tap(summary, R.id.btn_confirm_order);
        TransactionVerificationActivity verify = Launcher.until(summary, TransactionVerificationActivity.class);
        LoginSteps.type(verify, LoginSteps.awaitCode(customer, logged));
        Launcher.returnResult(summary, verify);

        Launcher.until(summary, UpsellSuccessActivity.class);
        assertTrue("the order took the cart", cart(customer).getDeviceCartItems().isEmpty());
        List<String> sent = ReplacementServer.logLines().subList(logged, ReplacementServer.logLines().size());
        assertTrue(sent.toString(), sent.stream().anyMatch(line -> line.startsWith("e-mail for " + customer + " to maria.santos@mail.example")));
        Launcher.closeAll();

        LandingActivity landing = Launcher.home(customer);
        Launcher.tap(landing, R.id.link_view_dashboard);
        DashboardActivity dashboard = Launcher.until(landing, DashboardActivity.class);
        Launcher.tap(dashboard, R.id.tv_check_info);
        Activity history = Launcher.until(dashboard, DevicePurchaseHistoryActivity.class);
        assertTrue("the placed order opens from the dashboard's devices card", Launcher.shows(history, "Mesh WiFi Router"));
    }

    @Test
    public void aDeviceThatNeedsAHomeSetSaysTheHomeSetIsInTheCartToo() throws Exception {
        String customer = SignedInCustomer.POSTPAID;
        Activity shop = shop(customer);
        View tvBox = null;
        for (int i = 0; i < 400 && tvBox == null; i++) {
            HomeState.idle(1);
            tvBox = HomeState.find(shop.getWindow().getDecorView(), view -> view.getId() == R.id.btn_know_more
                    && HomeState.texts((View) view.getParent()).contains("Smart TV Box"));
        }
        Launcher.tap(tvBox);
        DeviceDetailsActivity device = Launcher.until(shop, DeviceDetailsActivity.class);

        Launcher.tap(device, R.id.btn_add_to_cart);

        assertTrue(Launcher.shows(device, "Hey, we've added this to your cart too!"));
        Launcher.tapText(device, "OK");
        assertEquals(1, cart(customer).getDeviceCartItem(DeviceDetailsActivity.REQUIRED_HOMESET_LPID).getQuantity());
    }

    /** The dashboard's add-on device shop, from the launcher. */
    private static Activity shop(String customer) throws Exception {
        LandingActivity landing = Launcher.home(customer);
        Launcher.tap(landing, R.id.link_view_dashboard);
        DashboardActivity dashboard = Launcher.until(landing, DashboardActivity.class);
        HomeState.idle(80);

        Launcher.tapText(dashboard, "Get add-on devices");
        return Launcher.until(dashboard, DeviceAddonsActivity.class);
    }

    private static DeviceCartData cart(String customer) {
        return AccountApiService.createAccountApiServiceInstance().getDeviceCartItems(RuntimeEnvironment.getApplication(), customer)
                .blockingFirst().getDeviceCartData();
    }
}
