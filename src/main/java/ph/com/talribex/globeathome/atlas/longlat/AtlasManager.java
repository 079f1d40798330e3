/*
 * Static helpers drive the Atlas KYC campaign flow from the campaign list and campaign states kept
 * in shared preferences. start picks the next screen from the current account and from whether a
 * joined ATLAS_KYC_ state exists. It either opens AtlasVerificationActivity or returns to
 * LandingActivity with a deep link event sent. Other entry points send a modem verification OTP
 * and route its result or limit error to the OTP or exhaust screens, fetch KYC details, mark a
 * takeover dismissed, and post a progress state as a survey request. A campaign position is an
 * index into the stored campaign list and means the same in every method that takes one.
 */
package ph.com.talribex.globeathome.atlas.longlat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.analytics.enums.HelpHubDictionary;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignState;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignSharedPref;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignStateSharedPref;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkNavigator;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.PromotionsApiService;
import ph.com.talribex.globeathome.http.VerifyApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.SurveyRequest;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.paymentoptions.PrepaidWifiFeatures;
import ph.com.talribex.globeathome.login.verify.VerifyOtpActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.TextUtils;

import retrofit2.HttpException;

public final class AtlasManager {
    /**
     * Error codes compared with the code parsed from a failed OTP send's error body: 900 selects
     * the request-limit screen and 903 the attempt-limit screen.
     */
    private static int MAX_REQUEST = 900;
    private static int MAX_ATTEMPT = 903;
    public final static String ORIGIN = "ATLAS";
    public static final String TEMP_PREF_MOBILE = "ATLAS_KEY_MOBILE";
    public static final String TEMP_PREF_EMAIL = "ATLAS_KEY_EMAIL";
    /**
     * Intent extra key that carries the campaign code to the verification, success and error
     * activities.
     */
    public static String EXTRAS = "ATLAS_EXTRAS";

