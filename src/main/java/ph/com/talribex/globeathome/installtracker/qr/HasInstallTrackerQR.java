package ph.com.talribex.globeathome.installtracker.qr;

import h.f.a.b.t.f.a;

import ph.com.talribex.globeathome.simactivation.camera.BarcodeRetriever;

/**
 * Event adds back navigation to barcode retrieval; ViewMethod is the scan screen's view side.
 */
public interface HasInstallTrackerQR {

    interface Event extends BarcodeRetriever {
        void onBackClick();
    }

    interface ViewMethod {
        boolean isBarcodeWithinTheBound(a barcode);
        void loadBarcodeFragment();
        void showErrorDialog();
    }

}
