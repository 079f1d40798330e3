/*
 * Callbacks that GradTakeoverLayout relays when its continue or dismiss button is tapped.
 */
package ph.com.talribex.globeathome.campaign.graduation.takeover.layout;

public interface GradTakeoverLayoutOnClickListener {
    void onClickContinue();
    void onClickDismiss();
}
