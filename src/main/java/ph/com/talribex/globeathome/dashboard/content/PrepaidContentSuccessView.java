/*
 * Callbacks the presenter uses to report whether fetching the activation URL succeeded, with the
 * response or the error.
 */
package ph.com.talribex.globeathome.dashboard.content;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

public interface PrepaidContentSuccessView extends MvpView {
    void onSuccessGetActivationUrl(ContentActivateResponse contentActivateResponse);
    void onFailedGetActivationUrl(Throwable throwable);
}
