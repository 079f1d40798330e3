/*
 * Declares a Mosby MVP view whose one callback receives an address together with a flag saying
 * whether it was reachable.
 */
package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ModemView extends MvpView {

    void isReachable(String address, boolean reachable);
}
