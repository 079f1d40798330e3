/*
 * Contracts for the campaign web screen. View covers WebView operations and Event covers callbacks
 * from page navigation. Presenter covers actions that return RxJava disposables, and Requirement
 * covers passing in the page settings.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.web;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignWebRequirement;

public interface ICampaignWeb {

    interface View {
        void getHtml();
        void loadWebView(String url, String compaignType);
        void backWebview();
        boolean canWebViewGoBack();
    }

    interface Event {
        /**
         * Code 0 checks only connectivity, 1 reports an expired session and 2 a generic error.
         */
        void onCheckConnection(int number);
        void onCheckErrorPage(String html);
        void onCheckThankYouPage(String html);
        void onWebFormPostReceive(String html);
        void onBackPressed();
        boolean canGoback();
        void refreshPage(boolean isSession);
    }

    interface Presenter {
        Disposable requestSuccessResponse(String url, int currentPage, String campaignType);
        Disposable reNewAccessToken(Context context, CampaignWebRequirement requirement);
    }

    interface Requirement {
        CampaignWebFragment setRequirement(CampaignWebRequirement requirement);
    }

}
