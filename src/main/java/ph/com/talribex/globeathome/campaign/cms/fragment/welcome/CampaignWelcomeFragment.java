/*
 * Hosts the campaign welcome page and turns its button presses into CampaignPageTask events on the
 * hosting CampaignActivity's event bus. The requirement must be set before the view is created,
 * because onProvideRootView picks the layout from it. onInject builds the component and its view
 * implementation and records this fragment in a static field. afterInject then applies the
 * requirement to the views and creates the disposables and progress helper that onDestroyView
 * releases.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.welcome;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.CampaignActivity;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIFragment;
import ph.com.talribex.globeathome.campaign.cms.eventbus.CampaignPageEventBus;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignWelcomeRequirement;
import ph.com.talribex.globeathome.constants.CampaignManager;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class CampaignWelcomeFragment extends AbstractDIFragment<ICampaignWelcome.View, AbstractDIFragment.NoPresenter>
        implements ICampaignWelcome.Requirement, ICampaignWelcome.Event {

    private CampaignWelcomeRequirement requirement;
    private CompositeDisposable compositeDisposable;
    private ProgressDialogHelper progressDialogHelper;
    private CampaignPageEventBus<PublishSubject<Object>> eventBus;
    /**
     * Last fragment whose view was injected; getInstance returns it, or null once onDestroy has
     * cleared it.
     */
    private static CampaignWelcomeFragment instance;

    public static synchronized CampaignWelcomeFragment getInstance() {
        return instance;
    }

    /**
     * Returns this so a caller can create and configure the fragment in one chain; it must run
     * before the view is inflated.
     */
    @Override
    public CampaignWelcomeFragment setRequirement(CampaignWelcomeRequirement requirement) {
        this.requirement = requirement;
        return this;
    }

    /**
     * Relies on onInject having set the view method. Display errors are swallowed so the page
     * still opens; with no requirement, the layout keeps its defaults.
     */
    @Override
    public void afterInject() {

        if(requirement != null) {
            try {
                getViewMethod().setupDisplay(requirement);
            } catch ( Exception ignored ){
                //ignored
            }
        }

        compositeDisposable = new CompositeDisposable();
        progressDialogHelper = new ProgressDialogHelper(getActivity());
    }

    /**
     * Picks the task by code, and the first match wins: a GCASH_KYC or ATLAS_KYC prefix, the
     * Goyard campaign code, codes that bypass completed status, the iWant codes, otherwise next
     * page, or finish on the final page. For example, code "GCASH_KYC_2" sends a GCASH_KYC task
     * carrying that code, and a plain code on a non-final page sends NEXT_PAGE. Without a page
     * button, the link URL is an empty string.
     */
    @Override
    public void onContinueClick() {

        // With no requirement, the page simply finishes.
        if(requirement == null) {
            eventBus.sendEvent(new CampaignPageTask("FINISH_PAGE"));

        } else {

            if(requirement.getCode() != null && requirement.getCode().startsWith("GCASH_KYC")){

                eventBus.sendEvent(new CampaignPageTask("GCASH_KYC", requirement.getCurrentPage(), requirement.getDeepLink(), requirement.getExternalURL(), requirement.getPageButton() != null? requirement.getPageButton().getLinkUrl() : "", requirement.getCode()));

            } else if(requirement.getCode() != null && requirement.getCode().startsWith("ATLAS_KYC")){

                eventBus.sendEvent(new CampaignPageTask("ATLAS_KYC", requirement.getCurrentPage(), requirement.getDeepLink(), requirement.getExternalURL(), requirement.getPageButton() != null? requirement.getPageButton().getLinkUrl() : "", requirement.getCode()));

            }else if(requirement.getCode() != null && requirement.getCode().equals(GoyardManager.INSTANCE.getCAMPAIGN_GOYARD())){

                // Unlike the other branches, this task carries no page data.
                eventBus.sendEvent(new CampaignPageTask("DISMISS_GOYARD"));

            } else if(requirement.getCode() != null && CampaignManager.shouldByPassCompletedStatus(requirement.getCode())) {
                eventBus.sendEvent(new CampaignPageTask("DISMISS_FINISH_PAGE", requirement.getCurrentPage(), requirement.getDeepLink(), requirement.getExternalURL(), requirement.getPageButton() != null? requirement.getPageButton().getLinkUrl() : ""));

            } else if ("C_IWANT_TEST".equalsIgnoreCase(requirement.getCode()) || FeaturedPromos.CONTENT_IWANT.getFeaturedPromo().equals(requirement.getCode())){

                eventBus.sendEvent(new CampaignPageTask("CONTENT_IWANT", requirement.getCurrentPage(), requirement.getDeepLink(), requirement.getExternalURL(), requirement.getPageButton() != null? requirement.getPageButton().getLinkUrl() : "", requirement.getCode()));

            } else {

                eventBus.sendEvent(new CampaignPageTask(!requirement.isFinalPage() ? "NEXT_PAGE" : "FINISH_PAGE",
                        requirement.getCurrentPage(),
                        requirement.getDeepLink(),
                        requirement.getExternalURL(),
                        requirement.getPageButton() != null? requirement.getPageButton().getLinkUrl() : "",
                        requirement.getCode()));
            }
        }

    }

    /**
     * Clears the static reference so getInstance no longer returns this destroyed fragment.
     */
    @Override
    public void onDestroy() {

        Log.i(this.getClass().getSimpleName(), "onDestroy");

        instance = null;

        super.onDestroy();
    }

    /**
     * The null checks cover a view torn down before afterInject created these helpers.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();

        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

        if (progressDialogHelper != null) {
            progressDialogHelper.onDestroy();
        }
    }

    /**
     * Sends the same DISMISS task as onDismissConfirmed, without showing the warning dialog.
     */
    @Override
    public void onDismissClick() {
        eventBus.sendEvent(new CampaignPageTask("DISMISS"));
    }

    @Override
    public void onDismissConfirmed() {
        eventBus.sendEvent(new CampaignPageTask("DISMISS"));
    }

    /**
     * The hosting activity must be a CampaignActivity or the cast fails. The component's
     * constructor makes this fragment the target of its click events.
     */
    @Override
    public void onInject(View view) {

        eventBus = ((CampaignActivity)getActivity()).getEventBus();
        setViewMethod(new CampaignWelcomeComponentImpl(new CampaignWelcomeComponent(view, this, getResources()), (Context) Objects.requireNonNull(getActivity()), Objects.requireNonNull(getFragmentManager())));
        instance = this;
    }

    /**
     * Reads requirement without a null check, so the opt button must only be clickable after
     * setRequirement has run.
     */
    @Override
    public void onOptClick() {
        eventBus.sendEvent(new CampaignPageTask("OTHER_BUTTON", requirement.getPageButton() != null? requirement.getPageButton().getLinkUrl() : ""));
    }

    @Override
    public void onPause() {
        Log.i(this.getClass().getSimpleName(), "onPause");
        super.onPause();
    }

    /**
     * Goyard codes get the custom layout; they are matched by prefix here, while onContinueClick
     * matches the exact code. MIGRATION, or a page button with link text, gets the opt layout.
     * Everything else, including no requirement, gets the plain welcome layout.
     */
    @Override
    public View onProvideRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(requirement != null && requirement.getCode() != null && requirement.getCode().startsWith(GoyardManager.INSTANCE.getCAMPAIGN_GOYARD())
                ?
                    R.layout.fragment_campaign_custom
                :
                    requirement != null && "MIGRATION".equals(requirement.getCode()) ? R.layout.fragment_campaign_welcome_opt :

                        requirement != null && requirement.getPageButton() != null && !ValidationUtils.isEmpty(requirement.getPageButton().getLinkText())
                                ?
                                    R.layout.fragment_campaign_welcome_opt
                                :
                                    R.layout.fragment_campaign_welcome, container, false);
    }

    @Override
    public void onResume() {
        Log.i(this.getClass().getSimpleName(), "onResume");
        super.onResume();
    }
}
