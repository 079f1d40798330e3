/*
 * Single no-argument callback for the HomeSurf15 learn-more action.
 */
package ph.com.talribex.globeathome.custom.view.listener;

public interface OnClickHomeSurf15LearnMoreListener {
    void onClickHomeSurf15LearnMore();
}
