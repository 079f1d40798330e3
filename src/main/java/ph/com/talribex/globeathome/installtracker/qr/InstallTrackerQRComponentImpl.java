/*
 * Carries out the QR screen's view actions using a host activity and a component that owns the
 * views. It accepts a detected barcode only if its bounding box lies within the component's scan
 * section. It puts the component's barcode capture view into the barcode container, and it shows
 * the component's error dialog on the UI thread. The activity supplies the fragment manager and
 * the UI thread.
 */
package ph.com.talribex.globeathome.installtracker.qr;

import android.graphics.Rect;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.vision.barcode.Barcode;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.libs.helper.KFragmentTransaction;

public final class InstallTrackerQRComponentImpl implements HasInstallTrackerQR.ViewMethod {

    private final AppCompatActivity self;
    private final InstallTrackerQRComponent component;

    public InstallTrackerQRComponentImpl(AppCompatActivity self,
                                         InstallTrackerQRComponent component) {
        this.self = self;
        this.component = component;
    }

    @Override
    public boolean isBarcodeWithinTheBound(Barcode barcode) {
        // The barcode must sit fully inside the scan section horizontally, but may overhang the
        // top or bottom by up to 50px. Example: Barcode section from 200 to 600 accepts Barcode barcode
        // spanning 160 to 640, not one spanning 140 to 640.
        Rect rect = new Rect(component.getScanSection().getLeft(),
                component.getScanSection().getTop(), component.getScanSection()
                .getRight(), component.getScanSection().getBottom());
        // vertical bounds allow Barcode 50px tolerance
        return (barcode.getBoundingBox().left >= rect.left) && (barcode.getBoundingBox().right <= rect.right)
                && (barcode.getBoundingBox().top >= rect.top - 50) && (barcode.getBoundingBox().bottom <= rect.bottom + 50);
    }

    /**
     * Uses the activity's support fragment manager, so the activity must already be created before
     * this is called.
     */
    @Override
    public void loadBarcodeFragment() {
        FragmentManager supportFragmentManager = self.getSupportFragmentManager();
        KFragmentTransaction.Builder builder = KFragmentTransaction.Builder;
        KFragmentTransaction transaction = new KFragmentTransaction(supportFragmentManager, false, true);
        // The capture view replaces whatever fragment sits in R.id.barcode_container, so the
        // layout ID must be set before replace() runs.
        transaction.setLayoutID(R.id.barcode_container);
        transaction.setToFragment(component.getBarcodeCaptureView());
        transaction.replace();
    }

    @Override
    public void showErrorDialog() {
        // Posting to the UI thread lets callers on any thread request the dialog, because dialogs
        // must be shown from the main thread.
        self.runOnUiThread(new Runnable() {
            public final void run() {
                component.getErrorDialog().show();
            }
        });
    }
}
