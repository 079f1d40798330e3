/*
 * Single callback that the take-over screen uses to open the store locator.
 */
package ph.com.talribex.globeathome.landing.fragment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface SimExpiredTakeOverView extends MvpView {

    void onRedirectToStore();
}
