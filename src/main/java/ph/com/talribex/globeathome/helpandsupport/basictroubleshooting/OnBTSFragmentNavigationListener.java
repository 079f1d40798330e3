/*
 * Callbacks through which troubleshooting fragments ask the host to start another activity, go
 * back, or move to a fragment identified by tag.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting;

import android.content.Intent;
import android.os.Bundle;

public interface OnBTSFragmentNavigationListener {
    void onBTSActivityRedirect(Intent intent, boolean finishCurrent);
    void onBTSFragmentExit();
    /**
     * The activity's implementation of this variant adds the new fragment to the back stack.
     */
    void onBTSFragmentNavigate(String nextFragmentTag, String newTitle, Bundle extras);
    void onBTSFragmentNavigate(String nextFragmentTag, String newTitle, Bundle extras, @BasicTroubleshootingView.FragmentNavigationAction int fragmentNavigationAction);
}
