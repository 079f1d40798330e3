/*
 * Callbacks the presenter uses to report whether a technician location request succeeded or
 * failed.
 */
package ph.com.talribex.globeathome.tracker;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.TechLocResponse;

public interface TechTrackerView extends MvpView {
    void onSuccessGetTechLoc(TechLocResponse techLocResponse);
    void onFailGetTechLoc();
}
