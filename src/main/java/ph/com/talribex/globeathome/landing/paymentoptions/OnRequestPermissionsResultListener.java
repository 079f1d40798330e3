package ph.com.talribex.globeathome.landing.paymentoptions;

/**
 * Callback for the result from requesting permissions.
 */
public interface OnRequestPermissionsResultListener {

   /**
    * grantResults holds one entry per entry in permissions.
    */
   void onRequestPermissionsResult(int requestCode, String[] permissions,
                                   int[] grantResults);
}
