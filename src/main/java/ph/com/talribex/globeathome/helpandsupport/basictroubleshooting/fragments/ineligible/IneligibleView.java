package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.ineligible;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of the service center page; the page has nothing for the presenter to drive.
 */
public interface IneligibleView extends MvpView {
}
