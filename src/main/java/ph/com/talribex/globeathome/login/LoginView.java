/*
 * Marker view type for the login MVP pair; declares no methods.
 */
package ph.com.talribex.globeathome.login;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface LoginView extends MvpView {
}
