/*
 * Dialog fragment that shows one campaign's page sequence and reacts to tasks its pages send.
 * onInject builds the bound component, the view implementation with its pager builder and overlay
 * helper, a fresh event bus and the CampaignImpl presenter. afterInject then subscribes to that
 * bus and asks the presenter to set up state and load pages for campaignIndex. Incoming page tasks
 * become next-page, dismiss, finish and other-button actions. Finishing and dismissing both notify
 * CampaignTOCEventBus with the campaign index, and onDestroyView detaches the bus receiver.
 */
package ph.com.talribex.globeathome.campaign.cms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import io.reactivex.subjects.PublishSubject;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIDialog;
import ph.com.talribex.globeathome.campaign.cms.eventbus.CampaignPageEventBus;
import ph.com.talribex.globeathome.campaign.cms.helper.FragmentTransaction;
import ph.com.talribex.globeathome.campaign.cms.helper.ViewPagerBuilder;
import ph.com.talribex.globeathome.campaign.cms.landing.CampaignTOCEventBus;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignPageTask;
import ph.com.talribex.globeathome.campaign.cms.model.event.CampaignTOCTask;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignSharedPref;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignStateSharedPref;
import ph.com.talribex.globeathome.deeplink.DeepLinkNavigator;

public class CampaignDialog extends AbstractDIDialog<ICampaign.View, ICampaign.Presenter> implements ICampaign.Event {

    public static final String TAG = CampaignDialog.class.getSimpleName();

    /**
     * Set through setCampaignIndex; it picks the campaign the presenter loads and tags every TOC
     * event, so it must be set before afterInject runs or campaign 0 is used.
     */
    private int campaignIndex = 0;

    /**
     * Replaced on each onInject and cleared in onDestroyView, so getEventBus returns null outside
     * that span.
     */
    private CampaignPageEventBus<PublishSubject<Object>> eventBus;

    @Override
    public void onReceiveCampaignTask(Object task) {
        Log.i(TAG ,"onReceiveCampaignTask");
        if(task instanceof CampaignPageTask){
            switch (((CampaignPageTask) task).getTask()){
                case "NEXT_PAGE":
                    Log.i(TAG, "NEXT_PAGE");
                    getPresenter().nextPage(null, (CampaignPageTask)task);
                    break;
                case "DISMISS":
                    Log.i(TAG, "DISMISS");
                    onBackTap();
                    break;
                case "FINISH_PAGE":
                    Log.i(TAG, "FINISH_PAGE");
                    subscription.add(getPresenter().setCampaignToJoined(campaignIndex, () -> finishPage(task)));
                    break;
                case "OTHER_BUTTON":
                    Log.i(TAG, "OTHER_BUTTON");
                    getPresenter().processOtherButton(null, (CampaignPageTask)task, "MODAL");
                    break;
            }
        }
    }

    /**
     * Reports the finish to the TOC bus first. It then opens the external URL in an ACTION_VIEW
     * activity when one is set, otherwise passes the deep link to DeepLinkNavigator, and closes
     * the dialog in both cases.
     */
    private void finishPage(Object task) {
        CampaignTOCEventBus.getInstance().sendEvent(new CampaignTOCTask("FINISH_PAGE" ,campaignIndex));
        CampaignPageTask event = (CampaignPageTask) task;

        if(event.getExternalURL() != null){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.getExternalURL())));
        }else{
            DeepLinkNavigator.getInstance().sendEvent(event.getDeepLink());
        }
        dismiss();
    }

    @Override
    public void afterInject() {
        try {
            eventBus.subscribeReceiver(this::onReceiveCampaignTask);
            subscription.addAll(
                    getPresenter().setupState(campaignIndex),
                    getPresenter().loadPages(campaignIndex)
            );
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onProvideRootView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.activity_campaign, viewGroup);
    }

    @Override
    public void onInject(View rootView) {
        CampaignComponent component = new CampaignComponent(this, rootView);
        FragmentManager fragmentManager = getChildFragmentManager();
        ViewPagerBuilder builder = new ViewPagerBuilder();
        FragmentManager fragmentManager1 = getChildFragmentManager();
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager1);
        setViewMethod(new CampaignComponentImpl(component, fragmentManager, builder, transaction));

        PublishSubject<Object> bus = PublishSubject.create();
        eventBus = new CampaignPageEventBus<>(bus);

        setPresenter(new CampaignImpl(
                (Activity)getActivity(),
                new CampaignStateSharedPref((Context) getActivity()),
                new CampaignSharedPref((Context)getActivity()),
                getViewMethod()
        ));
    }

    @Override
    public void onGotoHome() {

    }

    @Override
    public void onBackTap() {
        if(getViewMethod().isOtherButtonContainerActive()){
            getViewMethod().hideInAppBrowser(getPresenter().hasCustomPageBackground(campaignIndex, getViewMethod().getCurrentPageIndex()));
        }else{
            if(getViewMethod().isFirstPage()){
                CampaignTOCEventBus.getInstance().sendEvent(new CampaignTOCTask("DISMISS" ,campaignIndex));
                dismiss();
            }else{
                getViewMethod().gotoPrevPage();
            }
        }

    }

    public void setCampaignIndex(int index){
        this.campaignIndex = index;
    }

    public CampaignPageEventBus<PublishSubject<Object>> getEventBus() {
        return eventBus;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(eventBus != null){
            eventBus.unSubscribeReceiver();
            eventBus = null;
        }
    }


}
