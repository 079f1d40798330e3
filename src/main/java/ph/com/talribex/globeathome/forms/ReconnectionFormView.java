/*
 * Callbacks the presenter invokes on the main thread after a reconnection request succeeds or
 * fails.
 */
package ph.com.talribex.globeathome.forms;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.ReconnectionResponse;

public interface ReconnectionFormView extends MvpView {
    void onSuccessReconnect(ReconnectionResponse reconnectionResponse);
    void onFailReconnect();
}
