/*
 * Runs the Share-A-Promo SMS purchase flow for one promo. pay() checks for telephony hardware,
 * then the phone-state permission, then the SMS permission, and only then opens the transaction
 * summary screen for a result. When that screen returns OK, sendTopUpSMS texts the promo's opt-in
 * keyword and registers a one-shot receiver for the sent status. That receiver queues a pending
 * request, picks a success dialog or screen, and records analytics, or it shows an error. The
 * Context passed in is cast to Activity and AppCompatActivity, and selectedPromo is only set in
 * pay(), so pay() must run before sendTopUpSMS.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.util.Log;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.AnalyticsStrategy;
import ph.com.talribex.globeathome.analytics.GoogleAnalyticsForFirebase;
import ph.com.talribex.globeathome.analytics.InfoPointStatus;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.PendingProcessDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dior.helper.DiorUtil;
import ph.com.talribex.globeathome.dior.shake.ShakeActivity;
import ph.com.talribex.globeathome.freya.ShareAPromoInfoActivity;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferHelper;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.permission.PermissionActivity;
import ph.com.talribex.globeathome.permission.util.PermissionHelper;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.TextUtils;

public class ShareAPromoPayment implements IPaymentOptions, OnRequestPermissionsResultListener, OnActivityLifecycleListener, OnActivityResultListener {

    /**
     * Request code used to start the transaction summary screen; onActivityResult only sends the
     * SMS when this code comes back with RESULT_OK.
     */
    public static final int REQUEST_SHARE = 10010;

    /**
     * Distinguishes the SEND_SMS permission result from the READ_PHONE_STATE result
     * (PHONE_STATE_REQUEST_CODE) in onRequestPermissionsResult.
     */
    private static final int SMS_REQUEST_CODE = 123;
    /**
     * Custom broadcast action that links the PendingIntent given to SmsManager with the receiver
     * registered in registerSmsSetnBroadcastReceiver.
     */
    private static final String ACTION_SMS_SENT = "Action.SMS_SENT";

    private ProgressDialogHelper mProgressDialogHelper;
    /**
     * Set only in pay() and read in sendTopUpSMS for the SMS body.
     */
    private PromoData selectedPromo;
    private final PromoData mPromoData;
    private final Context mContext;
    private final FragmentManager mFragmentManager;
    /**
     * Replaced on every sendTopUpSMS call; the receiver unregisters itself after its first
     * broadcast.
     */
    private BroadcastReceiver smsSentBroadcastReceiver;
    private static final int PHONE_STATE_REQUEST_CODE = 124;


    public ShareAPromoPayment(Context mContext, FragmentManager mFragmentManager, PromoData mPromoData) {
        this.mContext = mContext;
        this.mFragmentManager = mFragmentManager;
        this.mPromoData = mPromoData;

        this.mProgressDialogHelper = new ProgressDialogHelper(mContext);
    }

    /**
     * Clears the task and restarts at the landing screen, finishes the current activity, then
     * fires the survey rule and records a SUCCESS activation event. Reached when the success
     * dialog built in showSuccessDialog is closed.
     */
    private void returnToLanding(AnalyticsStrategy firebase) {
        Intent intent = new Intent(mContext, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();

        setMedalliaInvitation();

        firebase.trackHomeSurfPurchaseAndActivation(LoginStatePrefs.getCurrentUserId(),mPromoData.getOptinKeyword(), InfoPointStatus.SUCCESS.toString());
    }

    /**
     * Records a pending process for the current user and keyword that runs from the sharing
     * timestamp to the end date that PostAnalyticsManager derives from it.
     */
    private void addPendingData(String dateOfSharing) {
        PostAnalyticsManager manager = PostAnalyticsManager.INSTANCE;

        manager.getEndDate(dateOfSharing);
        manager.addPendingProcess(LoginStatePrefs.getCurrentUserId(),mPromoData.getOptinKeyword(),
                dateOfSharing,manager.getEndDate(dateOfSharing)
        );

    }



    /**
     * Only checks the declared telephony features (GSM or CDMA); it does not check permissions.
     */
    public static boolean canSendSms(Context context) {
        PackageManager pm = context.getPackageManager();
        return (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) || pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA));
    }

    /**
     * Builds the recipient by replacing a leading '0' of the user id with '2', or prefixing '2'
     * otherwise: "0123" becomes "2123" and "123" also becomes "2123".
     */
    private String composeShareAPromoSendNo() {
        String recipient = LoginStatePrefs.getCurrentUserId() != null && LoginStatePrefs.getCurrentUserId().charAt(0) == '0' ? "2" + LoginStatePrefs.getCurrentUserId().substring(1) : "2" + LoginStatePrefs.getCurrentUserId();

        Log.i("recipient", "recipient :: " + recipient);
        return recipient;
    }

    /**
     * Sends the promo as JSON under "PROMO_DATA"; the result comes back in onActivityResult under
     * REQUEST_SHARE.
     */
    private void gotoShareAPromoTransactionActivity() {
        Intent intent = new Intent(mContext, ShareAPromoTransactionActivity.class);
        intent.putExtra("PROMO_DATA", new Gson().toJson(mPromoData));
        ((AppCompatActivity) mContext).startActivityForResult(intent,REQUEST_SHARE);
    }

    /**
     * Returns true only when a stored FREYA promo-date record exists, has Freya data, and its
     * keyword equals this promo's opt-in keyword ignoring case; otherwise it returns false.
     */
    private boolean isExistingFreyaPromo(PromoData promo){
        PromoDateDao promoDb = PromoDateDao.createDaoInstance();
        CmsablePromoDateResult dateResult = promoDb.getPromoDate(FeaturedPromos.FREYA.getFeaturedPromo());
        if(dateResult != null) {
            if (dateResult.getFreyaData() != null) {
                return dateResult.getFreyaData().getKeyword().equalsIgnoreCase(promo.getOptinKeyword()) ;
            }
        }
        return false;
    }

    /**
     * Saves an AVAILMENT analytics record with the fixed label "status_get_more_data", using the
     * given action and a timestamp in the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" pattern.
     */
    private void logEvent(String action){
        PostAnalyticsManager manager = PostAnalyticsManager.INSTANCE;
        Analytics analytics = new Analytics(
                mPromoData.getOptinKeyword(),
                EventCategory.AVAILMENT.getCategory(),
                "status_get_more_data",
                action,
                DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),null
        );
        manager.saveAnalytics(analytics,mContext);
    }

    /**
     * Called after the SMS is reported sent. For MY_OFFER it registers the subscription and routes
     * on the SKU. For any other offer type it shows the success dialog, stores pending data and
     * logs STATUS_PENDING.
     */
    private void onCheckSuccessPage(AnalyticsStrategy firebase){
        Log.i("BBAPP","onCheckSuccessPage");
        MyOffersManager manager = MyOffersManager.INSTANCE;
        if(manager.getOfferType() == OfferType.MY_OFFER){
            manager.shareApromoSubscription(mContext, LoginStatePrefs.getCurrentUserId(), mPromoData.getId());
            // A null SKU, or one that does not contain "YEN" once upper-cased with the English
            // locale, gets the dialog; for example "yen30" becomes "YEN30" and opens the info
            // screen instead.
            if(mPromoData.getSku() == null || !mPromoData.getSku().toUpperCase(Locale.ENGLISH).contains("YEN")){
                showSuccessDialog(firebase);
            }else{
                showLoadSuccessActivity(firebase);
            }

            DiorUtil util = DiorUtil.INSTANCE;

            // Any of the four conditions being true records an extra SUCCESS activation event.
            boolean isDioralways = isExistingFreyaPromo(mPromoData) ||
                                    util.isValid()
                                    || util. isHohohomeDiorValid()
                                    || (mPromoData.getServiceId() != null && OfferHelper.INSTANCE.isInHappyHearts(mPromoData));

            if(isDioralways){
                firebase.trackHomeSurfPurchaseAndActivation(LoginStatePrefs.getCurrentUserId(),mPromoData.getOptinKeyword(), InfoPointStatus.SUCCESS.toString());
            }
        } else{
            if(manager.getOfferType() != OfferType.MY_OFFER) {
                showSuccessDialog(firebase);

                // A single timestamp is reused so the pending record's start date matches the
                // moment of sharing.
                String dateOfSharing = DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                addPendingData(dateOfSharing);
                logEvent(ActionEvent.STATUS_PENDING.getAction());
            }else{
                showLoadSuccessActivity();
            }
        }
    }

    /**
     * First gate of the permission chain; when the permission has to be requested, the flow
     * continues in onRequestPermissionsResult under PHONE_STATE_REQUEST_CODE.
     */
    private void onProceedShareAPromo() {

        if (PermissionHelper.isReadPhoneStateAllowed(mContext)){
               onCheckSmsPermission();
        } else {
            ActivityCompat.requestPermissions((Activity)mContext, new String[]{Manifest.permission.READ_PHONE_STATE},
                    PHONE_STATE_REQUEST_CODE);
        }

    }

    /**
     * Creates a receiver that handles exactly one sent-status broadcast, because it unregisters
     * itself as soon as it is called.
     */
    private void registerSmsSetnBroadcastReceiver(){


        smsSentBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {

                if(mProgressDialogHelper != null)
                    mProgressDialogHelper.hide();


                // Unregistering on the first delivery means each sendTopUpSMS call needs its own
                // registration.
                mContext.unregisterReceiver(this);
                AnalyticsStrategy firebase = new GoogleAnalyticsForFirebase(arg0);
                Log.i("BBAPP","sms receiver: "+getResultCode());
                // The result code is the one SmsManager attaches to the sent PendingIntent;
                // anything other than RESULT_OK is treated as a send failure.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        // The pending request is tagged "FREYA" when a matching Freya promo
                        // exists, else "DIOR" when DiorUtil reports valid, else it is queued
                        // without a tag; MY_OFFER queues nothing here.
                        if(MyOffersManager.INSTANCE.getOfferType() != OfferType.MY_OFFER) {

                            //register freyaOptin promo
                            if(isExistingFreyaPromo(mPromoData)){
                                PendingProcessDao.createPendingProcessDaoInstance().queuePendingRequest(mPromoData.getOptinKeyword(), "FREYA");
                            }else{
                                DiorUtil util = DiorUtil.INSTANCE;
                                if (util.isValid()) {
                                    PendingProcessDao.createPendingProcessDaoInstance().queuePendingRequest(mPromoData.getOptinKeyword(), "DIOR");
                                } else {

                                    PendingProcessDao.createPendingProcessDaoInstance().queuePendingRequest(mPromoData.getOptinKeyword());

                                }
                            }
                        }

                        onCheckSuccessPage(firebase);

                        break;
                    default:
                        DialogUtils.showOkError(mContext,mFragmentManager
                               , mContext.getString(R.string.message_sending_error)
                                , mContext.getString(R.string.unable_to_send_sms_spiel)
                                , mContext.getString(R.string.ok), null);

                        firebase.trackHomeSurfPurchaseAndActivation(LoginStatePrefs.getCurrentUserId(),mPromoData.getOptinKeyword(), InfoPointStatus.FAILED.toString());
                        logEvent(ActionEvent.STATUS_FAILED.getAction());
                        break;
                }

            }
        };

        // Only broadcasters holding SEND_SMS can deliver to this receiver.
        mContext.registerReceiver(smsSentBroadcastReceiver, new IntentFilter(ACTION_SMS_SENT),Manifest.permission.SEND_SMS,null);
    }

    /**
     * Passes the trimmed promo name under "vocPromo" along with the "Share-A-Promo" rule and the
     * current user id.
     */
    private void setMedalliaInvitation() {
        MedalliaHelper.triggerFormByRule(new HashMap<String, Object>() {
            {
                put("vocPromo", mPromoData.getName().trim());
            }
        }, "Share-A-Promo", LoginStatePrefs.getCurrentUserId());
    }

    /**
     * Records SUCCESS, then replaces the task with ShakeActivity carrying the promo as JSON and
     * finishes the current activity.
     */
    private void showDiorSuccessActivity(GoogleAnalyticsForFirebase firebase) {
        firebase.trackHomeSurfPurchaseAndActivation(LoginStatePrefs.getCurrentUserId(),mPromoData.getOptinKeyword(), InfoPointStatus.SUCCESS.toString());
        Intent it = new Intent(mContext, ShakeActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it.putExtra("PROMO_DATA", new Gson().toJson(mPromoData));
        mContext.startActivity(it);
        ((AppCompatActivity) mContext).finish();
    }

    /**
     * Same as the overload below but without the success analytics event; the MY_OFFER SKU route
     * calls the overload that records it.
     */
    private void showLoadSuccessActivity() {
        setMedalliaInvitation();
        Intent it = new Intent(mContext, ShareAPromoInfoActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it.putExtra("PROMO_DATA", new Gson().toJson(mPromoData));
        mContext.startActivity(it);
        ((AppCompatActivity) mContext).finish();
    }

    private void showLoadSuccessActivity(AnalyticsStrategy firebase) {
        setMedalliaInvitation();
        Intent it = new Intent(mContext, ShareAPromoInfoActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it.putExtra("PROMO_DATA", new Gson().toJson(mPromoData));
        mContext.startActivity(it);
        firebase.trackHomeSurfPurchaseAndActivation(LoginStatePrefs.getCurrentUserId(),mPromoData.getOptinKeyword(), InfoPointStatus.SUCCESS.toString());
        ((AppCompatActivity) mContext).finish();
    }

    /**
     * Picks the singular only for exactly 1: 1 gives "1 day", while 0 gives "0 days" and 3 gives
     * "3 days".
     */
    public String formatValidity(int validity) {
        String validityDisp;

        if (validity == 1 ) {
            validityDisp = validity + " day";
        } else {
            validityDisp = validity + " days";
        }

        return validityDisp;
    }


    @Override
    public void pay() {
        // Without telephony hardware the flow stops at a not-supported dialog and selectedPromo
        // stays unchanged.
        if(canSendSms(mContext)){
            selectedPromo = mPromoData;
            onProceedShareAPromo();
        } else{
            DialogUtils.showSmsNotSupported(mContext,mFragmentManager,null);
        }
    }

    @Override
    public void onStop() {
        // Forwarded from the host activity's stop so the progress dialog does not outlive it.
        this.mProgressDialogHelper.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (SMS_REQUEST_CODE == requestCode) {
            boolean isSuccess = grantResults.length > 0;
            // Any denied permission makes isSuccess false. An empty grantResults makes it false.
            for (int i : grantResults) {
                isSuccess &= i == PackageManager.PERMISSION_GRANTED;
            }
            if (isSuccess) {
                gotoShareAPromoTransactionActivity();
            } else {
                PermissionActivity.startActivity(mContext, Manifest.permission.SEND_SMS);
            }
        }
        else if (PHONE_STATE_REQUEST_CODE == requestCode) {
            // Same all-granted rule as the SMS branch; on success the chain moves on to the
            // SEND_SMS check, which may prompt a second time.
            boolean isSuccess = grantResults.length > 0;
            for (int i : grantResults) {
                isSuccess &= i == PackageManager.PERMISSION_GRANTED;
            }
            if (isSuccess) {
                onCheckSmsPermission();
            } else {
                PermissionActivity.startActivity(mContext, Manifest.permission.READ_PHONE_STATE);
            }
        }
    }

    /**
     * Second gate of the chain; a granted permission opens the transaction screen directly,
     * otherwise the answer returns under SMS_REQUEST_CODE.
     */
    public void onCheckSmsPermission() {
        if (PermissionHelper.isSendSMSPermissionAllowed(mContext)) {
            gotoShareAPromoTransactionActivity();
        } else {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.SEND_SMS},
                    SMS_REQUEST_CODE);
        }
    }

    public void sendTopUpSMS(){
        // The receiver is registered before sending so the sent broadcast cannot arrive unhandled;
        // the progress dialog is hidden inside the receiver.
        mProgressDialogHelper.show();
        registerSmsSetnBroadcastReceiver();
        SmsManager smsManager = SmsManager.getDefault();
        // The message body is only the promo's opt-in keyword, and no delivery-report intent is
        // given.
        smsManager.sendTextMessage(composeShareAPromoSendNo(),
                null, selectedPromo.getOptinKeyword(),
                PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_SMS_SENT), 0), null);
    }

    /**
     * For REGULAR_PROMO it builds a detailed message: the price is scaled to two decimals with
     * half-even rounding (1.005 becomes 1.00, 1.015 becomes 1.02) and validity reads like "valid
     * for 30 days". Other offer types get the short message with only the name.
     */
    private void showSuccessDialog(AnalyticsStrategy firebase) {

        String successMsg;
        if(MyOffersManager.INSTANCE.getOfferType() == OfferType.REGULAR_PROMO) {
            successMsg = mContext.getString(R.string.you_have_requested_for_x_x_for_x,
                    "<b>" + mPromoData.getName() + "</b>",
                    "<b>" + mPromoData.getAddOnDescription() + "</b><br/>",
                    TextUtils.formatAsCurrency(mPromoData.getPrice().setScale(2, BigDecimal.ROUND_HALF_EVEN), "for PhP"),
                    "valid for " + mPromoData.getValidity() + " " + mPromoData.getValidityUom());
        }else{
            successMsg = mContext.getString(R.string.you_have_requested_for_x,mPromoData.getName());
        }

        // Closing the prompt runs returnToLanding, which records SUCCESS and restarts the landing
        // screen.
        DialogUtils.showPrepaidPromoPrompt2(mContext, mFragmentManager, () -> returnToLanding(firebase),successMsg);

    }

    @Override
    public PromoData getPromoData() {
        return mPromoData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The progress dialog is hidden for every result, including cancelled ones and other
        // request codes.
        mProgressDialogHelper.hide();
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_SHARE){
            sendTopUpSMS();
        }
    }
}
