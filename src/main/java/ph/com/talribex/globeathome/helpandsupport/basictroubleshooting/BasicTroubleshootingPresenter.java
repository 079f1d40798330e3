/*
 * Presenter for the troubleshooting activity that keeps the attached view and turns a fragment
 * request into a replaceFragment call, choosing whether the action bar is shown from the
 * fragment's type.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.success.SuccessFragment;

public class BasicTroubleshootingPresenter implements MvpPresenter<BasicTroubleshootingView> {
    private BasicTroubleshootingView view;

    public static BasicTroubleshootingPresenter createInstance() {
        return new BasicTroubleshootingPresenter();
    }

    @Override
    public void attachView(BasicTroubleshootingView view) {
        this.view = view;
    }

    @Override
    public void destroy() { }

    @Override
    public void detachView() { this.view = null; }

    /**
     * When retainInstance is true the reference is kept, and when it is false the view is cleared.
     */
    public void detachView(boolean retainInstance) { this.view = retainInstance ? view : null; }

    public void showFragment(Fragment fragmentToBeShown, String fragmentTitle, int fragmentNavigationAction) {
        boolean showActionBarBackButton = checkIfActionBarIsShownByFragment(fragmentToBeShown);
        // Dereferences view, so this must only be called while a view is attached.
        view.replaceFragment(fragmentToBeShown, fragmentTitle, showActionBarBackButton, fragmentNavigationAction);
    }

    /**
     * A SuccessFragment is the only fragment type that hides the action bar; all others show it.
     */
    private boolean checkIfActionBarIsShownByFragment(Fragment fragmentToBeShown) {
        return !(fragmentToBeShown instanceof SuccessFragment);
    }
}
