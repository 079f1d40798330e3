package ph.com.talribex.globeathome.forms;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.ReconnectionResponse;

/**
 * Callbacks invoked from ReconnectionFormPresenter.reconnect's two result handlers.
 */
public interface ReconnectionFormView extends e_2 {
    void onSuccessReconnect(ReconnectionResponse reconnectionResponse);
    void onFailReconnect();
}
