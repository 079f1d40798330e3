package ph.com.talribex.globeathome.bill;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import ph.com.talribex.globeathome.Launcher;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.SignedInCustomer;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.ReplacementServerRule;
import ph.com.talribex.globeathome.landing.HomeState;
import ph.com.talribex.globeathome.landing.LandingActivity;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job "view and download my bill": from the launcher to the home and its dashboard, whose bill
 * card opens the bill screen; it fetches the latest statement of the signed-in postpaid customer,
 * shows its page drawn and saves it to Downloads under the account and due date; for a customer
 * without a bill on record yet, the same card opens the error view and asks the back end for nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBillTest {

    private static final String NO_BILL_YET = "1030405060";

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule(seed -> {
        JsonObject account = ReplacementServerRule.seedAccount(seed, NO_BILL_YET);
        account.add("bills", new JsonArray());
    });

    @Test
    public void latestBillIsShownAndSavedToDownloads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity dashboard = dashboard(SignedInCustomer.POSTPAID);
        Launcher.tap(dashboard, R.id.link_view_bill_pdf);
        ViewBillActivity bill = Launcher.until(dashboard, ViewBillActivity.class);
        HomeState.idle(60);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.viewbill_container).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.viewbill_error_container).getVisibility());
        ViewGroup pages = (ViewGroup) bill.pdfView.getChildAt(0);
        assertEquals("the statement's one page", 1, pages.getChildCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        assertTrue("the statement's text is drawn", Arrays.stream(pixels).anyMatch(pixel -> Color.red(pixel) < 128));

        Launcher.tap(bill, R.id.download_bill);

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Acme Broadband E-bill - 1019283746-2026-12-25.pdf");
        assertTrue(saved + " saved", saved.exists());
        String pdf = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
    }

    @Test
    public void withoutABillOnRecordTheErrorViewShows() throws Exception {
        DashboardActivity dashboard = dashboard(NO_BILL_YET);
        int before = ReplacementServer.logLines().size();

        Launcher.tap(dashboard, R.id.link_view_bill_pdf);
        ViewBillActivity bill = Launcher.until(dashboard, ViewBillActivity.class);
        HomeState.idle(20);

        assertEquals(View.VISIBLE, bill.findViewById(R.id.viewbill_error_container).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.viewbill_container).getVisibility());
        assertFalse(ReplacementServer.logLines().subList(before, ReplacementServer.logLines().size()).toString()
                .contains("bill-statement/download"));
    }

    /** The home's dashboard link, from the launcher, once the dashboard has loaded. */
    private static DashboardActivity dashboard(String account) throws Exception {
        LandingActivity landing = Launcher.home(account);
        Launcher.tap(landing, R.id.link_view_dashboard);
        DashboardActivity dashboard = Launcher.until(landing, DashboardActivity.class);
        HomeState.idle(80);
        return dashboard;
    }
}
