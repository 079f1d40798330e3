/*
 * Presenter shared by both takeover activities: it owns the CompositeDisposable that holds survey
 * requests and forwards postSurvey calls to the CampaignServiceManager singleton with the stored
 * context. Attaching a view makes it the singleton's listener. Detaching clears pending requests
 * so their callbacks stop, and destroy disposes the container.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.campaign.service.CampaignServiceManager;
import ph.com.talribex.globeathome.http.model.SurveyRequest;

public class CampaignThankYouTakeoverPresenter  implements MvpPresenter<CampaignServiceManager.CampaignServiceViewListener> {

    private CampaignServiceManager.CampaignServiceViewListener view;
    private CompositeDisposable compositeDisposable;
    private Context context;

    public CampaignThankYouTakeoverPresenter(Context context) {
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(CampaignServiceManager.CampaignServiceViewListener view) {
        this.view = view;
        // Required for the view to receive onPrePostSurvey and the result callbacks; it replaces
        // whichever listener was set before.
        CampaignServiceManager.getInstance().setListener(view);
    }

    @Override
    public void detachView() {
        // clear cancels pending requests but leaves the container usable for later posts.
        if (compositeDisposable != null) { compositeDisposable.clear(); }
    }


    public void detachView(boolean retainInstance) {
        if (compositeDisposable != null) { compositeDisposable.clear(); }
    }

    @Override
    public void destroy() {
        // Once the container is disposed, RxJava disposes anything added to it at once, so any
        // later postSurvey is cancelled immediately.
        if (compositeDisposable != null) { compositeDisposable.dispose(); }
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * Sends the status with no answers; the manager turns null into an empty list.
     */
    public void postSurvey(CampaignServiceManager.ProgressStatus progressStatus) {
        CampaignServiceManager.getInstance().postSurvey(compositeDisposable, context, progressStatus, null);
    }

    public void postSurvey(CampaignServiceManager.ProgressStatus progressStatus, List<SurveyRequest.SurveyAnswerData> surveyAnswerDataList) {
        CampaignServiceManager.getInstance().postSurvey(compositeDisposable, context, progressStatus, surveyAnswerDataList);
    }

}
