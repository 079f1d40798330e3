/*
 * Callback contract for activating freebie content: the view receives either the activation
 * response or the error that stopped it.
 */
package ph.com.talribex.globeathome.dashboard.content;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

public interface FreebiePreActivationView extends MvpView {
    void onSuccessActivateContent(ContentActivateResponse contentActivateResponse);
    void onFailedActivateContent(Throwable error);
}
