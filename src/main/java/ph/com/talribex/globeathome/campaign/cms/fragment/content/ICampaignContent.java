/*
 * Contracts for the content page: Requirement feeds data into the fragment, View renders it and
 * shows the dismiss dialog, and Event receives button taps from the component, including the
 * confirmed dismiss.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.content;

import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignContentRequirement;

public interface ICampaignContent {
    interface Requirement {
        CampaignContentFragment setRequirement(CampaignContentRequirement requirement);
    }

    interface View {
        void setupDisplay(CampaignContentRequirement requirement);
        void showWarningDialog();
    }

    interface Event {
        void onContinueClick();
        void onDismissClick();
        void onDismissConfirmed();
        void onOptClick();
    }
}
