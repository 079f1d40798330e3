/*
 * Decides whether the landing view shows the campaign carousel or takeover, using the server's
 * campaign data and per-user flags in login prefs, and records when the carousel is dismissed.
 * Both show methods do nothing on null data or data that is no longer valid. A static visibility
 * flag is kept for other code to read and write.
 */
package ph.com.talribex.globeathome.campaign.strategy;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.campaign.service.CampaignServiceManager;
import ph.com.talribex.globeathome.http.model.CampaignData;
import ph.com.talribex.globeathome.landing.fragment.LandingView;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CampaignStrategy {

    private static boolean currentlyVisible;
    private LandingView view;

    public CampaignStrategy(LandingView view) {
        this.view = view;
    }

    public static boolean isCurrentlyVisible() {
        return currentlyVisible;
    }

    public static void setCurrentlyVisible(boolean currentlyVisible) {
        CampaignStrategy.currentlyVisible = currentlyVisible;
    }

    /**
     * Reports DISMISS_CAROUSEL with no answers, then stores the per-user dismissed flag so
     * showCampaignCarousel stops displaying the carousel for this user. getInstance throws if
     * CampaignServiceManager.init has not run.
     */
    public void onAlertConfirm(CompositeDisposable compositeDisposable, Context context) {
        CampaignServiceManager.getInstance().postSurvey(compositeDisposable, context, CampaignServiceManager.ProgressStatus.DISMISS_CAROUSEL, null);
        LoginStatePrefs.setGraduationCarouselDismissed(LoginStatePrefs.getCurrentUserId(), true);
    }

    /**
     * Only asks the view for confirmation; onAlertConfirm does the recording.
     */
    public void onDismiss() {
        view.displayCampaignCarouselDismissAlert();
    }

    public void showCampaignCarousel(CampaignData campaignData) {
        if (campaignData == null) return;

        boolean isGraduationCarouselDismissed = LoginStatePrefs.isGraduationCarouselDismissed(LoginStatePrefs.getCurrentUserId());
        // The user counts as joined if either the server says so or the local grad-joined pref is
        // set for this user.
        boolean isJoined = campaignData.isJoined() || LoginStatePrefs.isGradJoined(LoginStatePrefs.getCurrentUserId());
        boolean isStillValid = campaignData.isStillValid();

        if (!isStillValid) return;

        // Example: valid data, not joined and not dismissed shows the carousel; setting either
        // flag hides it.
        if (!isJoined && !isGraduationCarouselDismissed) {
            view.displayCampaignCarousel();
        }
    }

    public void showCampaignTakeover(CampaignData campaignData) {
        if (campaignData == null) return;

        boolean isGraduationTakeoverDismissed = LoginStatePrefs.isGraduationTakeoverDismissed(LoginStatePrefs.getCurrentUserId());
        boolean isJoined = campaignData.isJoined();
        boolean isStillValid = campaignData.isStillValid();

        if (!isStillValid) return;

        // Unlike the carousel, only the server's joined flag counts here. The
        // MothersDayTakeoverVisible pref is set right after display, so later calls for the same
        // user return without showing the takeover again.
        if (!isJoined && !isGraduationTakeoverDismissed && !LoginStatePrefs.isMothersDayTakeoverVisible(LoginStatePrefs.getCurrentUserId())) {
            view.displayCampaignTakeover();
            LoginStatePrefs.setMothersDayTakeoverVisible(LoginStatePrefs.getCurrentUserId(), true);
        }
    }
}
