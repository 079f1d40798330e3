package ph.com.talribex.globeathome.campaign.graduation;

import h.g.a.c.e_2;

import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;

/**
 * Callbacks the nomination presenter uses to report success, failure and each handled server error
 * code.
 */
public interface CampaignUpdateEmailMobileView extends e_2 {

    public void onSuccessNominate(AccountUpdateResponse response);

    public void onFailNominate(Throwable error);

    public void goToExhaustVerificationAll();

    public void onMaxDailyTriesReached();

    public void onAccountAlreadyVerified();

    public void goToExhaustVerification(String message, String duration);
}
