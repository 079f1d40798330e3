/*
 * Holds one process-wide campaign type and sends survey progress reports to the promotions API,
 * passing the outcome to a single registered listener. init must run before getInstance, which
 * otherwise throws; calling init again replaces the instance and so drops any listener set on the
 * old one. Screens register with setListener and then call postSurvey, which notifies the listener
 * before the request and again, on the main thread, on success or failure. Because only one
 * listener is held, the last screen to register receives every callback.
 */
package ph.com.talribex.globeathome.campaign.service;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CampaignServiceManager {

    /**
     * Set only by init and read by getInstance.
     */
    private static CampaignServiceManager ourInstance;

    private Context context;
    private String campaignType;
    /**
     * Holds one listener at a time; setListener overwrites it, and each callback checks it for
     * null first.
     */
    private CampaignServiceViewListener listener;

    /**
     * Sent to the server by name through toString; for example, SURVEY_COMPLETED becomes the
     * string "SURVEY_COMPLETED".
     */
    public enum ProgressStatus {
        STARTED, DISMISS, DISMISS_CAROUSEL, SURVEY_COMPLETED, COMPLETED
    }

    public static CampaignServiceManager getInstance() {
        if (ourInstance == null) throw new IllegalStateException("Must CampaignServiceManager before using getInstance()");
        return ourInstance;
    }

    public static void init(String campaignType) {
        ourInstance = new CampaignServiceManager(campaignType);
    }

    private CampaignServiceManager(String campaignType) {
        this.campaignType = campaignType;
    }

    public String getCampaignType() {
        return campaignType;
    }

    /**
     * Builds the request from the stored campaign type, the given status and the current user id
     * from login prefs. It then subscribes on a computation thread and delivers results on the
     * main thread. The subscription is added to the caller's CompositeDisposable, so clearing or
     * disposing that container stops the success and error callbacks.
     */
    public void postSurvey(CompositeDisposable compositeDisposable, Context context, CampaignServiceManager.ProgressStatus progressStatus, List<SurveyRequest.SurveyAnswerData> surveyAnswerDataList) {
        // Runs synchronously, before any network work, so a view can show progress first.
        if (listener != null) listener.onPrePostSurvey();

        SurveyRequest.Survey survey = new SurveyRequest.Survey();
        survey.setCampaignType(campaignType);
        survey.setProgressStatus(progressStatus.toString());
        // Null answers are replaced by an empty list.
        survey.setData(surveyAnswerDataList == null ? new ArrayList<SurveyRequest.SurveyAnswerData>() : surveyAnswerDataList);
        SurveyRequest surveyRequest = new SurveyRequest();
        surveyRequest.setSurvey(survey);
        surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());

        compositeDisposable.add(PromotionsApiService.createAccountApiServiceInstance()
                .postSurvey(context, surveyRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handlePostSurveySuccess(response), e -> handlePostSurveyError(e)));
    }

    private void handlePostSurveySuccess(BaseResponse baseResponse) throws Exception {
        if (listener != null) listener.onSuccessPostSurvey();
    }

    private void handlePostSurveyError(Throwable e) throws Exception {
        if (listener != null) listener.onFailedPostSurvey(e);
    }

    public void setListener(CampaignServiceViewListener listener) {
        this.listener = listener;
    }

    public interface CampaignServiceViewListener extends MvpView {
        void onPrePostSurvey();
        void onSuccessPostSurvey();
        void onFailedPostSurvey(Throwable throwable);
    }
}
