/*
 * Forwards the store-redirect request from the click back to the attached view. The view reference
 * is kept through detach and destroy.
 */
package ph.com.talribex.globeathome.landing.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class SimExpiredTakeOverPresenter implements MvpPresenter<SimExpiredTakeOverView> {

    private SimExpiredTakeOverView view;

    @Override
    public void attachView(SimExpiredTakeOverView view) {
        this.view = view;
    }

    public void detachView(boolean retainInstance) {

    }

    @Override
    public void detachView() {

    }

    /**
     * attachView must have run first, otherwise view is null.
     */
    public void onRedirectToStore() {
        view.onRedirectToStore();
    }

    @Override
    public void destroy() {

    }
}
