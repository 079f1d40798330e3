package ph.com.talribex.globeathome.dashboard.content;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.ContentActivateResponse;

/**
 * The presenter calls one of these two methods for each activation request.
 */
public interface PrepaidContentSuccessView extends e_2 {
    void onSuccessGetActivationUrl(ContentActivateResponse contentActivateResponse);
    void onFailedGetActivationUrl(Throwable throwable);
}
