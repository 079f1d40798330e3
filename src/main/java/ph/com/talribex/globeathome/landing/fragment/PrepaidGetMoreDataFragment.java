/*
 * Shows the prepaid data promos in an expandable list and takes a tapped promo through balance,
 * subscription and eligibility checks before opening the payment screen. Each onResume asks the
 * presenter for promos and shows the progress dialog. The view-interface callbacks then hide it
 * and either refill the shared dataSetList and header or show the failure card. Selecting a promo
 * stores it in mSelectedPromoData. The balance refresh callbacks then run checkTackon, an optional
 * subscription refresh and proceedToPaymentOption, which all read that stored promo. One-time
 * dialogs on view creation and the offers carousel on each start are gated by flags kept in
 * preferences.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.custom.view.FailedLoadView;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.NewSkuDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.NewYenDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.PromosDialog;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromoValidDateFactory;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.PromoValidDate;
import ph.com.talribex.globeathome.dao.PrepaidPromoDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.SubscriptionsDao;
import ph.com.talribex.globeathome.dao.WebLinksDao;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dao.model.PromoHeader;
import ph.com.talribex.globeathome.dior.helper.DiorUtil;
import ph.com.talribex.globeathome.dior.learnmore.LearnMoreActivity;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.Analytics;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
import ph.com.talribex.globeathome.http.model.WebLinksResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.landing.adapter.PrepaidPromoDataAdapter;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferHelper;
import ph.com.talribex.globeathome.landing.myoffer.model.MyOffersModel;
import ph.com.talribex.globeathome.landing.util.NonScrollableExpandableListView;
import ph.com.talribex.globeathome.landing.util.PromoListener;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.MyOffersPrefs;
import ph.com.talribex.globeathome.prefs.SettingsPrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.LinkingUtil;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.SubscriptionUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

import org.threeten.bp.LocalDateTime;

import org.threeten.bp.ZoneOffset;

/**
 * Serves both as the MVP view for its presenter and as the PromoListener given to the adapter and
 * the offers view, so taps from either path reach onPromoSelected.
 */
public class PrepaidGetMoreDataFragment extends MvpFragment<PrepaidGetMoreDataView, PrepaidGetMoreDataPresenter> implements PrepaidGetMoreDataView, PromoListener {

    public static final String TAG = PrepaidGetMoreDataFragment.class.getSimpleName();

    /**
     * Handed to the adapter at construction and refilled in place by displayPromoData, never
     * reassigned.
     */
    private List<PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet> dataSetList = new ArrayList<>();

    private PrepaidPromoDataAdapter prepaidPromoDataAdapter;

    private ProgressDialogHelper progressDialogHelper;

    @BindView(R.id.tv_get_more_data_web_loading)
    public TextView tvGetMoreDataWebLoading;

    @BindView(R.id.vFailedToLoadView)
    public FailedLoadView vFailedToLoadView;

    @BindView(R.id.elvPrepaidDataList)
    public NonScrollableExpandableListView elvPrepaidDataList;

    /**
     * Names of the my-offer promos gathered in onCreateView; hasYen turns true when any of them
     * contains the case-sensitive substring YEN.
     */
    private List<String> promoNames = new ArrayList<>();
    private boolean hasYen = false;

    private Unbinder unbinder;

    @BindView(R.id.pageIndicatorView)
    public PageIndicatorView pageIndicatorView;

    /**
     * Promo chosen last; it is read after the asynchronous balance and subscription refreshes by
     * isTackon, isHomeSURF15 and proceedToPaymentOption, so it must be set before getBalance is
     * requested.
     */
    private PromoData mSelectedPromoData;

    @BindView(R.id.popupContainer)
    public RelativeLayout popupContainer;

    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * One header object shared with the adapter; each update method changes one field and
     * refreshes, so the other fields keep their earlier values.
     */
    private PromoHeader promoHeader = new PromoHeader();

    @BindView(R.id.popupDescription)
    public TextView popupDescription;

    @BindView(R.id.popupBackground)
    public ImageView popupBackground;

    /**
     * Result of the last setMyOffers check; when checkOffer throws, the previous value is kept.
     */
    private boolean hasMyOffers = false;

    @BindView(R.id.my_offer)
    public LinearLayout myOfferLayout;

    @BindView(R.id.content_layout)
    public LinearLayout contentLayout;

