/*
 * Fragment for one campaign web page, acting as the component's Event handler. onInject builds the
 * component, its view implementation and the presenter around the activity's event bus.
 * afterInject then loads the URL from the requirement given through setRequirement. Page callbacks
 * become CampaignPageTask messages on the shared bus for back-button state, errors and offline
 * dialogs. Deep-link detection and token renewal go to the presenter, and their disposables are
 * kept in subscription.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.web;

import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import io.reactivex.subjects.PublishSubject;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.CampaignActivity;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIFragment;
import ph.com.talribex.globeathome.campaign.cms.eventbus.CampaignPageEventBus;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignWebRequirement;
import ph.com.talribex.globeathome.utils.NetworkUtils;

public class CampaignWebFragment extends AbstractDIFragment<ICampaignWeb.View, ICampaignWeb.Presenter>
        implements ICampaignWeb.Event, ICampaignWeb.Requirement {

    private CampaignWebRequirement requirement;
    private CampaignPageEventBus<PublishSubject<Object>> eventBus;

    @Override
    public View onProvideRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_campaign_web, container, false);
    }

    @Override
    public void onInject(View rootView) {
        // The cast means the fragment can only be hosted by CampaignActivity. The same bus
        // instance is shared with the component and the presenter.
        eventBus = ((CampaignActivity)getActivity()).getEventBus();
        CampaignWebComponent campaignWebComponent = new CampaignWebComponent(rootView, this, getActivity(), eventBus);
        setViewMethod(new CampaignWebComponentImpl(campaignWebComponent, getContext()));
        setPresenter(new CampaignWebImpl(eventBus, getViewMethod()));
    }

    @Override
    public void afterInject() {
        // Without a requirement nothing loads. Callbacks such as onCheckConnection also
        // dereference requirement, so it needs to be set before pages load.
        if (requirement != null) {
           try{
               getViewMethod().loadWebView(requirement.getWebUrl(), requirement.getCampaignType());
           }catch(Exception ex){
               Log.e("CampaignWebFragment", "Failed to load web view", ex);
               onCheckConnection(2);
           }
        }
    }

    @Override
    public void onCheckErrorPage(String html) {
        // The argument is the finished page URL. A URL containing /error in any case requests the
        // page HTML, so that checkErrorMessage can choose code 1 or 2.
        if (html.toLowerCase().contains("/error")) {
            getViewMethod().getHtml();
        }
    }

    @Override
    public void onWebFormPostReceive(String html) {
        // A current page of -1 skips deep-link handling.
        if(requirement.getCurrentPage()!=-1){
            subscription.add(getPresenter().requestSuccessResponse(html, requirement.getCurrentPage(),
                    requirement.getCampaignType()));
        }
    }

    @Override
    public void onCheckConnection(int number) {

    // Network state is checked first for every code, so with no connection even code 0 sends the
    // offline dialog. With a connection, code 0 sends nothing, 1 reports an expired session and 2
    // a generic error. All three use the NO_INTERNET task type with different texts.
    if (getActivity()!=null&& !NetworkUtils.isNetworkConnectedOrConnecting(getActivity())) {
            eventBus.sendEvent(new CampaignPageTask("NO_INTERNET",
                    "Network Error", "Looks like we weren't able to connect to our server. " +
                    "Please check your connection and try again.", requirement.getCurrentPage()));
        } else if (number == 1) {
            eventBus.sendEvent(new CampaignPageTask("NO_INTERNET",
                    "Uh Oh!", "Your session token has expired. Please try again.",
                    requirement.getCurrentPage()));
        } else if (number == 2) {
            eventBus.sendEvent(new CampaignPageTask("NO_INTERNET",
                    "Uh Oh!", "An error occurred. Please try again.", requirement.getCurrentPage()));
        }

    }

    @Override
    public void onCheckThankYouPage(String html) {
        // A finished URL containing /thank-you hides the back button. Every other finished page
        // shows it again, tagged with the current page.
        if (html.toUpperCase(Locale.getDefault()).contains("/THANK-YOU")) {
            eventBus.sendEvent(new CampaignPageTask("HIDE_BACK"));
        } else {
            eventBus.sendEvent(new CampaignPageTask("SHOW_BACK", requirement.getCurrentPage()));
        }
    }

    @Override
    public CampaignWebFragment setRequirement(CampaignWebRequirement requirement) {
        this.requirement = requirement;
        return this;
    }

    @Override
    public void onBackPressed() {
        getViewMethod().backWebview();
    }

    @Override
    public boolean canGoback() {
        return getViewMethod().canWebViewGoBack();
    }

    @Override
    public void refreshPage(boolean isSession) {
        // True renews the access token through the presenter, which reloads the page once the
        // request ends. False reloads at once, rewriting the cookies from stored values.
        if (isSession) {
            // Installs a thread policy that logs every violation detected on this thread.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .detectAll()
                        .penaltyLog()
                        .build();
                StrictMode.setThreadPolicy(policy);
            }
            subscription.add(getPresenter().reNewAccessToken(getActivity(),
                    requirement));
        } else {
            getViewMethod().loadWebView(requirement.getWebUrl(), requirement.getCampaignType());
        }


    }
}
