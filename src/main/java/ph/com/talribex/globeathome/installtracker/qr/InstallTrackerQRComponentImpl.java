package ph.com.talribex.globeathome.installtracker.qr;

import android.graphics.Rect;

import f.b.k.d_2;
import f.n.a.i_2;

import h.f.a.b.t.f.a;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.libs.helper.KFragmentTransaction;

public final class InstallTrackerQRComponentImpl implements HasInstallTrackerQR.ViewMethod {

    private final d_2 self;
    private final InstallTrackerQRComponent component;

    public InstallTrackerQRComponentImpl(d_2 self,
                                         InstallTrackerQRComponent component) {
        this.self = self;
        this.component = component;
    }

    @Override
    public boolean isBarcodeWithinTheBound(a barcode) {
        // The barcode must sit fully inside the scan section horizontally, but may overhang the
        // top or bottom by up to 50px. Example: a section from 200 to 600 accepts a barcode
        // spanning 160 to 640, not one spanning 140 to 640.
        Rect rect = new Rect(component.getScanSection().getLeft(),
                component.getScanSection().getTop(), component.getScanSection()
                .getRight(), component.getScanSection().getBottom());
        // vertical bounds allow a 50px tolerance
        return (barcode.h().left >= rect.left) && (barcode.h().right <= rect.right)
                && (barcode.h().top >= rect.top - 50) && (barcode.h().bottom <= rect.bottom + 50);
    }

    @Override
    public void loadBarcodeFragment() {
        i_2 supportFragmentManager = self.getSupportFragmentManager();
        KFragmentTransaction.Builder builder = KFragmentTransaction.Builder;
        KFragmentTransaction transaction = new KFragmentTransaction(supportFragmentManager, false, true);
        transaction.setLayoutID(R.id.barcode_container);
        transaction.setToFragment(component.getBarcodeCaptureView());
        transaction.replace();
    }

    @Override
    public void showErrorDialog() {
        // Dialogs must be shown on the UI thread, and callers of this method may run off it.
        self.runOnUiThread(new Runnable() {
            public final void run() {
                component.getErrorDialog().show();
            }
        });
    }
}
