package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.success;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Holds the attached view only; the result page shows what its arguments say.
 */
public class SuccessPresenter implements MvpPresenter<SuccessView> {
    private SuccessView view;

    public static SuccessPresenter createInstance() {
        return new SuccessPresenter();
    }

    @Override
    public void attachView(SuccessView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        detachView(false);
    }

    public void detachView(boolean retainInstance) {
        // With retainInstance true, the current view is kept.
        view = !retainInstance ? null : view;
    }

    @Override
    public void destroy() {
        // Nothing to release
    }
}
