package ph.com.talribex.globeathome.dashboard.content;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

/**
 * Receives the result of activating a content partner: the response on success, the error on
 * failure.
 */
public interface FreebiePreActivationView extends e_2 {
    void onSuccessActivateContent(ContentActivateResponse contentActivateResponse);
    void onFailedActivateContent(Throwable error);
}
