/*
 * Contracts of the image page: View is what the fragment asks of the display, Event carries
 * component clicks back to the fragment, and Requirement supplies the page data and reports
 * whether sharing is on.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.image;

import com.facebook.CallbackManager;

import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignImageRequirement;

public interface ICampaignImage {
  interface View {
    void setupDisplay(CampaignImageRequirement requirement);
    void setupFacebook(CallbackManager callbackManager);
    void showSuccessDialogOnSave();
  }

  interface Event {
    void onContinueClick();
    void onOptClick();
    void onSaveClick();
  }

  interface Requirement {
    CampaignImageFragment setRequirement(CampaignImageRequirement requirement);
    boolean isFacebookEnabled();
  }
}
