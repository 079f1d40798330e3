/*
 * Single callback a component implements to react to onStop.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

public interface OnActivityLifecycleListener {
   void onStop();
}
