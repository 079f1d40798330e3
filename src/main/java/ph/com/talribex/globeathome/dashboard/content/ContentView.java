/*
 * Defines the callbacks a content presenter uses to report the outcome of activating a content
 * partner or unsubscribing from one, with a success and a failure method for each.
 */
package ph.com.talribex.globeathome.dashboard.content;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeResponse;

public interface ContentView extends MvpView {

    void onSuccessActivateContent(ContentActivateResponse response);

    void onFailedActivateContent(Throwable error);

    void onSuccessUnsubcribeToContent(ContentUnsubscribeResponse response, ContentPartner contentPartner);

    void onFailedUnsubscribeToContent(Throwable error);

}
