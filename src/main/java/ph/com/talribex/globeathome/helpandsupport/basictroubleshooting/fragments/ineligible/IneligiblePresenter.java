package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.ineligible;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Holds the attached view only.
 */
public class IneligiblePresenter implements MvpPresenter<IneligibleView> {
    private IneligibleView view;

    public static IneligiblePresenter createInstance() {
        return new IneligiblePresenter();
    }

    @Override
    public void attachView(IneligibleView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void detachView(boolean retainInstance) {
        this.view = retainInstance ? view : null;
    }

    @Override
    public void destroy() { }
}
