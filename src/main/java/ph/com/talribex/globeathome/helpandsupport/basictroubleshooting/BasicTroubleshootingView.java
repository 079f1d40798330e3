/*
 * Contract the troubleshooting presenter drives: replacing the shown fragment with a back-stack
 * action, and updating the action bar's visibility and title.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BasicTroubleshootingView extends MvpView {
    /**
     * These values only need to be distinct. replaceFragment treats any value other than the two
     * non-zero constants the same as DO_NOTHING.
     */
    int DO_NOTHING = 0;
    int CLEAR_BACK_STACK = 1059;
    int ADD_TO_BACK_STACK = 1801;

    @IntDef({DO_NOTHING, CLEAR_BACK_STACK, ADD_TO_BACK_STACK})
    @Retention(RetentionPolicy.SOURCE)
    @interface FragmentNavigationAction {}

    void replaceFragment(Fragment newFragment, String newTitle, boolean showActionBarBackButton, @FragmentNavigationAction int fragmentNavigationAction);
    void updateActionBar(boolean showBackButton, String newTitle);
}
