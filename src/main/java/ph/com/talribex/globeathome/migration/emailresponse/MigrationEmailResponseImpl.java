/*
 * Sends the migration email request through AccountApiService and records migration progress as a
 * survey through PromotionsApiService, then drives the view's loader and result content through
 * viewMethod. sendEmail works on an io thread and delivers results on the main thread. When the
 * status is success and the caller is MigrationFormFragment, it chains a COMPLETED progress post
 * and adds that post's Disposable to the shared CompositeDisposable; that post's callbacks then
 * update the view. Both postStateForAnalytics overloads build the same SurveyRequest from the
 * current user's stored account details, and only the two-argument one touches the view.
 */
package ph.com.talribex.globeathome.migration.emailresponse;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.migration.form.MigrationFormFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class MigrationEmailResponseImpl implements HasMigrationEmailResponse.Presenter {
    private final HasMigrationEmailResponse.ViewMethod viewMethod;
    private final Context context;
    /**
     * Supplied by the caller; sendEmail adds the follow-up analytics Disposable here, so it is
     * held with the caller's other subscriptions rather than being returned.
     */
    private final CompositeDisposable subscription;

    public MigrationEmailResponseImpl(HasMigrationEmailResponse.ViewMethod viewMethod, Context context, CompositeDisposable subscription) {
        this.viewMethod = viewMethod;
        this.context = context;
        this.subscription = subscription;
    }

    @Override
    public Disposable postStateForAnalytics(String postState) {
        // Contact fields start empty and stay empty when no account details or no nominations are
        // stored, so the survey is still posted with a blank email and number.
        String email = "";
        String mobileNumber = "";

        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());

        SurveyRequest surveyRequest = new SurveyRequest();
        try {
            // A nominated email or mobile wins over the account's own address or number. For
            // example, with no email nomination but an emailAddress of the account, that address
            // is used. The account-level values are only consulted when nominations exist at all.
            if (accountDetailsData != null && accountDetailsData.getNominations() != null) {

                if (accountDetailsData.getNominations().getEmailNomination() != null) {
                    email = accountDetailsData.getNominations().getEmailNomination().getValue();
                } else if (accountDetailsData.getEmailAddress() != null) {
                    email = accountDetailsData.getEmailAddress();
                }
                if (accountDetailsData.getNominations().getMobileNomination() != null) {
                    mobileNumber = accountDetailsData.getNominations().getMobileNomination().getValue();
                } else if (accountDetailsData.getMobileNumber() != null) {
                    mobileNumber = accountDetailsData.getMobileNumber();
                }
            }

            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());

            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber(mobileNumber);
            survey.setData(new ArrayList<>());
            survey.setEmailAddress(email);
            try {
                survey.setCampaignType("MIGRATION");
            } catch (Exception exception) {
            }

            survey.setProgressStatus(postState);
            surveyRequest.setSurvey(survey);
        } catch (Exception exception) {
            // Fall back to a survey without contact details
            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());

            // Any exception while reading details or building the survey lands here, so the
            // request is still posted with the same customer identifier and progress status.
            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber("");
            survey.setData(new ArrayList<>());
            survey.setEmailAddress("");
            survey.setProgressStatus(postState);

            try {
                survey.setCampaignType("MIGRATION");
            } catch (Exception e) {
            }

            surveyRequest.setSurvey(survey);
        }

        // Both the result and any error are ignored. The returned Disposable lets the caller
        // cancel the post, which runs on a new thread and reports back on the main thread.
        return PromotionsApiService.createAccountApiServiceInstance()
                .postSurvey(context, surveyRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {

                }, th1 -> {

                });
    }

    /**
     * Builds the same request as the one-argument overload. Either outcome hides the loader and
     * shows the content as successful for activityClass, so a failed analytics post never holds
     * the screen on the loader.
     */
    @Override
    public Disposable postStateForAnalytics(String postState, String activityClass) {
        String email = "";
        String mobileNumber = "";

        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());

        SurveyRequest surveyRequest = new SurveyRequest();
        try {
            if (accountDetailsData != null && accountDetailsData.getNominations() != null) {
                if (accountDetailsData.getNominations().getEmailNomination() != null) {
                    email = accountDetailsData.getNominations().getEmailNomination().getValue();
                } else if (accountDetailsData.getEmailAddress() != null) {
                    email = accountDetailsData.getEmailAddress();
                }
                if (accountDetailsData.getNominations().getMobileNomination() != null) {
                    mobileNumber = accountDetailsData.getNominations().getMobileNomination().getValue();
                } else if (accountDetailsData.getMobileNumber() != null) {
                    mobileNumber = accountDetailsData.getMobileNumber();
                }
            }

            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());

            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber(mobileNumber);
            survey.setData(new ArrayList<>());
            survey.setEmailAddress(email);
            try {
                survey.setCampaignType("MIGRATION");
            } catch (Exception exception) {
            }

            survey.setProgressStatus(postState);
            surveyRequest.setSurvey(survey);
        } catch (Exception exception) {
            // Fall back to a survey without contact details
            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());

            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber("");
            survey.setData(new ArrayList<>());
            survey.setEmailAddress("");
            survey.setProgressStatus(postState);
            try {
                survey.setCampaignType("MIGRATION");
            } catch (Exception e) {
            }

            surveyRequest.setSurvey(survey);
        }

        return PromotionsApiService.createAccountApiServiceInstance()
                .postSurvey(context, surveyRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    this.viewMethod.hideLoader();
                    this.viewMethod.setContent(true, activityClass);
                }, th1 -> {
                    this.viewMethod.hideLoader();
                    this.viewMethod.setContent(true, activityClass);
                });
    }

    @Override
    public Disposable sendEmail(MigrationEmailRequest requestMigration, String activityClass) {

        return AccountApiService.createAccountApiServiceInstance()
                .sendEmail(context,
                        requestMigration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // The status is compared case-insensitively. For MigrationFormFragment,
                    // matched by simple class name, the view update is left to the COMPLETED
                    // analytics post, whose callbacks hide the loader and show the content; any
                    // other caller updates the view at once.
                    if ("success".equalsIgnoreCase(it.getResults().getStatus())) {
                        if (activityClass != null && activityClass.equals(MigrationFormFragment.class.getSimpleName())) {
                            subscription.add(postStateForAnalytics("COMPLETED", activityClass));
                        } else {
                            this.viewMethod.hideLoader();
                            // Evaluates to true here, since this branch is only reached on a
                            // success status.
                            this.viewMethod.setContent("success".equalsIgnoreCase(it.getResults().getStatus()), activityClass);
                        }
                    } else {
                        this.viewMethod.hideLoader();
                        // Evaluates to false here, so the view shows the failed content.
                        this.viewMethod.setContent("success".equalsIgnoreCase(it.getResults().getStatus()), activityClass);
                    }
                }, it -> {
                    // A failed call is shown as failed content first. ResponseUtil then decides
                    // whether it is reported as a network error or as a request error.
                    this.viewMethod.hideLoader();
                    Log.e("BBAPP", String.valueOf(it.getMessage()));
                    this.viewMethod.setContent(false, activityClass);
                    if (ResponseUtil.isNetworkError(it)) {
                        this.viewMethod.showNetworkError();
                    } else {
                        this.viewMethod.showRequestError();
                    }
                });
    }
}
