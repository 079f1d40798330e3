/*
 * The single action run when a help-and-support entry is tapped.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

public interface OnInAppFaqClickListener {

    void onInAppFaqClick();
}
