/*
 * Contracts for a campaign welcome screen: Requirement hands a CampaignWelcomeRequirement to the
 * fragment and returns it, View covers display, sound muting and a warning dialog, and Event lists
 * the user actions the screen reports.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.welcome;

import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignWelcomeRequirement;

public interface ICampaignWelcome {

    interface Requirement {

        CampaignWelcomeFragment setRequirement(CampaignWelcomeRequirement requirement);
    }

    interface View {

        void muteSound(boolean shouldMute);

        void setupDisplay(CampaignWelcomeRequirement campaignWelcomeRequirement);

        void showWarningDialog();
    }

    interface Event {

        void onContinueClick();

        void onDismissClick();

        void onDismissConfirmed();

        void onOptClick();
    }
}
