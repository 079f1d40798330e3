/*
 * Single callback for passing an activity's result, with its request and result codes, onward.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.content.Intent;

public interface OnActivityResultListener {
   void onActivityResult(int requestCode, int resultCode, Intent data);
}
