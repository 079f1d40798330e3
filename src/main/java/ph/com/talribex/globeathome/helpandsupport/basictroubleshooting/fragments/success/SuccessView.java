package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.success;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of the troubleshooting result page; the page has nothing for the presenter to drive.
 */
public interface SuccessView extends MvpView {
}
