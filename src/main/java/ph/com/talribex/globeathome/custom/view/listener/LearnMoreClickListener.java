/*
 * Single no-argument callback for a learn-more action.
 */
package ph.com.talribex.globeathome.custom.view.listener;

public interface LearnMoreClickListener {
    void onclickLearnMore();
}