    @BindView(R.id.getMoreDataPrepaid)
    public CoordinatorLayout getMoreDataPrepaid;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.footerLayout)
    public LinearLayout footerLayout;

    @Override
    public PrepaidGetMoreDataPresenter createPresenter() {
        FeaturedPromoValidDateFactory featuredPromoValidDateFactory = new FeaturedPromoValidDateFactory(PromoDateDao.createDaoInstance());
        PromoValidDate bigbangPromoValidDate = null;
        PromoValidDate garenaValidDate = null;
        // If the BigBang date throws, the GARENA date is never computed and both stay null; the
        // presenter is still built with them.
        try {
            bigbangPromoValidDate = featuredPromoValidDateFactory.makeDate(FeaturedPromos.BigBang.getFeaturedPromo());
            garenaValidDate = featuredPromoValidDateFactory.makeDate(FeaturedPromos.GARENA.getFeaturedPromo());
        } catch (Exception e) {
            Log.e(PrepaidGetMoreDataFragment.class.getSimpleName(), e.getMessage());
        }

        PrepaidPromoDao prepaidPromoDao = PrepaidPromoDao.createDataUsageDaoInstance();
        // Current local date-time turned into an Instant using offset zero, passed to the
        // presenter as its reference time.
        org.threeten.bp.chrono.ChronoLocalDateTime componentGraph = LocalDateTime.now();

        return new PrepaidGetMoreDataPresenter(getActivity(), componentGraph.toInstant(ZoneOffset.UTC), bigbangPromoValidDate, garenaValidDate, prepaidPromoDao);
    }

    @Override
    public void updateMainHeaderSpiel(String headerSpiel) {
        promoHeader.setHeaderText(headerSpiel);
        prepaidPromoDataAdapter.refreshHeader(promoHeader);
    }

    @Override
    public void updateHeaderSpiel(String spiel) {
        promoHeader.setHeaderDescription(spiel);
        prepaidPromoDataAdapter.refreshHeader(promoHeader);
    }

    @Override
    public void updateLearnMoreLink(String learnMoreUrl) {
        promoHeader.setHeaderLink(learnMoreUrl);
        prepaidPromoDataAdapter.refreshHeader(promoHeader);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_prepaid_get_more_data, container, false);
        unbinder = ButterKnife.bind(this, v);
        progressDialogHelper = new ProgressDialogHelper(getContext());
        // Must run after ButterKnife.bind, since it sets the visibility of the bound web-loading
        // text view.
        onCheckIfWebloadingDisplay();

        // Gets the shared list and header plus this fragment as its PromoListener;
        // shouldEnableHomeSurf15 returns true.
        prepaidPromoDataAdapter = new PrepaidPromoDataAdapter(getActivity(), dataSetList, promoHeader, shouldEnableHomeSurf15(), this);

        elvPrepaidDataList.setAdapter(prepaidPromoDataAdapter);
        // Returning true consumes the group click, so groups stay as expandList left them.
        elvPrepaidDataList.setOnGroupClickListener((parent, v1, groupPosition, id) -> true); // disable user click on group item

        try {
            // getMyOfferPromo is called again for the bound and for each item; a null result
            // throws into the catch below, leaving any names already added and hasYen unchanged.
            for (int x = 0; x < MyOffersManager.INSTANCE.getMyOfferPromo(getActivity()).getResults().size(); x++) {
                promoNames.add(MyOffersManager.INSTANCE.getMyOfferPromo(getActivity()).getResults().get(x).getName());
            }

            for (int x = 0; x < promoNames.size(); x++) {
                // Case-sensitive: a name like Promo YEN 99 matches, yen does not; the search stops
                // at the first match.
                if (promoNames.get(x).contains("YEN")) {
                    hasYen = true;
                    break;
                }
            }

            Log.v("BBAPPJ", "HasYEN = " + hasYen);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only one dialog opens. YEN comes first if the SKU flag is unset; otherwise the Niklaus
        // variant if its flag is unset; otherwise the plain SKU dialog when the Dior check passes
        // with its per-user flag unset, or when HOHOHOME is inactive and the SKU flag is unset.
        // Example: hasYen true with the SKU flag already set falls through to the Niklaus check.
        if (hasYen && !SettingsPrefs.isSkuDialogShown()) {
            showYenDialog();
        } else {
            if (OfferHelper.INSTANCE.isNiklaus(getActivity()) && !SettingsPrefs.isSkuNiklausDialogShown()) {
                showSKUDialog(true);
            } else if ((DiorUtil.INSTANCE.isValid() && !SettingsPrefs.isSkuDiorDialogShown(LoginStatePrefs.getCurrentUserId())) || (!CampaignStateData.Utils.isCampaignActive(getActivity(), CampaignStateData.CampaignCode.HOHOHOME) && !SettingsPrefs.isSkuDialogShown())) {
                showSKUDialog(false);
            }
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null only when onCreateView never ran; unbinding releases the ButterKnife view bindings.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showErrorDialog(Throwable throwable) {
        // The throwable is not examined; every error gives the same failure card as
        // displayPromoDataError.
        progressDialogHelper.hide();
        showFailedToLoadCard();
    }

    @Override
    public void displayPromoData(List<PrepaidPromoDataAdapter.PrepaidPromoAdapterDataSet> dataSetList) {
        progressDialogHelper.hide();

        hideFailedToLoad();

        // Contents are replaced in the same list instance, then the adapter is told the data
        // changed.
        this.dataSetList.clear();
        this.dataSetList.addAll(dataSetList);
        prepaidPromoDataAdapter.notifyDataSetChanged();

        // Expanding after the notify uses the new group count, opening groups 0 through size minus
        // one.
        expandList();
    }

    private void expandList() {
        for (int i = 0; i < dataSetList.size(); i++) {
            elvPrepaidDataList.expandGroup(i);
        }
    }

    @Override
    public void displayPromoDataError() {
        progressDialogHelper.hide();
        showFailedToLoadCard();
    }

    @Override
    public void hideProgressDialogHelper() {
        progressDialogHelper.hide();
    }

    @Override
    public void showProgressDialogHelper() {
        progressDialogHelper.show();
    }

    @Override
    public void showOnDemandDialog() {
        // Clears the progress indicator before the request error dialog is shown.
        hideProgressDialogHelper();

        DialogUtils.showRequestError(getContext(), getChildFragmentManager());
    }

    @Override
    public void showLearnMore(boolean show) {
    }

    @Override
    public void hideMyOfferLayout() {
        myOfferLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideHomeNightLayout() {
        myOfferLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHomeNightDialog(String title, String description, String buttonLabel) {
        // The callback saves a per-user flag marking the home night dialog as shown.
        DialogUtils.showHomeNightDialog(getContext(), getChildFragmentManager(),
                title, description, buttonLabel,
                () -> MyOffersPrefs.setKeyIsHomeNightDialogShown(LoginStatePrefs.getCurrentUserId(), true));
    }

    private void addAnalytic() {
        // Records a view-load event for this screen; the timestamp pattern ends in a quoted
        // literal Z.
        PostAnalyticsManager.INSTANCE.saveAnalytics(
                new Analytics(
                        null,
                        EventCategory.AVAILMENT.getCategory(),
                        "getmoredata_view",
                        ActionEvent.VIEW_LOAD.getAction(),
                        DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                        null
                ), getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the offers view is rebuilt and one view event is logged each
        // time.
        setMyOffers();
        addAnalytic();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The same helper instance is shown again later by onResume and the promo flows.
        progressDialogHelper.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // call service to refresh promos

        getPresenter().getPromos(LoginStatePrefs.getCurrentUserId(), AccessTokenPrefs.isAccessTokenExpired());
        progressDialogHelper.show();
    }

    @Override
    public void onPromoSelected(PromoData promoData) {
        // Stored before the balance request because both balance callbacks go on to checkTackon
        // and proceedToPaymentOption, which read it.
        this.mSelectedPromoData = promoData;
        progressDialogHelper.show();
        getPresenter().getBalance(LoginStatePrefs.getCurrentUserId(), AppUtils.getDeviceID(getContext()));
    }

    @Override
    public void onSuccessCheckPromo() {
        progressDialogHelper.hide();
    }

    @Override
    public void onFailCheckPromo() {
        progressDialogHelper.hide();
    }

    private void openPrepaidWifiPage(SimpleBtn simpleBtn) {
        // The button argument is unused; the click always opens a fixed prepaid wifi page.
        LinkingUtil.openActionView(getActivity(), "https://www.telco.example/broadband/prepaid-wifi.html");
    }

    private boolean shouldEnableHomeSurf15() {
        return true;
    }

    @Override
    public void setMyOffer() {
        setMyOffers();
    }

    private void setMyOffers() {
        try {
            // checkOffer yields a Boolean; the null test avoids unboxing null. An exception leaves
            // hasMyOffers at its prior value.
            hasMyOffers = MyOffersManager.INSTANCE.checkOffer(getContext()) != null && MyOffersManager.INSTANCE.checkOffer(getContext());
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        if (hasMyOffers) {
            popupContainer.setVisibility(View.GONE);
            myOfferLayout.setVisibility(View.VISIBLE);
            // This fragment is passed twice, in two parameter roles.
            MyOffersManager.INSTANCE.initMyOfferView(getActivity(), viewPager, pageIndicatorView, popupBackground, popupDescription, this, this);
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            // Setting the listener on each call leaves one scroll listener however often
            // setMyOffers runs.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
        } else {
            popupContainer.setVisibility(View.GONE);
            myOfferLayout.setVisibility(View.GONE);
            // Without offers the content takes the full parent height.
            contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            try {
                // Just one validation runs, in the order Goyard, Dior, BigBang; the Goyard path
                // also sets the header learn-more link. An IllegalArgumentException from any of
                // them is only logged.
                if (GoyardManager.INSTANCE.isGoyard()) {
                    updateLearnMoreLink("https://app.telco.example/#/faqs/Diptyque");
                    getPresenter().validateGoyard();
                } else if (DiorUtil.INSTANCE.isValid()) {
                    getPresenter().validateDiorPromoDate();
                } else {
                    getPresenter().validateBigbangPromoDate();
                }
            } catch (IllegalArgumentException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Shows the popup once the scroll offset reaches the bottom of myOfferLayout. Example: bottom
     * 800 and scrollY 750 give minus 50, hidden; scrollY 820 gives 20, shown; equal values give 0,
     * shown.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View lastItem = myOfferLayout;
        int scrollContentHeight = lastItem.getBottom();

        int scrollPosition = scrollY - scrollContentHeight;
        popupContainer.setVisibility(scrollPosition < 0 ? View.GONE : View.VISIBLE);
    }

    private void showYenDialog() {
        NewYenDialog dialog = NewYenDialog.newInstance();
        // Accepting sets all three SKU flags (the Dior one per user). Dismissing sets none, so the
        // YEN dialog can appear again on the next view creation.
        dialog.initDialog(() -> {
            SettingsPrefs.setSkuDialogShown(true);
            SettingsPrefs.setSkuDiorDialogShown(true, LoginStatePrefs.getCurrentUserId());
            SettingsPrefs.setSkuNiklausDialogShown(true);
            dialog.dismiss();
        }, dialog::dismiss, true);

        dialog.show(getFragmentManager(), null);
    }

    private void showSKUDialog(boolean isNiklaus) {
        NewSkuDialog dialog = NewSkuDialog.newInstance();
        // isNiklaus chooses the dialog variant; both buttons route to the handlers below, which
        // receive the dialog so they can close it.
        dialog.initDialog(() -> onSkuDialogPositive(dialog), () -> onSkuDialogNegative(dialog), isNiklaus);
        dialog.show(getFragmentManager(), null);
    }

    private void onSkuDialogPositive(NewSkuDialog dialog) {
        // Without a valid Dior state, accepting sets no flags and does not close the dialog; it
        // shows the non-zero-rated notice, whose button opens the prepaid wifi page. Otherwise all
        // flags are set and LearnMoreActivity opens.
        if (!DiorUtil.INSTANCE.isValid()) {
            DialogUtils.showNonZeroRatedDialog(getContext(), this::openPrepaidWifiPage);
        } else {
            SettingsPrefs.setSkuDialogShown(true);
            SettingsPrefs.setSkuDiorDialogShown(true, LoginStatePrefs.getCurrentUserId());
            SettingsPrefs.setSkuNiklausDialogShown(true);
            dialog.dismiss();
            startActivity(new Intent(getActivity(), LearnMoreActivity.class));
        }
    }

    /**
     * Declining always dismisses. Only the non-Dior, non-Niklaus case sets the general SKU flag
     * alone; every other case sets all three.
     */
    private void onSkuDialogNegative(NewSkuDialog dialog) {
        if (!DiorUtil.INSTANCE.isValid()) {
            if (!OfferHelper.INSTANCE.isNiklaus(getActivity())) {
                SettingsPrefs.setSkuDialogShown(true);
            } else {
                SettingsPrefs.setSkuDialogShown(true);
                SettingsPrefs.setSkuDiorDialogShown(true, LoginStatePrefs.getCurrentUserId());
                SettingsPrefs.setSkuNiklausDialogShown(true);
            }
        } else {
            SettingsPrefs.setSkuDialogShown(true);
            SettingsPrefs.setSkuDiorDialogShown(true, LoginStatePrefs.getCurrentUserId());
            SettingsPrefs.setSkuNiklausDialogShown(true);
        }

        dialog.dismiss();
    }

    private void onCheckIfWebloadingDisplay() {
        WebLinksResponse webLinksResponse = WebLinksDao.createWebLinksDaoInstance().getWebLinks(LoginStatePrefs.getCurrentUserId());
        // The text shows only when the links for the current user hold a non-empty web_loading
        // entry.
        if (webLinksResponse != null && webLinksResponse.getResults().containsKey("web_loading") && !ValidationUtils.isEmpty(webLinksResponse.getResults().get("web_loading"))) {
            tvGetMoreDataWebLoading.setVisibility(View.VISIBLE);
            // The same string resource is given as both the text and its link part. Tapping shows
            // the non-zero-rated notice, whose button opens the web_loading URL.
            TextUtils.applyLinkOnText(getResources().getString(R.string.prepaid_get_more_data_web_loading), getResources().getString(R.string.prepaid_get_more_data_web_loading), new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    DialogUtils.showNonZeroRatedDialog(getContext(), btn -> MiscUtils.openUrl(getActivity(), webLinksResponse.getResults().get("web_loading")));
                }
            }, tvGetMoreDataWebLoading, ResourcesCompat.getColor(getContext().getResources(), R.color.card_clickable_text_color, null));
        } else {
            tvGetMoreDataWebLoading.setVisibility(View.GONE);
        }
    }

    private void hideFailedToLoad() {
        // The list and the failure card toggle together, so one of them is visible at a time.
        vFailedToLoadView.setVisibility(View.GONE);
        elvPrepaidDataList.setVisibility(View.VISIBLE);
    }

    private void showFailedToLoadCard() {
        vFailedToLoadView.setVisibility(View.VISIBLE);
        elvPrepaidDataList.setVisibility(View.GONE);
    }

    private void checkSubscriptions() {
        // The progress shown here ends in onSuccessRefreshSubscription or
        // onFailedRefreshSubscription.
        progressDialogHelper.show();
        getPresenter().getSubscriptions(LoginStatePrefs.getCurrentUserId());
    }

    private void checkPromo() {
        progressDialogHelper.show();
        getPresenter().checkPromos(LoginStatePrefs.getCurrentUserId(), AccessTokenPrefs.isAccessTokenExpired(), "");
    }

    private void checkTackon() {
        // Tack-ons (HomeSURF 15, SG or EG) refresh subscriptions first; any other promo hides the
        // progress and goes straight to payment.
        if (isTackon()) {
            checkSubscriptions();
        } else {
            progressDialogHelper.hide();
            proceedToPaymentOption();
        }
    }

    @Override
    public void onFailedRefreshBalance() {
        // A failed balance refresh does not stop the flow; both outcomes continue to checkTackon.
        checkTackon();
    }

    @Override
    public void onSuccessRefreshBalance() {
        checkTackon();
    }

    @Override
    public void onSuccessRefreshSubscription() {
        progressDialogHelper.hide();
        proceedToPaymentOption();
    }

    @Override
    public void onFailedRefreshSubscription() {
        progressDialogHelper.hide();
        // showOnDemandDialog hides the progress again before the error dialog.
        showOnDemandDialog();
    }

    private void proceedToPaymentOption() {
        Gson gson = new Gson();
        // When the opt-in keyword matches the stored FREYA keyword, the stored promo's description
        // becomes FREE before it is serialized.
        if (isExistingFreyaPromo(mSelectedPromoData)) {
            mSelectedPromoData.setDescription("FREE");
        }
        SubscriptionsResponse subscriptions = SubscriptionsDao.createSubscriptionsDaoInstance().getSubscriptions(LoginStatePrefs.getCurrentUserId());
        // Checks run in order. An ineligible SG tack-on, or an ineligible EG tack-on while the
        // enterprise flag is unset, shows the add-on dialog. Then HomeSURF 15 with non-null but
        // ineligible subscriptions shows an add-on error. Otherwise the promo goes as JSON in
        // PROMO_DATA. Example: an ineligible EG tack-on with the flag already set goes to payment
        // unless it is HomeSURF 15.
        if ((MyOffersManager.INSTANCE.isSGTackOn(mSelectedPromoData.getOptinKeyword()) && !MyOffersManager.INSTANCE.isTackOnEligible(mSelectedPromoData.getOptinKeyword(), subscriptions)) ||
                (MyOffersManager.INSTANCE.isEGTackOn(mSelectedPromoData.getOptinKeyword()) && !MyOffersManager.INSTANCE.isTackOnEligible(mSelectedPromoData.getOptinKeyword(), subscriptions) && !MyOffersPrefs.isEnterpriseDialogShown(LoginStatePrefs.getCurrentUserId()))
                ) {
            showOfferTackOnDialog(mSelectedPromoData);
        } else if (isHomeSURF15() && subscriptions != null && !SubscriptionUtils.isEligibleForHS15(subscriptions.getResults())) {
            DialogUtils.showAddonError(getContext(), "HomeSURF15 is an add-on", getChildFragmentManager());
        } else {
            String promoData = gson.toJson(mSelectedPromoData);

            Intent intent = new Intent(getContext(), ChoosePaymentOptionActivity.class);
            intent.putExtra("PROMO_DATA", promoData);
            getActivity().startActivity(intent);
        }

    }

    private boolean isHomeSURF15() {
        // Needs the add-on flag and a name equal to HOMESURF 15 ignoring case; a null promo or
        // name gives false.
        return mSelectedPromoData != null && mSelectedPromoData.isAddon() && mSelectedPromoData.getName() != null && mSelectedPromoData.getName().equalsIgnoreCase("HOMESURF 15");
    }

    private boolean isTackon() {
        return isHomeSURF15() || (mSelectedPromoData != null && (MyOffersManager.INSTANCE.isSGTackOn(mSelectedPromoData.getOptinKeyword()) || MyOffersManager.INSTANCE.isEGTackOn(mSelectedPromoData.getOptinKeyword())));
    }

    private boolean isExistingFreyaPromo(PromoData data) {
        CmsablePromoDateResult freyaPromoDate = PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.FREYA.getFeaturedPromo());
        // False when no FREYA date or FREYA data is stored.
        if (freyaPromoDate != null && freyaPromoDate.getFreyaData() != null && freyaPromoDate.getFreyaData().getKeyword().equalsIgnoreCase(data.getOptinKeyword())) {
            return true;
        }
        return false;
    }

    public void showOfferTackOnDialog(PromoData promoData) {
        // SG is checked first; a keyword that is neither SG nor EG shows nothing.
        if (MyOffersManager.INSTANCE.isSGTackOn(promoData.getOptinKeyword())) {
            DialogUtils.showAddonError(
                    promoData.getName() + " is an add-on",
                    "You need to register to mySchoolSURF Promos before availing this add-on promo.",
                    "OK, GOT IT",
                    getFragmentManager()
            );
        } else if (MyOffersManager.INSTANCE.isEGTackOn(promoData.getOptinKeyword())) {
            DialogUtils.showAddonError(
                    promoData.getName() + " is an add-on",
                    "You need to register to Enterprise or other SchoolSURF Promos before availing this add-on promo.",
                    "OK, GOT IT",
                    getFragmentManager()
            );
        }
    }

    @Override
    public void showMyOfferDialog() {
        // Single-button dialog saying the offer was already availed; the button just dismisses.
        PromosDialog dialog = PromosDialog.newInstance();
        dialog.initDialog(dialog::dismiss,
                getContext().getString(R.string.ok_got_it_caps),
                null,
                null,
                getContext().getString(R.string.already_availed),
                null,
                R.drawable.img_myoffers_modal_giftopen);
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void showMyOfferExistDialog(PromoListener promoListener, MyOffersModel promo) {
        Log.i(TAG, "showMyOfferExistDialog");
        PromosDialog dialog = PromosDialog.newInstance();
        // Subscribe wraps the offer in PromoData and passes it to the given listener; when that is
        // this fragment, the balance flow of onPromoSelected starts. Then the dialog dismisses.
        dialog.initDialog(
                () -> {
                    promoListener.onPromoSelected(new PromoData(promo));
                    dialog.dismiss();
                },
                "SUBSCRIBE",
                dialog::dismiss,
                "DISMISS",
                "This promo will not extend your data validity.",
                "Hey! You currently have an active HS15 subscription. Subscribing on this will not extend your duration, but it will add up to your total consumable data.", R.drawable.gift);
        dialog.show(getFragmentManager(), null);
    }
}
