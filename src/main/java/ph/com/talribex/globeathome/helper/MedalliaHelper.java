/*
 * Feeds survey targeting data to the MedalliaDigital SDK and logs its form, intercept and feedback
 * events. triggerFormByRule is static: it builds the custom-parameter map from the account type
 * stored for a home number and, for postpaid accounts, from stored account and promo details, then
 * hands the map to the SDK. Creating an instance through getInstance registers the SDK's form,
 * feedback and intercept listeners. Of those events, only a closed form reaches the MedalliaView
 * and the rest are only logged. The TARGET_ constants are values for vocTargeting, and the PARAM_
 * constants are the map keys.
 */
package ph.com.talribex.globeathome.helper;

import android.util.Log;

import app.core.FormListener;
import app.core.FormType;
import app.core.InterceptListener;
import app.core.InterceptType;
import app.core.MedalliaDigital;
import app.core.ResultCallback;
import app.core.SdkError;

import java.util.HashMap;

import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.Nominations;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.medallia.MedalliaView;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class MedalliaHelper {
    private static final String MEDALLIA = "medallia";

    public static final String TARGET_PRE_PROMO_REG_WIFI_LOAD = "Promo Reg via Prepaid Wifi Load";
    public static final String TARGET_PRE_PROMO_REG_GCASH = "Promo Reg via GCash";
    public static final String TARGET_PRE_ADDONS = "Prepaid Add-Ons";
    public static final String TARGET_PRE_SHARE_PROMO = "Share-A-Promo";
    public static final String TARGET_PRE_EXC_HPW_PROMO_AVAILMENT = "Exclusive HPW promo availment";
    public static final String TARGET_POST_ADDONS = "Postpaid Add-Ons";
    public static final String TARGET_POST_PAYMENT_CC = "Pay Bill via Credit Card";
    public static final String TARGET_POST_PAYMENT_GCASH = "Pay Bill via GCash";
    public static final String TARGET_POST_ADDON_DEVICES = "Get Add-On Devices";
    public static final String TARGET_POST_CHECK_BILL = "Check Bill";
    public static final String TARGET_POST_REPAIR_REQUESTS = "Repair Requests";
    public static final String TARGET_POST_UPDATE_CUSTOMER_INFO = "Update Customer Info";
    public static final String TARGET_POST_BASIC_TROUBLESHOOTING = "Basic Troubleshooting";
    public static final String TARGET_POST_PLAN_UPGRADE = "Plan Upgrade";
    public static final String TARGET_EMAIL_COMPLAINTS = "Email Complaints";
    public static final String TARGET_DASHBOARD_DATA_USAGE = "Data Usage Dashboard";
    public static final String TARGET_PAID_CONTENT_ADDON = "Paid Content Add-On";

    public static final String PARAM_VOC_TARGETING = "vocTargeting";
    public static final String PARAM_VOC_BRAND = "vocBrand";
    public static final String PARAM_VOC_HPW = "vocHPW";
    public static final String PARAM_VOC_ACCOUNT_NO = "vocAccountNo";
    public static final String PARAM_VOC_EMAIL = "vocEmail";
    public static final String PARAM_VOC_MOBILE = "vocMobile";
    public static final String PARAM_VOC_PROMO = "vocPromo";
    public static final String PARAM_VOC_CONTENT = "vocContent";
    public static final String PARAM_VOC_PLAN = "vocPlan";

    /**
     * Told when a form closes so the screen can continue; set once in the constructor.
     */
    private MedalliaView medalliaView;

    /**
     * Listener registration happens here, so every helper created through getInstance registers
     * its own listeners with the SDK.
     */
    private MedalliaHelper(MedalliaView view) {
        medalliaView = view;
        initFormListeners();
        initFeedbackListeners();
        initInterceptListeners();
    }

    public static MedalliaHelper getInstance(MedalliaView view) {
        return new MedalliaHelper(view);
    }

    /**
     * Any type other than POSTPAID (compared case-insensitively), including PREPAID and unknown
     * values, maps to the prepaid brand label.
     */
    private static String getMedalliaBrandByAccountType(String acctType) {
        return acctType.equalsIgnoreCase("POSTPAID") ? "Example Broadband Postpaid" : "Example Broadband Prepaid";
    }

    /**
     * Custom parameters are applied only when a map is given, so a null map leaves earlier
     * parameters in place in the SDK; both callback outcomes are ignored.
     */
    @Deprecated
    public void showForm(String formId, HashMap<String, Object> hashMap) {
        if (hashMap != null)
            MedalliaDigital.setCustomParameters(hashMap);

        MedalliaDigital.showForm(formId, new ResultCallback() {
            @Override
            public void onError(SdkError u) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Writes into the caller's map when one is passed, and creates a new one for null. This method
     * only sets parameters and does not itself show a form.
     */
    public static void triggerFormByRule(HashMap<String, Object> values, String targeting, String hpwNo) {
        if (values == null)
            values = new HashMap<>();

        String acctType = LoginStatePrefs.getAccntType(hpwNo);
        values.put(PARAM_VOC_TARGETING, targeting);
        values.put(PARAM_VOC_BRAND, getMedalliaBrandByAccountType(acctType));

        // Prepaid accounts add only the home number, and account types other than PREPAID or
        // POSTPAID add nothing beyond targeting and brand.
        if (acctType.equalsIgnoreCase("PREPAID"))
            values.put(PARAM_VOC_HPW, hpwNo);
        else if (acctType.equalsIgnoreCase("POSTPAID")) {
            // Postpaid details come from the account and promo DAOs, both keyed by the same home
            // number.
            AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
            AccountDetailsData accountDetails = accountDetailsDao.getAccountDetails(hpwNo);

            PromoDetailsDao promoDetailsDao = PromoDetailsDao.createPromoDetailsDaoInstance();
            PromoDetailData promoDetails = promoDetailsDao.getPromoDetails(hpwNo);

            values.put(PARAM_VOC_ACCOUNT_NO, accountDetails.getAccountNumber());
            Nominations nominations = accountDetails.getNominations();

            //EMAIL
            if (nominations.getEmailNomination().isVerified()) {
                // The verified email nomination wins unless it is NONE; next comes the account's
                // own email unless that is NONE; otherwise the value is an empty string. An
                // unverified nomination leaves vocEmail unset. For example, nomination NONE and
                // account email NONE give an empty vocEmail.
                values.put(PARAM_VOC_EMAIL, !nominations.getEmailNomination().getValue().equalsIgnoreCase("NONE") ? nominations.getEmailNomination().getValue() :
                        !accountDetails.getEmailAddress().equalsIgnoreCase("NONE") ? accountDetails.getEmailAddress() : "");
            }

            //MOBILE
            if (accountDetails.getNominations().getMobileNomination().isVerified()) {
                // Same fallback as the email: verified mobile nomination, then the account mobile
                // number, then an empty string.
                values.put(PARAM_VOC_MOBILE, !nominations.getMobileNomination().getValue().equalsIgnoreCase("NONE") ? nominations.getMobileNomination().getValue() :
                        !accountDetails.getMobileNumber().equalsIgnoreCase("NONE") ? accountDetails.getMobileNumber() : "");
            }
            // A plan already supplied by the caller takes priority and is stored back in its
            // string form. Otherwise the promo short description is used, or an empty string when
            // there are no promo details.
            if (!values.isEmpty() && values.containsKey(PARAM_VOC_PLAN)) {
                String plan = values.get(PARAM_VOC_PLAN).toString();
                values.put(PARAM_VOC_PLAN, plan);
            } else if (promoDetails == null) {
                values.put(PARAM_VOC_PLAN, "");
            } else {
                String plan = promoDetails.getShortDescription();
                values.put(PARAM_VOC_PLAN, plan);
            }
        }

        // Reached on every path, so targeting and brand are always sent, even for unrecognised
        // account types.
        MedalliaDigital.setCustomParameters(values);
    }

    private void initFormListeners() {
        MedalliaDigital.setFormListener(new FormListener() {
            @Override
            public void onFormClosed(long id, String formName, FormType formType) {
                Log.i(MEDALLIA, formName + "-" + formType.name() + " - closed");
                // Only a closed form notifies the view; dismissed and submitted forms are just
                // logged.
                MedalliaHelper.this.medalliaView.onDoneShowingForm();
            }

            @Override
            public void onFormDismissed(long id, String formName, FormType formType) {
                Log.i(MEDALLIA, formName + "-" + formType.name() + " - dismissed");
            }

            @Override
            public void onFormLinkSelected(long id, String formName, FormType formType, String link, boolean isCustomActivity) {
                super.onFormLinkSelected(id, formName, formType, link, isCustomActivity);

                Log.i(MEDALLIA, formName + "-" + formType.name() + link);
            }

            @Override
            public void onFormSubmitted(long id, String formName, FormType formType) {
                Log.i(MEDALLIA, formName + "-" + formType.name() + " - submitted");
            }

        });
    }

    /**
     * Intercept events are only logged, and none of them reaches the view.
     */
    private void initInterceptListeners() {
        MedalliaDigital.setInterceptListener(new InterceptListener() {
            @Override
            public void onInterceptAccepted(long id, String formName, InterceptType interceptType) {
                Log.i(MEDALLIA, formName + " accepted");
            }

            @Override
            public void onInterceptDeclined(long id, String formName, InterceptType interceptType) {
                Log.i(MEDALLIA, formName + " declined");
            }

            @Override
            public void onInterceptDeferred(long id, String formName, String s, InterceptType interceptType) {
                Log.i(MEDALLIA, formName + " deferred " + " Reason : " + s);
            }

            @Override
            public void onInterceptDisplayed(long id, String formName, InterceptType interceptType) {
                Log.i(MEDALLIA, formName + " displayed");
            }

        });
    }

    private void initFeedbackListeners() {
        // Feedback is logged with its form name and content, and nothing is stored.
        MedalliaDigital.setFeedbackListener((formName, id, feedback) -> Log.i(MEDALLIA, "Feedback submitted " + formName + " " + feedback));
    }

}
