/*
 * Tracks the outcome of each landing-screen API call in a map from a key constant to an ApiStatus,
 * so callers can ask whether every tracked call has finished. start seeds the map through clearMap
 * with a key set that depends on the account type. When LandingFragment holds a map of failed
 * requests, the seed is just those keys, reset to NOT_STARTED for a retry. Callers then report
 * each result with updateApiResults, which also collects error codes and the last display message
 * from failed responses, and poll apiCallsDone. The error queries and getFailedAPIs read the same
 * map.
 */
package ph.com.talribex.globeathome.landing.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import static ph.com.talribex.globeathome.landing.util.ApiResultTracker.ApiStatus.DONE;
import static ph.com.talribex.globeathome.landing.util.ApiResultTracker.ApiStatus.NETWORK_ERROR;
import static ph.com.talribex.globeathome.landing.util.ApiResultTracker.ApiStatus.NOT_STARTED;
import static ph.com.talribex.globeathome.landing.util.ApiResultTracker.ApiStatus.REQUEST_ERROR;

public class ApiResultTracker {

    /**
     * Keys under which calls are tracked in apiCallMap; after start only the keys that clearMap
     * seeds are waited for, and other keys enter the map only when a result is reported for them.
     */
    public static final String KEY_API_BALANCE = "balance";
    public static final String KEY_API_DATA_USAGE = "data_usage";
    public static final String KEY_API_ACCNT_DETAILS = "details";
    public static final String KEY_API_PROMOTIONS = "promotions";
    public static final String KEY_API_PENDING_PROCESS = "pending_process";
    public static final String KEY_API_PAYMENT_DETAILS = "payment_details";
    public static final String KEY_API_PENDING_AVAILMENT = "pending_availment";
    public static final String KEY_API_PROMO_DETAILS = "promo_details";
    public static final String KEY_API_DEVICE_NOTIFICATIONS = "device_notifications";
    public static final String KEY_API_SERVICE_INFO = "service_info";
    public static final String KEY_API_NOTIF_INBOX = "notification_inbox";
    public static final String KEY_API_PROFILE_STATUS = "profile_status";
    public static final String KEY_API_SUBSCRIPTIONS = "subscriptions";
    public static final String KEY_API_REWARDS_POINTS = "KEY_API_REWARDS_POINTS";
    public static final String KEY_API_ANALYTICS = "KEY_API_ANALYTICS";
    public static final String KEY_API_TECH_REPAIR = "tech_repair";
    public static final String KEY_SIM_EXPIRY = "KEY_SIM_EXPIRY";
    public static final String KEY_API_MY_OFFER = "KEY_API_MY_OFFER";
    public static final String KEY_SIM_DELETE = "KEY_SIM_DELETE";
    public static final String KEY_DELETE_DEVICE = "KEY_DELETE_DEVICE";
    public static final String KEY_API_DELETE_PAYMENT_IDS = "KEY_API_DELETE_PAYMENT_IDS";
    public static final String KEY_API_DELETE_GCASH_PAYMENT_IDS = "KEY_API_DELETE_GCASH_PAYMENT_IDS";
    public static final String KEY_API_PREPAID_DETAILS = "KEY_API_PREPAID_DETAILS";
    public static final String KEY_API_ASSETS = "KEY_API_ASSETS";
    public static final String KEY_API_CAMPAIGN = "KEY_API_CAMPAIGN";
    public static final String KEY_API_CAMPAIGN_STATE = "KEY_API_CAMPAIGN_STATE";
    public static final String KEY_API_PENDING_ORDER_QUEUE = "KEY_API_PENDING_ORDER_QUEUE";
    public static final String KEY_API_CHECK_HAS_NIP = "KEY_API_CHECK_HAS_PIN";
    public static final String KEY_API_PURCHASED_DEVICES = "key_api_purchased_devices";
    public static final String KEY_WEB_LINKS = "KEY_WEB_LINKS";
    public static final String KEY_API_CONTENTS = "key_api_postpaid_contents";
    public static final String KEY_SECRETKEY = "KEY_SECRETKEY";


    /**
     * Status per tracked call; null until start or the first updateApiResults call creates it.
     */
    private Map<String, ApiStatus> apiCallMap;

    private String accountType;
    /**
     * Comma-separated custom error codes gathered since the last clearMap.
     */
    private String mErrorCodes;
    private String mLastErrorMessage;

    private void appendErrorCode(String errorCode){
        // Adds the separator only when earlier codes exist: appending A to an empty list gives
        // "A", then B gives "A, B".
        mErrorCodes = ValidationUtils.isEmpty(mErrorCodes)? mErrorCodes : mErrorCodes + ", ";
        mErrorCodes += errorCode;
    }

    private void updateErrorMessage(String errorMessage){
        mLastErrorMessage = errorMessage;
    }

    public enum ApiStatus {
        NOT_STARTED,
        DONE,
        REQUEST_ERROR,
        NETWORK_ERROR
    }

    public enum ErrorType {
        REQUEST,
        NETWORK
    }

    /**
     * Holds the caller's subscriptions; apiCallsDone clears it once the error threshold is
     * reached, so those requests stop delivering results.
     */
    private CompositeDisposable compositeDisposable;

