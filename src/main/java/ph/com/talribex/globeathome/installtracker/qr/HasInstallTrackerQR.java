/*
 * Contracts for the QR scan screen: Event adds a back action to barcode retrieval callbacks, and
 * ViewMethod checks scan bounds, loads the scanner fragment and shows errors.
 */
package ph.com.talribex.globeathome.installtracker.qr;

import com.google.android.gms.vision.barcode.Barcode;

import ph.com.talribex.globeathome.simactivation.camera.BarcodeRetriever;

public interface HasInstallTrackerQR {

    interface Event extends BarcodeRetriever {
        void onBackClick();
    }

    interface ViewMethod {
        boolean isBarcodeWithinTheBound(Barcode barcode);
        void loadBarcodeFragment();
        void showErrorDialog();
    }

}
