package ph.com.talribex.globeathome.simactivation.camera;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Receives what BarcodeCaptureView reads: each barcode it retrieves, or why it cannot scan.
 * Both are called off the main thread.
 */
public interface BarcodeRetriever {
    void onRetrieved(Barcode barcode);

    void onRetrievedFailed(String reason);
}
