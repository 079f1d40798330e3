/*
 * Builds the landing screen's campaign carousel. build walks the cached campaign list and filters
 * each campaign by its stored user state, its own flags and date window, and a few code-specific
 * account checks. For each campaign it keeps, it appends a GenericCarouselItemView to the caller's
 * carouselViews list. Each item carries two callbacks: a tap runs handleCarouselAction, which
 * opens the positive button's link or the campaign's own pages, and a dismiss asks LandingView to
 * show an alert. The campaign's position in the full result list travels with the item as
 * campaignIndex, so CampaignActivity and the dismiss alert can find it again.
 */
package ph.com.talribex.globeathome.campaign.cms.landing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ph.com.talribex.globeathome.campaign.cms.CampaignActivity;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignState;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignSharedPref;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignStateSharedPref;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.constants.CampaignManager;
import ph.com.talribex.globeathome.custom.view.GenericCarouselItemView;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.deeplink.DeepLinkNavigator;
import ph.com.talribex.globeathome.forceUpdate.PlatformData;
import ph.com.talribex.globeathome.goyard.GoyardManager;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignCarouselButton;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignCarouselSpiel;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignData;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignResponse;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.landing.fragment.LandingView;
import ph.com.talribex.globeathome.prefs.ForceUpdateDataSharedPref;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class CampaignCarouselBuilder {

    /**
     * Source-only holder for the link type strings read from a spiel's positive button; TAKEOVER
     * is compared ignoring case, the other values must match exactly in the switch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LinkType {

        String EXTERNAL = "external";
        String DEEPLINK = "deeplink";
        String INAPPBROWSER = "inappbrowser";
        String TAKEOVER = "takeover";

    }

    private String TAG = CampaignCarouselBuilder.class.getSimpleName();

    /**
     * Read again on every evaluation rather than cached, so state saved between builds is seen.
     */
    private final CampaignStateSharedPref stateSharedPref;
    /**
     * Snapshot of the stored campaign list taken at construction; later changes to the preference
     * are not seen by this instance, and null makes build do nothing.
     */
    private final CampaignResponse campaignResponse;
    private final FragmentManager fragmentManager;
    private final WeakReference<LandingFragment> activityWeakReference;
    /**
     * Caller-owned output list; this class only appends to it, in result order, and never clears
     * it.
     */
    private final List<View> carouselViews;
    private final LandingView view;

    /**
     * Set once at the start of build so every campaign in one pass is compared against the same
     * moment.
     */
    private Date currentDate;

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * The trailing Z is quoted literal text, so dates are read and written in the default time
     * zone. SimpleDateFormat keeps parse state, so this instance should be used from one thread at
     * a time.
     */
    private SimpleDateFormat inputFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());

    public CampaignCarouselBuilder(CampaignStateSharedPref campaignStateSharedPref,
                                   CampaignSharedPref campaignSharedPref,
                                   FragmentManager fragmentManager,
                                   WeakReference<LandingFragment> activityWeakReference,
                                   List<View> carouselViews, LandingView view) {
        this.stateSharedPref = campaignStateSharedPref;
        this.campaignResponse = campaignSharedPref.get();
        this.fragmentManager = fragmentManager;
        this.activityWeakReference = activityWeakReference;
        this.carouselViews = carouselViews;
        this.view = view;
    }

    /**
     * The tap opens the campaign's own pages instead of a link when there is no link type, when
     * the type is takeover in any case, or when there is no destination. In that case the method
     * returns without posting analytics.
     */
    private void handleCarouselAction(String linkType,
                                      String linkDestination,
                                      CampaignData campaignData,
                                      int campaignIndex, View view) {
        if (linkType == null
                || linkType.equalsIgnoreCase(LinkType.TAKEOVER)
                || linkDestination == null) {
            // A campaign with no pages ignores the tap entirely.
            if (!campaignData.getCampaignPageList().isEmpty()) {
                // The code is upper-cased before both checks, so get-more-data codes and codes
                // starting with the Goyard prefix are matched regardless of case; they go to the
                // GET_MORE_DATA deep link instead of CampaignActivity.
                if (CampaignManager.shouldGoToGetMoreData(campaignData.getCode().toUpperCase(Locale.getDefault())) ||
                        campaignData.getCode().toUpperCase(Locale.getDefault()).startsWith(GoyardManager.INSTANCE.getCAMPAIGN_GOYARD())) {
                    DeepLinkHelper.createInstance(activityWeakReference.get().getContext()).showDeepLink(DeepLink.GET_MORE_DATA.getValue());
                } else {
                    Intent intent = new Intent(activityWeakReference.get().getContext(), CampaignActivity.class);
                    // The index is the campaign's position in the full result list, which build
                    // keeps aligned even across skipped campaigns.
                    intent.putExtra("CAMPAIGN_INDEX_EXTRA", campaignIndex);
                    try {
                        activityWeakReference.get().startActivity(intent);
                        // The hosting activity is finished once the campaign screen has started; a
                        // failure in either step is swallowed and the landing screen stays.
                        activityWeakReference.get().getActivity().finish();
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
            return;
        }

        boolean shouldPostState = false;

        // Matching here is case-sensitive, so a type such as "External" hits no case, opens
        // nothing and posts no state.
        switch (linkType) {
            case LinkType.EXTERNAL:
                shouldPostState = true;
                try {
                    String url = linkDestination;
                    if (!url.contains("http")) {
                        url = "http://" + url;
                    }
                    // Failures such as no app being able to handle the URI are swallowed, and the
                    // state is still posted below.
                    activityWeakReference.get().getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // Do nothing
                }
                break;
            case LinkType.DEEPLINK:
                shouldPostState = true;
                // Picks the first DeepLink whose value equals the destination ignoring case; with
                // no match nothing is sent, but the state is still posted.
                for (DeepLink deepLink : DeepLink.values()) {
                    if (deepLink.getValue().equalsIgnoreCase(linkDestination)) {
                        DeepLinkNavigator.getInstance().sendEvent(deepLink);
                        break;
                    }
                }
                break;
            case LinkType.INAPPBROWSER:
                shouldPostState = true;
                InAppBrowserActivity.Utils.startActivity(activityWeakReference.get().getContext(), "", linkDestination);
                break;
        }

        // Reached only through the three known link types: the landing screen is marked for
        // refresh and a COMPLETED state is posted for the campaign code with an empty callback.
        if (shouldPostState) {
            LandingFragment.setNeedsRefresh(true);

            CampaignManager.postStateForAnalytics(activityWeakReference.get().getContext(),
                    "COMPLETED", campaignData.getCode(), () -> {
                    });
        }
    }

    private void addItemToCarouselView(CampaignData campaignData,
                                       int campaignIndex) {
        // A missing level (no carousel, no spiel or no positive button) leaves linkType and
        // linkDestination null, which sends taps to the takeover branch of handleCarouselAction.
        CampaignCarouselSpiel campaignCarouselSpiel = campaignData.getCarousel() != null ? campaignData.getCarouselSpiel() : null;
        // The base URL is joined directly to the spiel's path, for example "cdn/" plus "bg.png"
        // gives "cdn/bg.png"; an empty path gives null.
        String bgImg = campaignCarouselSpiel != null && !ValidationUtils.isEmpty(campaignCarouselSpiel.getBackgroundImg()) ?
                campaignData.getBaseUrl() + campaignCarouselSpiel.getBackgroundImg() : null;
        CampaignCarouselButton positiveBtn = campaignCarouselSpiel != null ? campaignCarouselSpiel.getPositiveBtn() : null;
        String linkType = positiveBtn != null ? positiveBtn.getLinkType() : null;
        String linkDestination = positiveBtn != null ? positiveBtn.getLinkDestination() : null;

        // Both callbacks capture campaignIndex and the link values when the item is built, so
        // later taps use the values from this build.
        GenericCarouselItemView carouselItem = new GenericCarouselItemView(activityWeakReference.get().getContext(),
                campaignData.getCode(), campaignData.getName(),
                campaignData.getDescription(), bgImg, campaignData.getUpdatedAt(),
                campaignCarouselSpiel,
                (view) -> handleCarouselAction(linkType, linkDestination, campaignData, campaignIndex, view),
                (view) -> showDismissAlert(campaignIndex, view),
                true);
        carouselViews.add(carouselItem);
    }

    private void showDismissAlert(int campaignIndex, View view) {
        // The cast relies on the dismiss callback receiving the GenericCarouselItemView built in
        // addItemToCarouselView.
        this.view.displayCMSCarouselDismissAlert(campaignIndex, (GenericCarouselItemView) view);
    }

    /**
     * Returns true to exclude the campaign. Stored state entries are checked in turn, and the
     * first entry that fails the keep test decides.
     */
    private boolean evaluateInCampaignState(CampaignData campaignData) {
        List<CampaignState> campaignStateList = stateSharedPref.get().getCampaignStateList();

        for (CampaignState campaignState : campaignStateList) {
            try {
                String campaignCode = campaignData.getCode();
                String accountType = LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId());
                DataUsageResult dataUsageResult = DataUsageDao.createDataUsageDaoInstance().getDataUsageResult(LoginStatePrefs.getCurrentUserId());
                boolean isDismissedOrJoined = campaignState.getState().equals("KEY_STATE_DISMISSED") || campaignState.getState().equals("KEY_STATE_JOINED");

                if (dataUsageResult != null && dataUsageResult.getState() != null) {
                    String dataUsageState = dataUsageResult.getState();
                    Log.d(TAG, "evaluateCampaign: accountType=" + accountType + " state=" + dataUsageState + " code=" + campaignCode);
                    // PROJECT_GV is excluded whenever the user's data usage state is present and
                    // not "active", whatever the state entries say; with no data usage result this
                    // check is skipped.
                    if (campaignCode.equalsIgnoreCase("PROJECT_GV") && !dataUsageState.equalsIgnoreCase("active")) {
                        return true;
                    }
                }

                // An entry passes when it belongs to another campaign or is neither dismissed nor
                // joined, and the campaign is flagged for the carousel, ACTIVE and within its
                // start and end dates. Example: with entries [A dismissed], an active in-range
                // campaign A gives true (exclude) and campaign B gives false. With an empty state
                // list the loop never runs and the result is false.
                if ((!campaignData.getCode().equals(campaignState.getCode()) || !isDismissedOrJoined) &&
                        campaignData.isAddToCarousel() &&
                        campaignData.getStatus().equalsIgnoreCase("ACTIVE") &&
                        inputFormat.parse(campaignData.getStartDate()).getTime() <= inputFormat.parse(inputFormat.format(currentDate)).getTime() &&
                        inputFormat.parse(campaignData.getEndDate()).getTime() >= inputFormat.parse(inputFormat.format(currentDate)).getTime()
                ) {
                    continue;
                }
                return true;
            } catch (Exception e) {
                Log.e("displayCampaignCarousel", e.getMessage());
            }
        }
        return false;
    }

    /**
     * Returns true to exclude. An exclusion from the state check wins; otherwise the campaign's
     * own flags and dates are checked here, which also covers an empty state list, where
     * evaluateInCampaignState never reaches them.
     */
    private boolean evaluateInCampaignAttribute(CampaignData campaignData, boolean isInCampaignState) {
        if (isInCampaignState) {
            return true;
        }
        try {
            if (!campaignData.isAddToCarousel() ||
                    !campaignData.getStatus().equalsIgnoreCase("ACTIVE") ||
                    inputFormat.parse(campaignData.getStartDate()).getTime() > inputFormat.parse(inputFormat.format(currentDate)).getTime() ||
                    inputFormat.parse(campaignData.getEndDate()).getTime() < inputFormat.parse(inputFormat.format(currentDate)).getTime()
            ) {
                return true;
            }
        } catch (Exception e) {
            Log.e("displayCampaignCarousel", e.getMessage());
        }
        return false;
    }

    /**
     * Returns true when any stored entry with this campaign's code is KEY_STATE_SURVEY_COMPLETED;
     * failing entries are logged and skipped.
     */
    private boolean evaluateSurveyInCampaignState(CampaignData campaignData) {
        List<CampaignState> campaignStateList = stateSharedPref.get().getCampaignStateList();

        for (CampaignState campaignState : campaignStateList) {
            try {
                boolean isCompleted = campaignState.getState().equals("KEY_STATE_SURVEY_COMPLETED");
                if (campaignData.getCode().equals(campaignState.getCode()) &&
                    isCompleted
                ) {
                    return true;
                }
            } catch (Exception e) {
                Log.e("displayCampaignCarousel", e.getMessage());
            }
        }
        return false;
    }

    /**
     * True when a promo date record exists for the code; build uses this to show CONTENT_IWANT
     * only when that record exists.
     */
    private boolean isCampaignExistsOnSpielsPromotions(String promoCode) {
        return new PromoDateDao().getPromoDate(promoCode) != null;
    }

    /**
     * Only FORCE_UPDATE is considered, and it shows when the stored store build number parses
     * above the fixed value 1721: "1730" gives true and "1721" gives false. Missing platform data
     * or a non-numeric build gives false.
     */
    private boolean showForceUpdateCarousel(Context context, String campaignCode) {
        if (campaignCode != null && campaignCode.equals("FORCE_UPDATE")) {
            PlatformData platformData = new ForceUpdateDataSharedPref(context).get();
            try {
                int installedAppVersion = 1721;
                int playstoreAppVersion = Integer.parseInt(platformData.getANDROID().getBuild_version());
                return installedAppVersion < playstoreAppVersion;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * campaignIndex is incremented once per campaign on every path, whether the campaign is added
     * or skipped, so it always equals that campaign's position in the results.
     */
    public void build() {
        if (campaignResponse != null) {
            currentDate = new Date();
            int campaignIndex = 0;

            AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
            for (CampaignData campaignData : campaignResponse.getResults()) {
                // Read for each campaign; when no state data is stored, every campaign except a
                // qualifying FORCE_UPDATE is skipped.
                CampaignStateData stateData = stateSharedPref.get();
                if (showForceUpdateCarousel(activityWeakReference.get().getContext(), campaignData.getCode())) {
                    addItemToCarouselView(campaignData, campaignIndex);
                } else {
                    // A FORCE_UPDATE campaign that did not qualify above is never evaluated as a
                    // normal campaign.
                    if (stateData == null || "FORCE_UPDATE".equals(campaignData.getCode())) {
                        campaignIndex++;
                        continue;
                    }
                    // Both evaluations return true to exclude, so this branch handles only the
                    // campaigns that are kept.
                    if (!evaluateInCampaignAttribute(campaignData, evaluateInCampaignState(campaignData))) {
                        // Only the exact Goyard code is gated by GoyardManager; codes that merely
                        // start with the prefix take the general path.
                        if (campaignData.getCode().toUpperCase(Locale.getDefault()).equals(GoyardManager.INSTANCE.getCAMPAIGN_GOYARD())) {
                            if (GoyardManager.INSTANCE.getGoyardShouldShow()) {
                                addItemToCarouselView(campaignData, campaignIndex);
                            }
                        } else {
                            if (campaignData.getCode().equals(FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo()) || campaignData.getCode().equals("CNY_FELICE")) {
                                // Upgrade promos are hidden from accounts that have already
                                // upgraded or cannot upgrade; when account details are missing
                                // they stay.
                                if (accountDetails != null && (accountDetails.isHasUpgraded() || !accountDetails.isUpgradeable())) {
                                    campaignIndex++;
                                    continue;
                                }
                            }

                            if (campaignData.getCode().equals(FeaturedPromos.CONTENT_IWANT.getFeaturedPromo())) {
                                boolean existsInSpielsPromotions = isCampaignExistsOnSpielsPromotions(campaignData.getCode());
                                if (!existsInSpielsPromotions) {
                                    campaignIndex++;
                                    continue;
                                }
                            }

                            addItemToCarouselView(campaignData, campaignIndex);
                        }
                    }
                }
                campaignIndex++;
            }
        }
    }
}
