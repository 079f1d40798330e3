/*
 * Presents the help and support FAQ screen. newInstance reads the logged-in user's account type
 * and stored details, picks an FAQ JSON asset based on them and the email-complaint feature flag,
 * parses it with Gson, and builds the troubleshooting service. attachView asks a postpaid or
 * prepaid strategy for one click listener per FAQ entry and attaches them. For postpaid accounts
 * it also sets entry visibility, then pushes the entries to the view. Every forwarding callback
 * from OnShowSendUsAnEmailListener uses the view field, so those callbacks must arrive after
 * attachView. detachView disposes the subscriptions created for that attach.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.ProductCategory;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.dao.model.FAQ;
import ph.com.talribex.globeathome.dao.model.FAQData;
import ph.com.talribex.globeathome.helpandsupport.helphub.OnTrackerClickListener;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnInAppFaqClickListener;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.OnPerformBTSListener;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.PostpaidInAppFaqStrategy;
import ph.com.talribex.globeathome.helpandsupport.inappfaq.PrepaidInAppFaqStrategy;
import ph.com.talribex.globeathome.helpandsupport.tipsandreminders.kt.OnShowSendUsAnEmailListener;
import ph.com.talribex.globeathome.http.BasicTroubleshootingApiService;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.http.model.formbuilder.FormSubjectData;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.kt.manager.BBAppFeatureManager;

public class HelpAndSupportPresenter implements MvpPresenter<HelpAndSupportView>,
        OnShowSendUsAnEmailListener.OnShowSendUsAnEmailResponseListener {

    private final Context context;

    private final FAQ faq;
    /**
     * Both flags are fixed at construction from the account type and status read in newInstance.
     * They decide which FAQ entries are listed and which are shown.
     */
    private final boolean isAccountTypePostpaid;
    private final boolean isAccountDisconnected;
    private final BasicTroubleshootingApiService basicTroubleShootingApiService;

    /**
     * Null until attachView runs, and every forwarding callback dereferences it.
     */
    private HelpAndSupportView view;

    /**
     * Recreated on each attachView and handed to OnShowSendUsAnEmailListener, which adds its
     * subscriptions here; detachView disposes it.
     */
    private CompositeDisposable compositeDisposable;

    private final OnTrackerClickListener.OnPerformTechTrackerListener onPerformTechTrackerListener;
    /**
     * May be null when no account details are stored; checkFAQsVisibility then leaves the second
     * entry's visibility as parsed.
     */
    private AccountDetailsData accountDetailsData;

    public HelpAndSupportPresenter(Context context,
                            FAQ faq,
                            boolean isAccountTypePostpaid,
                            boolean isAccountTypePrepaid,
                            boolean isAccountDisconnected,
                            BasicTroubleshootingApiService basicTroubleShootingApiService,
                            OnTrackerClickListener.OnPerformTechTrackerListener onPerformTechTrackerListener,
                            AccountDetailsData accountDetailsData){
        this.context = context;

        this.faq = faq;
        this.accountDetailsData = accountDetailsData;

        this.isAccountTypePostpaid = isAccountTypePostpaid;
        this.isAccountDisconnected = isAccountDisconnected;
        this.basicTroubleShootingApiService = basicTroubleShootingApiService;
        this.onPerformTechTrackerListener = onPerformTechTrackerListener;
    }

    /**
     * Chooses the FAQ asset when email complaints are enabled. The current user must exist and
     * have a non-null account type, or this throws. A prepaid user gets
     * help_and_support_prepaid.json only when stored details exist and isBtsForPrepaid is true;
     * otherwise the user gets the BTS prepaid file. A postpaid user gets the postpaid file, and
     * any other type leaves the name empty.
     */
    private static String getFaqFile() {
        AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
        String accountType = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType();

        String jsonFileString = "";
        if (accountType.equals("PREPAID")) {
            AccountDetailsData accountDetails = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
            jsonFileString = (accountDetails != null && accountDetails.isBtsForPrepaid()) ? "help_and_support_prepaid.json" : "help_and_support_for_bts_prepaid.json";
        }

        if (accountType.equals("POSTPAID"))
            jsonFileString = "help_and_support_postpaid.json";

        return jsonFileString;
    }

    /**
     * Chooses the asset when email complaints are off: postpaid gets its own file, and every other
     * account type, including unknown ones, gets the prepaid file.
     */
    private static String getFaqFileNoEmailComplaint() {
        String accountType = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType();

        String jsonFileString;
        if (accountType.equals("POSTPAID"))
            jsonFileString = "help_and_support_postpaid_no_email_complaint.json";
        else
            jsonFileString = "help_and_support_prepaid_no_email_complaint.json";

        return jsonFileString;
    }

    /**
     * True only when stored promo details exist, carry a product category, and isProjectSimone
     * reports true for NGS. Used to hide the connectivity and tech tracker entries.
     */
    private boolean isSimone() {
        PromoDetailsDao promoDetailsDao = PromoDetailsDao.createPromoDetailsDaoInstance();

        PromoDetailData promoDetails = promoDetailsDao.getPromoDetails(LoginStatePrefs.getCurrentUserId());

        return promoDetails != null && promoDetails.getProductCategory() != null && promoDetails.isProjectSimone(ProductCategory.NGS);
    }

    /**
     * Builds a presenter for the current login, reading the account type, stored account details
     * and FAQ asset synchronously, so the user must already be stored. An account counts as
     * disconnected only when details exist and the status is anything other than ACTIVE; no record
     * counts as connected.
     */
    public static HelpAndSupportPresenter newInstance(Context context,
                                                      OnPerformBTSListener.OnPerformBasicTroubleShootingListener onPerformBasicTroubleShootingListener,
                                                      OnTrackerClickListener.OnPerformTechTrackerListener onPerformTechTrackerListener,
                                                      Dialog terminateCallDialog) {

        boolean isAccountTypePostpaid;
        boolean isAccountTypePrepaid;
        boolean isAccountDisconnected;
        BasicTroubleshootingApiService basicTroubleShootingApiService;
        FAQ faq;

        String userId = LoginStatePrefs.getCurrentUserId();
        String accountType = AccountDao.getUserById(userId)
                .getAccountType();
        FAQ finalFaq;

        isAccountTypePostpaid = accountType.equals("POSTPAID");
        isAccountTypePrepaid = accountType.equals("PREPAID");

        AccountDetailsData accountDetails = AccountDetailsDao
                .createAccountDetailsDaoInstance()
                .getAccountDetails(userId);
        isAccountDisconnected = accountDetails != null &&
                !"ACTIVE".equals(accountDetails.getStatus());

        // The feature flag selects between the asset sets with and without the email complaint
        // entry.
        String faqFile = BBAppFeatureManager.INSTANCE.isEmailComplaintOn() ? getFaqFile() : // if email complaint is enabled
                getFaqFileNoEmailComplaint();

        String jsonFile = TextUtils.loadJSONFromAsset(context, faqFile);
        Gson gson = new Gson();
        finalFaq = gson.fromJson(jsonFile, FAQ.class);

        faq = finalFaq;

        // The presenter does not call this service itself; it only passes it to the postpaid or
        // prepaid strategy in attachView.
        basicTroubleShootingApiService = BasicTroubleshootingApiService.createServiceInstance(context,
                userId,
                onPerformBasicTroubleShootingListener,
                terminateCallDialog);

        return new HelpAndSupportPresenter(context,
                faq,
                isAccountTypePostpaid,
                isAccountTypePrepaid,
                isAccountDisconnected,
                basicTroubleShootingApiService,
                onPerformTechTrackerListener,
                accountDetails);

    }

    @Override
    public void attachView(HelpAndSupportView view) {
        this.view = view;

        compositeDisposable = new CompositeDisposable();

        OnShowSendUsAnEmailListener onShowSendUsAnEmailListener = new OnShowSendUsAnEmailListener(context, compositeDisposable, this);

        // The postpaid strategy receives the list filtered by getFaqDataList plus the disconnected
        // flag, while the prepaid strategy receives the unfiltered array. Each returns its
        // listeners in entry order.
        OnInAppFaqClickListener[] onInAppFaqClickListeners = (isAccountTypePostpaid ?
                new PostpaidInAppFaqStrategy(context,
                        getFaqDataList(faq),
                        isAccountDisconnected,
                        basicTroubleShootingApiService,
                        onShowSendUsAnEmailListener,
                        onPerformTechTrackerListener) :
                new PrepaidInAppFaqStrategy(context,
                        faq.getFaqDataList(),
                        basicTroubleShootingApiService,
                        onShowSendUsAnEmailListener))
                .getOnInAppClickListener();

        // Listener i is attached to entry i of the filtered list, so the strategy must return no
        // more listeners than there are entries, or indexing throws. Example: a disconnected
        // postpaid account with 5 parsed entries leaves 4, so listener 0 lands on the original
        // second entry.
        for(int i = 0; i < onInAppFaqClickListeners.length; i++) {
            FAQData faqData = getFaqDataList(faq)[i];
            faqData.setOnInAppClickListener(onInAppFaqClickListeners[i]);
        }

        // Postpaid entries get their visibility flags set before display; prepaid entries are
        // shown with visibility as parsed.
        if (isAccountTypePostpaid) {
            checkFAQsVisibility(getFaqDataList(faq));
        } else {
            view.displayFaqs(getFaqDataList(faq));
            view.displayMessengerDetails(faq.getAdditionalFaq());
        }
    }

    @Override
    public void detachView() {
        // Guards against a detach with no prior attach, when no disposable exists yet.
        if (compositeDisposable != null){
            compositeDisposable.dispose();
        }
    }

    public void detachView(boolean dontDestroyServices) {
        if (compositeDisposable != null){
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {

    }

    public AccountDetailsData getAccountDetailsData() {
        return this.accountDetailsData;
    }

    /**
     * For disconnected postpaid accounts, this hides the first entry: it copies the array into a
     * list, removes index 0 and returns a new array. The entry objects are still shared with faq,
     * and other accounts get faq's array directly. Filtering requires at least one entry, or
     * remove(0) throws.
     */
    public FAQData[] getFaqDataList(FAQ faq) {
        if (isAccountTypePostpaid && isAccountDisconnected) {
            FAQData[] arr = faq.getFaqDataList();
            List<FAQData> faqDataList = new ArrayList<>(Arrays.asList(arr));
            faqDataList.remove(0);
            return faqDataList.toArray(new FAQData[faqDataList.size()]);
        }
        return faq.getFaqDataList();
    }

    public boolean isAccountTypePostpaid() {
        return this.isAccountTypePostpaid;

    }

    /**
     * Passes the form subjects fetched by OnShowSendUsAnEmailListener on to the view.
     */
    @Override
    public void onShowSendUsAnEmailPage(List<FormSubjectData> formSubjectData) {
        view.onShowSendUsAnEmailPage(formSubjectData);
    }

    @Override
    public void onShowSendUsAnEmailPage() {

    }

    /**
     * Sets each entry's isVisible by fixed position, so the list needs at least three entries.
     * Positions 0 and 2 change only when their titles match the expected string resources, which
     * keeps these rules off other entries when the list is shifted for disconnected accounts.
     * Position 1 follows hasBolt whenever account details exist. The display calls come last so
     * the view sees the final flags.
     */
    private void checkFAQsVisibility(FAQData[] faqDataList) {
        if (faqDataList[0].getTitle().equalsIgnoreCase(context.getString(R.string.connectivity_issues))) {
            faqDataList[0].isVisible = !isSimone();
        }

        if (accountDetailsData != null) {
            faqDataList[1].isVisible = accountDetailsData.isHasBolt() || accountDetailsData.isHasBolt() && accountDetailsData.getSource().equals("BSS");


        }

        if (faqDataList[2].getTitle().equalsIgnoreCase(context.getString(R.string.techtracker_check_status_of_tech_visit))) {
            faqDataList[2].isVisible = isTrackerVisible();
        }

        view.displayFaqs(faqDataList);
        view.displayMessengerDetails(faq.getAdditionalFaq());
    }

    /**
     * Visible only when a TECH_TRACKER promo date is stored, isSimone is false and the account is
     * not disconnected.
     */
    private boolean isTrackerVisible() {
        boolean isVisible = PromoDateDao.createDaoInstance().getPromoDate("TECH_TRACKER") != null;
        return isVisible && !isSimone() && !isAccountDisconnected;
    }

    @Override
    public void onShowProgressDialog() {
        view.onShowProgressDialog();
    }

    @Override
    public void onShowRippleProgressDialog() {
        view.onShowRippleProgressDialog();
    }

    @Override
    public void onShowErrorDialog(Throwable throwable) {
        view.onShowErrorDialog(throwable);
    }

    @Override
    public void onShowSendReportDialog(String accountNo, String serviceNo) {
    }

    @Override
    public void onShowInvalidToSend(String title) {
        view.onShowInvalidToSend(title);
    }

    @Override
    public void onSuccessMaintenanceCheck(MaintenanceData maintenanceData, String title) {
        view.onSuccessMaintenanceCheck(maintenanceData, title);
    }

    @Override
    public void onFailMaintenanceCheck(String message) {
        view.onFailMaintenanceCheck(message);
    }
}