    public interface OnApiResultTrackerListener {
        public void checkApiDone(ApiResultTracker apiResultTracker);
        public void onHandleRequestOrNetworError(String tag, Throwable throwable);
    }

    /**
     * Must run before the instance methods that read compositeDisposable; the fresh HashMap may be
     * swapped by clearMap for the failed-request map.
     */
    public void start(String accountType, CompositeDisposable compositeDisposable){
        apiCallMap = new HashMap<String, ApiStatus>();
        this.accountType = accountType;
        this.compositeDisposable = compositeDisposable;

        clearMap();
    }

    /**
     * Treats any finished outcome, successful or failed, as done; only NOT_STARTED counts as
     * pending.
     */
    public static boolean isDone(ApiResultTracker.ApiStatus value){
        return value.equals(DONE) || value.equals(REQUEST_ERROR) || value.equals(NETWORK_ERROR);
    }

    /**
     * Returns true once no tracked call is still NOT_STARTED, or earlier when the error threshold
     * is hit, and in either case tells LandingFragment no refresh is needed; an empty map counts
     * as done because the loop never runs.
     */
    public synchronized boolean apiCallsDone(){
        Map<String, ApiStatus> apiMap = this.getApiCallMap();
        Iterator it = apiMap.entrySet().iterator();
        boolean allResponseReady = true;
        Log.i("api_map", apiMap.toString());

        while(it.hasNext()){
            Map.Entry entry = (Map.Entry) it.next();
            // Accumulates with &= so a single pending call keeps the result false.
            allResponseReady &= entry.getValue() != NOT_STARTED;
        }

        // Five or more errors end the wait: the failed entries are stored on LandingFragment for
        // retry and clear() is called on the CompositeDisposable given to start.
        if (this.shouldShowFullPageError()){
            allResponseReady = true;
            LandingFragment.setFailedRequestsMap(this.getFailedAPIs());
            this.compositeDisposable.clear();
        }

        Log.i("API Calls Done? ", Boolean.toString(allResponseReady));
        if(allResponseReady){
            Log.i("done_api_map", apiMap.toString());
            LandingFragment.setNeedsRefresh(false);
            return true;
        }

        return false;
    }

    public void updateApiResults(String apiRequest, ApiStatus apiResult) {
        updateApiResults(apiRequest, apiResult, null);
    }

    /**
     * Records a result and, for a failure carrying a throwable, keeps the custom code and display
     * message when ResponseUtil yields a BaseResponse with an error.
     */
    public void updateApiResults(String apiRequest, ApiStatus apiResult, Throwable throwable) {
        Log.i("ApiResultsTracker", apiRequest + ":" + apiResult.toString());

        // Lazily builds the map when results arrive before start; if start never ran, accountType
        // is null, so clearMap seeds the non-postpaid keys unless a failed-request map exists.
        if (apiCallMap == null) {
            apiCallMap = new HashMap<String, ApiStatus>();
            clearMap();
        }

        if(null != throwable){
            BaseResponse baseResponse = ResponseUtil.getBaseResponseFromThrowable(throwable);
            if (baseResponse != null && baseResponse.getError() != null) {
                appendErrorCode(baseResponse.getError().getCustomCode());
                updateErrorMessage(baseResponse.getError().getDisplayMessage());
            }
        }

        // During a retry only keys already in the map are updated, so results for calls outside
        // the retried set are dropped; otherwise any key is stored, and a new key is added.
        if (LandingFragment.getFailedRequestsMap() != null && apiCallMap.containsKey(apiRequest)) {
            apiCallMap.put(apiRequest, apiResult);
        } else if (LandingFragment.getFailedRequestsMap() == null) {
            apiCallMap.put(apiRequest, apiResult);
        }
    }

    /**
     * Resets every entry of LandingFragment's failed-request map to NOT_STARTED in place and
     * returns that map, or returns the current map when there is no failed-request map.
     */
    public Map<String, ApiStatus> checkFailedAPIs() {
        if (LandingFragment.getFailedRequestsMap() != null) {
            for (Map.Entry<String, ApiStatus> entry : LandingFragment.getFailedRequestsMap().entrySet()) {
                entry.setValue(NOT_STARTED);
            }

            return LandingFragment.getFailedRequestsMap();
        } else {
            return getApiCallMap();
        }
    }

