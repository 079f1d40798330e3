package ph.com.talribex.globeathome.login;

import h.g.a.c.d_2;

/**
 * Keeps no state besides the attached view.
 */
public class LoginPresenter implements d_2<LoginView> {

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
        // Both detach variants clear the view, whatever the retain flag.
        this.view = null;
    }

    public void detachView(boolean retainInstance) {
        this.view = null;
    }
}
