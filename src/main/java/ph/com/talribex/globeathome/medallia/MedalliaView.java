/*
 * Callbacks a Medallia form screen implements for when showing a form finishes or fails.
 */
package ph.com.talribex.globeathome.medallia;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MedalliaView extends MvpView {
    void onDoneShowingForm();

    void onFailedShowingForm();
}
