/*
 * Callbacks through which the nominate presenter reports an account update: a success with its
 * response, a generic failure, or one of four outcomes chosen from the server's error code.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;

public interface CampaignUpdateEmailMobileView extends MvpView {

    public void onSuccessNominate(AccountUpdateResponse response);

    public void onFailNominate(Throwable error);

    public void goToExhaustVerificationAll();

    public void onMaxDailyTriesReached();

    public void onAccountAlreadyVerified();

    public void goToExhaustVerification(String message, String duration);
}