    /**
     * Reads the campaign at position from the stored list and returns its code. Any failure, such
     * as no stored list or a position out of range, returns an empty string instead of throwing.
     */
    public static String getCampaignCode(Context context, int position) {
        try {
            CampaignSharedPref campaignSharedPref = new CampaignSharedPref(context);
            CampaignData data = campaignSharedPref.get().getResults().get(position);
            return data.getCode();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Shown when the OTP send fails with MAX_REQUEST. The nominated value is the unmasked account
     * number, unlike onMaxAttempt. Context must be castable to AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    private static void onMaxRequest(Context context) {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        Intent intent = new Intent(context, AccountVerificationExhaustActivity.class);

        intent.putExtra("extra_type", "mobile");
        intent.putExtra("extra_nominated_value", intermediaryData.getAccountNum());
        intent.putExtra("extra_message", context.getString(R.string.max_attempt_spiel));
        intent.putExtra("extra_exhaust_resend", true);
        intent.putExtra("extra_duration", "24 hours");
        intent.putExtra("extra_title", context.getString(R.string.account_verification));
        intent.putExtra("extra_button", true);
        ((androidx.appcompat.app.AppCompatActivity) context).startActivityForResult(intent, 700);
    }

    /**
     * Opens the same exhaust screen with the same request code 700 as onMaxRequest. It shows the
     * masked mobile number and sets the daily maxed-out verify flag instead of the message and
     * resend flags. Context must likewise be an AppCompatActivity.
     */
    private static void onMaxAttempt(Context context) {
        IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
        Intent intent = new Intent(context, AccountVerificationExhaustActivity.class);

        intent.putExtra("extra_type", "mobile");
        intent.putExtra("extra_nominated_value", TextUtils.getMaskedNumber(intermediaryData.getMobileNumber()));
        intent.putExtra("extra_is_daily_maxed_out_verify", true);
        intent.putExtra("extra_duration", "24 hours");
        intent.putExtra("extra_title", context.getString(R.string.account_verification));
        intent.putExtra("extra_button", true);
        ((androidx.appcompat.app.AppCompatActivity) context).startActivityForResult(intent, 700);
    }

    /**
     * Opens OTP entry for account verification with the reference id and expiry from the send
     * response. Request code 10001 sends its result back to the calling activity, which must be an
     * AppCompatActivity.
     */
    private static void onShowVerifyOtpScreen(Context context, String referenceID, String otpExpiry) {
        final Intent intent = new Intent(context, VerifyOtpActivity.class);
        intent.putExtra("extra_verify_account", true);
        intent.putExtra("extra_reference_id", referenceID);
        intent.putExtra("extra_otp_expiry", otpExpiry);
        intent.putExtra("extra_acct", LoginStatePrefs.getCurrentUserId());
        intent.putExtra("prepaid_wifi_feature", PrepaidWifiFeatures.LOAD_ACTIVATION.getFeature());
        intent.putExtra("extra_has_activity_result", true);
        ((androidx.appcompat.app.AppCompatActivity) context).startActivityForResult(intent, 10001);
    }

    /**
     * Marks the stored state whose code matches the campaign at position as dismissed, then saves
     * the whole state list back. A match on any code other than BOLT_ONBOARDING lets the loop keep
     * scanning, so repeated codes are all marked. BOLT_ONBOARDING also logs a dismissal event and
     * stops at the first match. Any exception, including an out-of-range position, skips the save,
     * so the stored states stay as they were.
     */
    public static void setCampaignToDismissTakeOver(int position, androidx.appcompat.app.AppCompatActivity appCompatActivity){
        try {
            CampaignStateSharedPref campaignStateSharedPref = new CampaignStateSharedPref(appCompatActivity);
            CampaignSharedPref campaignSharedPref = new CampaignSharedPref(appCompatActivity);
            CampaignStateData campaignStateData =  campaignStateSharedPref.get();
            for (CampaignState campaignState: campaignStateData.getCampaignStateList()){
                if(campaignSharedPref.get().getResults().get(position).getCode().equals(campaignState.getCode())) {
                    if(!campaignState.getCode().equals("BOLT_ONBOARDING")) {
                        campaignState.setState("KEY_STATE_DISMISSED_TAKEOVER");
                    }else{
                        PostAnalyticsManager.INSTANCE.logAnalytics(HelpHubDictionary.ONBOARDING_BOLT_DISMISSED.eventName(),
                                EventCategory.INAPP_EVENT, HelpHubDictionary.ONBOARDING_BOLT_DISMISSED.getValue(), ActionEvent.BTN_CLICK, appCompatActivity.getApplicationContext());
                        campaignState.setState("KEY_STATE_DISMISSED_TAKEOVER");
                        break;
                    }
                }
            }
            campaignStateSharedPref.set(campaignStateData);
        }catch (Exception e){
            //do nothing
        }
    }

    /**
     * Returns true as soon as any stored state has a code starting with ATLAS_KYC_ and a state
     * equal to KEY_STATE_JOINED, ignoring case. For example, code atlas_kyc_q3 with state
     * key_state_joined counts. Any exception, such as a missing state list, returns false.
     */
    public static boolean hasVoucher(int position, Context context) {
        try {
            CampaignStateSharedPref campaignStateSharedPref = new CampaignStateSharedPref(context);
            CampaignStateData campaignStateData =  campaignStateSharedPref.get();
            for (CampaignState campaignState: campaignStateData.getCampaignStateList()){
                // Locale.ENGLISH keeps the upper-casing independent of the device locale, so the
                // prefix test behaves the same on every device.
                if (campaignState.getCode().toUpperCase(Locale.ENGLISH).startsWith("ATLAS_KYC_")) {
                    if (campaignState.getState().equalsIgnoreCase("KEY_STATE_JOINED"))
                        return true;
                }
            }
            campaignStateSharedPref.set(campaignStateData);
        } catch (Exception ignored) { }
        return false;
    }

    /**
     * With no stored account, a non-PREPAID account or a verified one, the voucher check decides
     * the route. With no joined ATLAS_KYC_ state it opens the verification screen, which finishes
     * this activity itself, hence the early return. With a joined state it logs analytics,
     * dismisses the takeover, posts COMPLETED and sends ATLAS_HAS_VOUCHER. An unverified PREPAID
     * account instead logs analytics and sends VERIFY_MODEM.
     */
    public static void start(final androidx.appcompat.app.AppCompatActivity appCompatActivity,
                             CompositeDisposable disposable,
                             int campaignStatePosition,
                             ProgressDialogHelper progressDialogHelper){

        Intent intent;
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        // Example: a PREPAID account with isVerified false fails all three tests and takes the
        // VERIFY_MODEM branch, while a verified PREPAID account goes to the voucher check.
        if (account == null || !"PREPAID".equals(account.getAccountType()) || account.isVerified()) {
            if (!hasVoucher(campaignStatePosition, appCompatActivity)) {
                goToAtlasKQIScreen(appCompatActivity, getCampaignCode(appCompatActivity, campaignStatePosition));
                return;
            } else {
                PostAnalyticsManager.INSTANCE.logAnalytics(getCampaignCode(appCompatActivity, campaignStatePosition), EventCategory.ATLAS_KYC,
                        AnalyticsDictionary.ATLAS_KYC_HAS_VOUCHER, ActionEvent.VIEW_LOAD, appCompatActivity);
                setCampaignToDismissTakeOver(campaignStatePosition, appCompatActivity);
                // The survey post is started and not awaited; the empty callback means its outcome
                // does not affect navigation.
                postStateForAnalytics(appCompatActivity, "COMPLETED", campaignStatePosition, () -> { });
                DeepLinkNavigator.getInstance().sendEvent(DeepLink.ATLAS_HAS_VOUCHER);
                intent = new Intent(appCompatActivity, LandingActivity.class);
            }
        } else {
            PostAnalyticsManager.INSTANCE.logAnalytics(getCampaignCode(appCompatActivity, campaignStatePosition),
                    EventCategory.ATLAS_KYC, AnalyticsDictionary.ATLAS_KYC_NOT_MODEM_VERIFIED,
                    ActionEvent.VIEW_LOAD, appCompatActivity);
            DeepLinkNavigator.getInstance().sendEvent(DeepLink.VERIFY_MODEM);
            intent = new Intent(appCompatActivity, LandingActivity.class);
        }
        // Only the voucher path and the unverified path reach this point, and both have set intent
        // to LandingActivity.
        appCompatActivity.startActivity(intent);
        appCompatActivity.finish();
    }

    /**
     * Opens the verification screen with the campaign code and applies the slide animation. It
     * finishes the caller so that back does not return to it.
     */
    public static void goToAtlasKQIScreen(Activity activity, String campaignCode) {
        Intent intent = new Intent(activity, AtlasVerificationActivity.class);
        intent.putExtra(EXTRAS, campaignCode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        activity.finish();
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity,
     * so back does not lead into the flow again.
     */
    public static void onSuccessKQI(androidx.appcompat.app.AppCompatActivity appCompatActivity, String campaignCode){
        Intent intent = new Intent(appCompatActivity, AtlasSuccessActivity.class);
        intent.putExtra(EXTRAS, campaignCode);
        appCompatActivity.startActivity(intent);
        appCompatActivity.finishAffinity();
        appCompatActivity.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    /**
     * Same as onSuccessKQI, but opens the error screen.
     */
    public static void onErrorKQI(androidx.appcompat.app.AppCompatActivity appCompatActivity, String campaignCode){
        Intent intent = new Intent(appCompatActivity, AtlasErrorActivity.class);
        intent.putExtra(EXTRAS, campaignCode);
        appCompatActivity.startActivity(intent);
        appCompatActivity.finishAffinity();
        appCompatActivity.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    /**
     * True only for an exact, case-sensitive match with the fixed code; null gives false because
     * equals(null) is false.
     */
    public static boolean shouldGotoAtlas(String code) {
        String atlas = "TEST_MEWTWO_2020";
        return atlas.equals(code);
    }

    /**
     * Fetches KYC details for the current user on the io scheduler, with callbacks on the main
     * thread, and adds the subscription to disposable. onEmpty runs first in both outcomes. On
     * error it is followed by a network-error dialog when ResponseUtil classes the throwable as a
     * network failure, or by a request-error dialog otherwise.
     */
    public static void hasKyc(CompositeDisposable disposable, FragmentActivity fragmentActivity, Runnable onEmpty) {
        KycService kycService = new KycService();
        String customerId = LoginStatePrefs.getCurrentUserId();
        disposable.add(kycService
                .getKycDetails(customerId, fragmentActivity)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> {
                    onEmpty.run();
                    response.getResults().isEmpty();
                }, throwable -> {
                    onEmpty.run();

                    if (ResponseUtil.isNetworkError(throwable)) {
                        DialogUtils.showNetworkError(fragmentActivity, fragmentActivity.getSupportFragmentManager());
                    } else {
                        DialogUtils.showRequestError(fragmentActivity, fragmentActivity.getSupportFragmentManager());
                    }
                }));
    }

    /**
     * Sends an OTP for the current account's number with this device's id and adds the
     * subscription to disposable. On success the returned token is stored as a temp token keyed by
     * account number, onError runs, and the OTP screen opens. On failure onError also runs first.
     */
    public static void sendVerificationCodeToModemDashboard(CompositeDisposable disposable, Context context, Runnable onError) {
        VerifyApiService verifyApiService = VerifyApiService.createVerifyApiServiceInstance();
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        String deviceId = AppUtils.getDeviceID(context);
        disposable.add(verifyApiService
                .sendOtp(account.getAccountNum(), false, true, deviceId, false)
                .subscribe(
                        response -> {
                            LoginStatePrefs.setTempToken(account.getAccountNum(), response.getResults().getToken());
                            onError.run();
                            onShowVerifyOtpScreen(context, response.getResults().getReferenceId(), response.getResults().getOtpExpiry());
                        },
                        exception -> {
                            try {
                                onError.run();
                                if (!(exception instanceof HttpException)) {
                                    // The cast needs a FragmentActivity; it sits inside the try,
                                    // so a ClassCastException is swallowed along with other
                                    // errors.
                                    FragmentActivity activity = (FragmentActivity) context;
                                    ResponseUtil.handleThrowable(activity, exception, activity.getSupportFragmentManager());
                                    return;
                                }
                                // Any failure to read or parse the error body is swallowed.
                                // Error codes other than the two limits show nothing.
                                String errorBody = ((HttpException) exception).response().errorBody().string();
                                BaseResponse baseResponse = new Gson().fromJson(errorBody, BaseResponse.class);
                                // Example: error code 900 opens the exhaust screen with the plain
                                // account number, and 903 opens it with the masked mobile number.
                                if (baseResponse.getError().getCode() == MAX_REQUEST) {
                                    onMaxRequest(context);
                                } else if (baseResponse.getError().getCode() == MAX_ATTEMPT) {
                                    onMaxAttempt(context);
                                }
                            } catch (Exception e) {
                                //nothing
                            }
                        }
                ));
    }

    /**
     * Builds a survey request carrying state as its progress status and posts it on a new thread,
     * with callbacks on the main thread. onError runs on success and on failure alike. Keeping or
     * disposing the returned Disposable is up to the caller.
     */
    public static Disposable postStateForAnalytics(Context context, String state, int campaignStatePosition, Runnable onError) {
        CampaignSharedPref campaignSharedPref = new CampaignSharedPref(context);
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
        SurveyRequest surveyRequest = new SurveyRequest();
        // Email and mobile stay empty unless the account details and their nominations both exist.
        String email = "", mobile = "";
        try {
            if(accountDetailsData != null && accountDetailsData.getNominations() != null){
                // Order of preference: the nominated email value, then the account email address,
                // then empty. For example, with no email nomination but a stored account email,
                // the account email is sent. Mobile follows the same order on the next line.
                email = (accountDetailsData.getNominations().getEmailNomination() != null) ? accountDetailsData.getNominations().getEmailNomination().getValue() : (accountDetailsData.getEmailAddress() != null) ? accountDetailsData.getEmailAddress(): "";
                mobile = (accountDetailsData.getNominations().getMobileNomination() != null) ? accountDetailsData.getNominations().getMobileNomination().getValue() : (accountDetailsData.getMobileNumber() != null) ? accountDetailsData.getMobileNumber(): "";
            }
            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber(mobile);
            survey.setData(new ArrayList<>());
            survey.setEmailAddress(email);
            try {
                // A failure reading the campaign leaves the campaign type unset, but the request
                // is still sent.
                survey.setCampaignType(campaignSharedPref.get().getResults().get(campaignStatePosition).getCode());
            } catch (Exception ignored) {
            }
            survey.setProgressStatus(state);
            surveyRequest.setSurvey(survey);
        } catch (Exception ex) {
            surveyRequest.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
            SurveyRequest.Survey survey = new SurveyRequest.Survey();
            survey.setMobileNumber("");
            survey.setData(new ArrayList<>());
            survey.setEmailAddress("");
            survey.setProgressStatus(state);
            try {
                survey.setCampaignType(campaignSharedPref.get().getResults().get(campaignStatePosition).getCode());
            } catch (Exception ignored) {
            }
            surveyRequest.setSurvey(survey);
        }
        return PromotionsApiService.createAccountApiServiceInstance()
                .postSurvey(context, surveyRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> { //Success case
                            onError.run();
                        },
                        (throwable) -> {
                            onError.run();
                        });
    }
}
