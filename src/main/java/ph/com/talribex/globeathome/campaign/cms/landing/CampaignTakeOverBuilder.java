/*
 * Picks at most one CMS campaign to show as a take-over and opens CampaignActivity for it.
 * build(int) loads the current account's details, stamps the current time and hands the stored
 * campaign list to one of two scans, chosen by whether a saved campaign state exists. Each scan
 * walks the list in order and skips campaigns already in that state, as well as inactive,
 * out-of-date or page-less ones. It also applies per-code rules for upgrade, content and
 * onboarding campaigns, and passes the first campaign left to evaluateCampaign, which starts the
 * activity with that campaign's list index. build must run before any scan, since it sets
 * currentDate and accountDetails.
 */
package ph.com.talribex.globeathome.campaign.cms.landing;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ph.com.talribex.globeathome.campaign.cms.CampaignActivity;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignState;
import ph.com.talribex.globeathome.campaign.cms.model.state.CampaignStateData;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignSharedPref;
import ph.com.talribex.globeathome.campaign.cms.pref.CampaignStateSharedPref;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignData;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignResponse;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class CampaignTakeOverBuilder {
    /**
     * Tag used for this class's debug logs.
     */
    private String TAG = CampaignTakeOverBuilder.class.getSimpleName();
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * The quoted 'T' and 'Z' are matched as literal characters, so timestamps are read in the
     * device's default time zone; the same instance parses both campaign dates and the current
     * time, which keeps both sides of each comparison in one zone.
     */
    private SimpleDateFormat inputFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
    private final CampaignStateSharedPref stateSharedPref;
    private final CampaignResponse campaignResponse;
    private final FragmentManager fragmentManager;
    private final AccountDetailsDao accountDetailsDao;
    /**
     * Set by build on each call and read by isCampaignValid; it is null until the first build.
     */
    private Date currentDate;
    /**
     * Refreshed on each build and may be null, in which case the upgrade rule never skips a
     * campaign and the BOLT_ONBOARDING rule ends the scan.
     */
    public AccountDetailsData accountDetails;
    /**
     * Held weakly so the builder does not keep the landing fragment alive; evaluateCampaign
     * dereferences it to build and start the intent.
     */
    private final WeakReference<LandingFragment> activityWeakReference;

    /**
     * The campaign list is read once here from campaignSharedPref, and every later scan works on
     * this stored response without asking the pref again.
     */
    public CampaignTakeOverBuilder(CampaignStateSharedPref stateSharedPref, CampaignSharedPref campaignSharedPref, AccountDetailsDao accountDetailsDao, FragmentManager fragmentManager, WeakReference<LandingFragment> activityWeakReference) {
        this.stateSharedPref = stateSharedPref;
        campaignResponse = campaignSharedPref.get();
        this.accountDetailsDao = accountDetailsDao;
        this.fragmentManager = fragmentManager;
        this.activityWeakReference = activityWeakReference;
    }

    /**
     * Opens CampaignActivity for the campaign at index, passing only the index as
     * CAMPAIGN_INDEX_EXTRA; an out-of-range index or a campaign with no pages returns without
     * launching.
     */
    private void evaluateCampaign(int index) {
        if (!campaignResponse.getResults().isEmpty()) {
            CampaignData campaignData;
            try {
                // get throws for an index outside the list, and that ends the call without a log.
                campaignData = campaignResponse.getResults().get(index);
            } catch (Exception ex) {
                return;
            }

            if (campaignData != null) {
                if (!campaignData.getCampaignPageList().isEmpty()) {
                    String code = campaignData.getCode();
                    String accountType = LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId());

                    // For prepaid accounts the stored data-usage state is only logged; it does not
                    // change whether the campaign opens.
                    if (accountType.equalsIgnoreCase("PREPAID")) {
                        DataUsageDao dataUsageDao = DataUsageDao.createDataUsageDaoInstance();
                        DataUsageResult dataUsageResult = dataUsageDao.getDataUsageResult(LoginStatePrefs.getCurrentUserId());

                        if (dataUsageResult != null && dataUsageResult.getState() != null) {
                            String accountState = dataUsageResult.getState();
                            Log.d(TAG, "evaluateCampaign: accountType=" + accountType + " state=" + accountState + " code=" + code);
                        }
                    }

                    Intent intent = new Intent(activityWeakReference.get().getContext(), CampaignActivity.class);
                    intent.putExtra("CAMPAIGN_INDEX_EXTRA", index);

                    // A failure in startActivity is logged here; an exception thrown before this
                    // point propagates to the calling scan, which logs it and moves on.
                    try {
                        activityWeakReference.get().startActivity(intent);
                    } catch (Exception ex) {
                        Log.e("BBAPP",ex.toString());
                    }
                }
            }
        }
    }

    /**
     * Scan used when no state was saved: build passes a new CampaignStateData and the scan starts
     * at index 0. The first campaign that is valid and not filtered out by the upgrade or content
     * rules is launched, then the method returns. Unlike the other scan, it has no BOLT_ONBOARDING
     * rule.
     */
    private void evaluateIfCampaignIsEmpty(CampaignStateData campaignStateData) {
        if (campaignResponse != null) {
            if (!campaignResponse.getResults().isEmpty()) {
                for (int i = 0; i <= campaignResponse.getResults().size() - 1; i++) {
                    try {
                        if (!isCampaignExistInCampaignState(campaignStateData, i)) {
                            if (isCampaignValid(campaignResponse.getResults().get(i))) {
                                // Both the UPGRADE_FELICE promo code and CNY_FELICE count as
                                // upgrade campaigns; a null code throws here, and the catch below
                                // skips that campaign.
                                final boolean isUpgradeFelice = campaignResponse.getResults().get(i).getCode().equals(FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo()) || campaignResponse.getResults().get(i).getCode().equals("CNY_FELICE");
                                boolean isUpgradePass;

                                // Upgrade campaigns are skipped for accounts that already upgraded or cannot upgrade
                                if (isUpgradeFelice && accountDetails != null) {
                                    isUpgradePass = accountDetails.isHasUpgraded() || !accountDetails.isUpgradeable();
                                } else {
                                    isUpgradePass = false;
                                }

                                final boolean isContentIwant = campaignResponse.getResults().get(i).getCode().equals(FeaturedPromos.CONTENT_IWANT.getFeaturedPromo());
                                boolean isContentIwantPass = false;

                                if (isContentIwant) {
                                    // A CONTENT_IWANT campaign is skipped when PromoDateDao has no
                                    // promo date for its code.
                                    isContentIwantPass = !isCampaignExistsOnSpielsPromotions(campaignResponse.getResults().get(i).getCode());
                                }

                                if (!isUpgradePass && !isContentIwantPass) {
                                    evaluateCampaign(i);
                                    return;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // An exception for one campaign is logged and the loop moves on to the
                        // next index, so one bad entry does not stop the scan.
                        Log.e("displayCampaignTakeOver", ex.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Scan used when saved state exists. It starts at currentIndex and applies the same filters as
     * evaluateIfCampaignIsEmpty, plus the BOLT_ONBOARDING rule. For example, with currentIndex 2
     * and five campaigns, only indexes 2, 3 and 4 are considered. A negative currentIndex makes
     * each negative i throw; each is caught and logged, and the scan carries on from 0.
     */
    private void evaluateIfCampaignIsNotEmpty(int currentIndex, CampaignStateData campaignStateData) {
        if (campaignResponse != null && !campaignResponse.getResults().isEmpty()) {
            for (int i = currentIndex; i <= campaignResponse.getResults().size() - 1; i++) {
                try {
                    if (!isCampaignExistInCampaignState(campaignStateData, i)) {
                        if (isCampaignValid(campaignResponse.getResults().get(i))) {
                            final boolean isUpgradeFelice = campaignResponse.getResults().get(i).getCode().equals(FeaturedPromos.UPGRADE_FELICE.getFeaturedPromo()) || campaignResponse.getResults().get(i).getCode().equals("CNY_FELICE");
                            boolean isUpgradePass = false;
                            if (isUpgradeFelice && accountDetails != null) {
                                isUpgradePass = accountDetails.isHasUpgraded() || !accountDetails.isUpgradeable();
                            }
                            final boolean isContentIwant = campaignResponse.getResults().get(i).getCode().equals(FeaturedPromos.CONTENT_IWANT.getFeaturedPromo());
                            boolean isContentIwantPass = false;
                            if (isContentIwant) {
                                isContentIwantPass = !isCampaignExistsOnSpielsPromotions(campaignResponse.getResults().get(i).getCode());
                            }

                            if (!isUpgradePass && !isContentIwantPass) {
                                // Bolt onboarding stops the take-over for accounts without Bolt
                                boolean isBoltPass = campaignResponse.getResults().get(i).getCode().equals("BOLT_ONBOARDING") && (accountDetails == null || !accountDetails.isHasBolt());

                                if (!isBoltPass) {
                                    evaluateCampaign(i);
                                    return;
                                }

                                // Reached only when the BOLT_ONBOARDING rule matched: the scan
                                // ends without launching anything, and later campaigns are not
                                // tried.
                                return;
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("CMSTakeOver", ex.getMessage());
                }
            }
        }
    }

    /**
     * True when any saved state entry has the same code as campaign i; an entry that throws during
     * the comparison, such as one with a null code, is skipped rather than ending the search.
     */
    private boolean isCampaignExistInCampaignState(CampaignStateData campaignStateData, int i) {
        for (CampaignState campaignState : campaignStateData.getCampaignStateList()) {
            try {
                if (campaignState.getCode().equals(campaignResponse.getResults().get(i).getCode())) {
                    return true;
                }
            } catch (Exception ex) {
                continue;
            }
        }

        return false;
    }

    /**
     * A new PromoDateDao is made per call, and any non-null promo date record for the code counts
     * as a match.
     */
    private boolean isCampaignExistsOnSpielsPromotions(String code) {
        PromoDateDao promoDateDao = new PromoDateDao();
        return promoDateDao.getPromoDate(code) != null;
    }

    /**
     * A campaign is valid when it has pages, a status of ACTIVE in any letter case, and the
     * current time lies within its start and end times, both ends inclusive. Any exception yields
     * false, including an unparseable date, a null field or a null currentDate. For example, a
     * campaign whose end time is one millisecond before now fails the end check.
     */
    private boolean isCampaignValid(CampaignData campaignData) {
        boolean result = false;

        try {
            if (campaignData != null) {
                if (!campaignData.getCampaignPageList().isEmpty() && campaignData.getStatus().equalsIgnoreCase("ACTIVE")) {
                    // The current time is formatted and re-parsed with the same pattern, so it is
                    // compared at the same millisecond precision as the campaign dates.
                    if (inputFormat.parse(campaignData.getStartDate()).getTime() <= inputFormat.parse(inputFormat.format(currentDate)).getTime()) {
                        if (inputFormat.parse(campaignData.getEndDate()).getTime() >= inputFormat.parse(inputFormat.format(currentDate)).getTime()) {
                            result = true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * True when the saved state has an entry with this campaign's code whose state is
     * KEY_STATE_SURVEY_COMPLETED; it reads the state pref directly rather than the data passed to
     * the scans.
     */
    private boolean isSurveyInCampaignStateComplete(CampaignData campaignData) {
        boolean isSurveyComplete;

        for (CampaignState campaignState : stateSharedPref.get().getCampaignStateList()) {
            isSurveyComplete = campaignState.getState().equals("KEY_STATE_SURVEY_COMPLETED");

            if (campaignData.getCode().equals(campaignState.getCode()) && isSurveyComplete) {
                return true;
            }
        }

        return false;
    }

    /**
     * Entry point. It refreshes accountDetails, then, only if the stored response has campaigns,
     * sets currentDate and picks a scan. With saved state, the scan resumes from currentIndex;
     * without it, the scan runs from 0 with empty state and ignores currentIndex.
     */
    public void build(int currentIndex) {

        Log.d(TAG, "build: currentIndex: "+currentIndex);

        // Loaded before the list check, so accountDetails is refreshed on every call, even when no
        // campaign is evaluated.
        accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());

        if (campaignResponse != null && !campaignResponse.getResults().isEmpty()) {
            CampaignStateData campaignStateData = stateSharedPref.get();
            currentDate = new Date();
            if (campaignStateData != null) {
                evaluateIfCampaignIsNotEmpty(currentIndex, campaignStateData);
            } else {
                evaluateIfCampaignIsEmpty(new CampaignStateData());
            }
        }
    }

}
