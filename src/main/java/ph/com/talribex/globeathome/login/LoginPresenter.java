package ph.com.talribex.globeathome.login;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Minimal presenter that only holds the attached LoginView and drops it on either detach; destroy
 * does nothing.
 */
public class LoginPresenter implements MvpPresenter<LoginView> {

    private LoginView view;

    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void detachView(boolean retainInstance) {
        this.view = null;
    }
}
