/*
 * Fetches the Medallia forms for an account as an Observable. When the stored access token has
 * expired it first requests a new token and chains the forms request behind it with flatMap, so
 * the forms call starts only after the token response arrives.
 */
package ph.com.talribex.globeathome.medallia;

import android.content.Context;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.MedalliaApiService;
import ph.com.talribex.globeathome.http.model.MedalliaResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

public class MedalliaModel {

    public Observable<MedalliaResponse> getMedalliaForm(Context context, String accountNumber, String formId) {
        // The token request uses the device and client IDs saved for this account number; if it
        // fails, flatMap never runs and the error goes straight to the subscriber.
        if(AccessTokenPrefs.isAccessTokenExpired())
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context, accountNumber, UserPrefs.getDevIdByCustomerID(accountNumber), UserPrefs.getClientIdByCustomerID(accountNumber))
                    .flatMap(response -> MedalliaApiService.createMedaliaApiServiceInstance().getForms(context, accountNumber));
        else
            return MedalliaApiService.createMedaliaApiServiceInstance().getForms(context, accountNumber);

    }

}