    /**
     * Seeds the map for a new round and empties the collected error codes; the last error message
     * is kept.
     */
    public void clearMap() {
        mErrorCodes = "";

        if (LandingFragment.getFailedRequestsMap() != null) {
            apiCallMap = checkFailedAPIs();
        } else {
            // Any account type other than "POSTPAID", null included, takes the second key set.
            if ("POSTPAID".equals(accountType)) {
                apiCallMap.put(KEY_API_DATA_USAGE, NOT_STARTED);
                apiCallMap.put(KEY_API_PROMO_DETAILS, NOT_STARTED);
                apiCallMap.put(KEY_API_PAYMENT_DETAILS, NOT_STARTED);
                apiCallMap.put(KEY_API_DEVICE_NOTIFICATIONS, NOT_STARTED);
                apiCallMap.put(KEY_API_SERVICE_INFO, NOT_STARTED);
                apiCallMap.put(KEY_API_DELETE_PAYMENT_IDS, NOT_STARTED);
            } else {
                apiCallMap.put(KEY_API_BALANCE, NOT_STARTED);
                apiCallMap.put(KEY_API_DATA_USAGE, NOT_STARTED);
                apiCallMap.put(KEY_API_SUBSCRIPTIONS, NOT_STARTED);
                apiCallMap.put(KEY_API_MY_OFFER, NOT_STARTED);
                apiCallMap.put(KEY_SIM_EXPIRY, NOT_STARTED);
                // Seeded as DONE, so this key never holds up apiCallsDone unless a later result
                // changes it.
                apiCallMap.put(KEY_DELETE_DEVICE, DONE);
                apiCallMap.put(KEY_API_DELETE_GCASH_PAYMENT_IDS, NOT_STARTED);
                apiCallMap.put(KEY_API_PENDING_AVAILMENT, NOT_STARTED);
                apiCallMap.put(KEY_API_PENDING_ORDER_QUEUE, NOT_STARTED);
                apiCallMap.put(KEY_API_PREPAID_DETAILS, NOT_STARTED);
                apiCallMap.put(KEY_API_PROFILE_STATUS, NOT_STARTED);
            }
            // These keys are tracked for both account types: 6 postpaid or 11 other keys plus
            // these 11 give 17 or 22 entries.
            apiCallMap.put(KEY_API_ACCNT_DETAILS, NOT_STARTED);
            apiCallMap.put(KEY_API_CHECK_HAS_NIP, NOT_STARTED);
            apiCallMap.put(KEY_API_PROMOTIONS, NOT_STARTED);
            apiCallMap.put(KEY_API_PENDING_PROCESS, NOT_STARTED);
            apiCallMap.put(KEY_API_NOTIF_INBOX, NOT_STARTED);
            apiCallMap.put(KEY_API_ASSETS, NOT_STARTED);
            apiCallMap.put(KEY_API_CAMPAIGN, NOT_STARTED);
            apiCallMap.put(KEY_API_CAMPAIGN_STATE, NOT_STARTED);
            apiCallMap.put(KEY_WEB_LINKS, NOT_STARTED);
            apiCallMap.put(KEY_API_CONTENTS, NOT_STARTED);
            apiCallMap.put(KEY_SECRETKEY, NOT_STARTED);
        }
    }

    public Map<String, ApiStatus> getApiCallMap() {
        return apiCallMap;
    }

    /**
     * True when any entry is REQUEST_ERROR or NETWORK_ERROR.
     */
    public boolean hasError(){
        Set<String> apiKeys = apiCallMap.keySet();

        Iterator<String> iterator = apiKeys.iterator();
        while(iterator.hasNext()){
            String key = iterator.next();
            if(apiCallMap.get(key) == ApiStatus.REQUEST_ERROR || apiCallMap.get(key) == ApiStatus.NETWORK_ERROR){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty string instead of null when no error message has been stored.
     */
    public String getLastErrorMessage(){
        return mLastErrorMessage == null ? "" : mLastErrorMessage;
    }

    public String getCustomErrorCodes(){
        return mErrorCodes == null? "" : mErrorCodes;
    }

    /**
     * Collects every entry that is not DONE, so still-pending calls are included alongside failed
     * ones; apiCallsDone hands this map to LandingFragment for the retry.
     */
    public Map<String, ApiStatus> getFailedAPIs() {
        Map<String, ApiStatus> failedAPIs = new HashMap<>();

        for (Map.Entry<String, ApiStatus> entry : apiCallMap.entrySet()) {
            if (!entry.getValue().equals(ApiStatus.DONE)) {
                failedAPIs.put(entry.getKey(), entry.getValue());
            }
        }

        return failedAPIs;
    }

    /**
     * Returns the type of whichever error entry the HashMap iteration reaches first, which follows
     * hash order rather than the order results were reported; null when no entry failed.
     */
    public ErrorType getFirstErrorOccurence() {
        for (Map.Entry<String, ApiStatus> entry : apiCallMap.entrySet()) {
            if (entry.getValue() == REQUEST_ERROR) {
                return ErrorType.REQUEST;
            } else if (entry.getValue() == NETWORK_ERROR) {
                return ErrorType.NETWORK;
            }
        }

        return null;
    }

    /**
     * Counts entries in either error state; with 22 tracked keys, 4 errors return false and a
     * fifth returns true.
     */
    public boolean shouldShowFullPageError() {
        int responseCount = 0;

        for (Map.Entry<String, ApiStatus> entry : apiCallMap.entrySet()) {
            if (entry.getValue() == REQUEST_ERROR || entry.getValue() == NETWORK_ERROR) {
                responseCount++;
            }
        }

        return responseCount > 4;
    }

    /**
     * Replaces the tracked map outright; later updates and queries work on the given map.
     */
    public void setApiCallMap(Map<String, ApiStatus> apiCallMap) {
        this.apiCallMap = apiCallMap;
    }

}
