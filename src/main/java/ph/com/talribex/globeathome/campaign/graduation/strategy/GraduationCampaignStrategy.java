/*
 * Decides whether the landing view shows the graduation carousel or takeover, and records when the
 * user dismisses the carousel. Both show methods do nothing for null or expired campaign data, and
 * show their element only if the user has not joined and has not dismissed it for the current user
 * id. onDismiss asks the view for a confirmation alert, and onAlertConfirm then stores the
 * carousel dismissal.
 */
package ph.com.talribex.globeathome.campaign.graduation.strategy;

import ph.com.talribex.globeathome.http.model.CampaignData;
import ph.com.talribex.globeathome.landing.fragment.LandingView;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class GraduationCampaignStrategy {

    private LandingView view;

    public GraduationCampaignStrategy(LandingView view){
        this.view = view;
    }

    public void onAlertConfirm(){
        LoginStatePrefs.setGraduationCarouselDismissed(LoginStatePrefs.getCurrentUserId(), true);
    }

    public void onDismiss(){
        view.displayCampaignCarouselDismissAlert();
    }

    public void showGraduationCarousel(CampaignData campaignData){

        if(campaignData == null) {
            return;
        }

        boolean dismissed = LoginStatePrefs.isGraduationCarouselDismissed(LoginStatePrefs.getCurrentUserId());
        boolean participate = campaignData.isJoined();

        if(!campaignData.isStillValid()){
            return;
        }

        // Both conditions must hold, so joining or confirming the dismiss alert is enough to keep
        // the carousel hidden.
        if(!participate && !dismissed) {
            view.displayGradCarousel();
        }

    }

    public void showGraduationTakeover(CampaignData campaignData){

        if(campaignData == null) {
            return;
        }

        boolean dismissed = LoginStatePrefs.isGraduationTakeoverDismissed(LoginStatePrefs.getCurrentUserId());
        boolean participate = campaignData.isJoined();

        if(!campaignData.isStillValid()){
            return;
        }

        if(!participate && !dismissed) {
            view.displayGradTakeover();
        }

    }

}
