/*
 * Campaign content page hosted by a CampaignActivity. It inflates the content layout over a
 * transparent window and wires a CampaignContentComponent, with itself as the tap callback, to a
 * CampaignContentComponentImpl as the view. It shows the requirement given through setRequirement,
 * and each tap becomes a CampaignPageTask sent on the activity's event bus.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.content;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.subjects.PublishSubject;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.CampaignActivity;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIFragment;
import ph.com.talribex.globeathome.campaign.cms.eventbus.CampaignPageEventBus;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignContentRequirement;
import ph.com.talribex.globeathome.constants.CampaignManager;

public class CampaignContentFragment extends AbstractDIFragment<ICampaignContent.View, AbstractDIFragment.NoPresenter>
        implements ICampaignContent.Requirement, ICampaignContent.Event {

    public final static String TAG = CampaignContentFragment.class.getSimpleName();

    private CampaignPageEventBus<PublishSubject<Object>> eventBus;
    private CampaignContentRequirement requirement;

    @Override
    public void onInject(final View rootView) {
        Log.i(TAG, "onInject");

        // The cast requires the host to be a CampaignActivity; any other host throws
        // ClassCastException here.
        eventBus = ((CampaignActivity) getActivity()).getEventBus();

        setViewMethod(new CampaignContentComponentImpl(new CampaignContentComponent(rootView, this, getResources()),
                getActivity(),
                getFragmentManager()
        ));
    }

    @Override
    public View onProvideRootView(LayoutInflater inflater, ViewGroup container) {
        Log.i(TAG, "onProvideRootView");
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_campaign_content, container, false);
        // A failure in either step, such as the cast when the context is not an Activity, is
        // ignored and the view is still returned.
        try {
            // Make the host window background transparent
            view.getContext().getTheme().applyStyle(R.style.AppThemeTransparent, true);
            ((Activity) view.getContext()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }

        return view;
    }

    @Override
    public void afterInject() {
        Log.i(TAG, "afterInject");
        // setRequirement must be called before the view is created. Otherwise nothing is
        // displayed, and display errors are logged.
        if (requirement != null) {
            try {
                getViewMethod().setupDisplay(requirement);
            } catch (Exception e) {
                Log.e(TAG, "setupDisplay failed", e);
            }
        }
    }

    @Override
    public CampaignContentFragment setRequirement(CampaignContentRequirement requirement) {
        // Returns this so that the fragment can be created, configured and handed over in one
        // expression.
        this.requirement = requirement;
        return this;
    }

    @Override
    public void onContinueClick() {
        // The requirement must already be set. Codes that bypass completed status send
        // DISMISS_FINISH_PAGE with the external URL and the page button link, or an empty string
        // if there is none. Otherwise the task is CONTENT on the final page and NEXT_PAGE before
        // it.
        if (CampaignManager.shouldByPassCompletedStatus(requirement.getCode())) {
            eventBus.sendEvent(new CampaignPageTask("DISMISS_FINISH_PAGE", requirement.getCurrentPage(), requirement.getDeepLink(), requirement.getExternalURL(), requirement.getPageButton() != null ? requirement.getPageButton().getLinkUrl() : ""));
        } else {
            eventBus.sendEvent(new CampaignPageTask(requirement.isFinalPage()
                    ? "CONTENT"
                    : "NEXT_PAGE",
                    requirement.getCurrentPage(), requirement.getDeepLink(), requirement.getAppLink(), requirement.isSubscribed()
            ));
        }
    }

    @Override
    public void onDismissClick() {
        // Asks first; the dialog's Yes sends DISMISS through onDismissConfirmed.
        getViewMethod().showWarningDialog();
    }

    @Override
    public void onDismissConfirmed() {
        eventBus.sendEvent(new CampaignPageTask("DISMISS"));
    }

    @Override
    public void onOptClick() {
        // A missing page button sends an empty link instead of null.
        eventBus.sendEvent(new CampaignPageTask("OTHER_BUTTON", requirement.getPageButton() != null ? requirement.getPageButton().getLinkUrl() : ""));
    }

}
