/*
 * Pairs one campaign's survey entry with its promo validity window and answers whether the user
 * joined and whether the promo is running now. The nested Util finds the entry named CAMPAIGN_NAME
 * in a list and copies its joined flag from the current user's cached survey response into
 * LoginStatePrefs.
 */
package ph.com.talribex.globeathome.http.model;

import java.util.List;

import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.PromoValidDate;
import ph.com.talribex.globeathome.dao.SurveyResponseDao;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.FeaturedPromoUtils;

import org.threeten.bp.Instant;

public class CampaignData {
    public static final String CAMPAIGN_NAME = "MOTHERS_DAY_2019";
    private SurveyData surveyData;
    private PromoValidDate promoValidDate;
    public CampaignData(SurveyData surveyData, PromoValidDate promoValidDate) {
        // A missing entry becomes a new SurveyData named CAMPAIGN_NAME with joined set to false,
        // so isJoined and setJoined never see null.
        if (surveyData == null) {
            surveyData = new SurveyData();
            surveyData.setName(CAMPAIGN_NAME);
            surveyData.setJoined(false);
        }
        this.surveyData = surveyData;
        this.promoValidDate = promoValidDate;
    }

    public boolean isJoined() {
        return surveyData.isJoined();
    }

    public boolean isStillValid() {
        // True only when the promo has started and has not yet ended; each of the two checks reads
        // Instant.now() on its own.
        boolean started = FeaturedPromoUtils.hasFeaturedPromoStarted(Instant.now(),
            promoValidDate.getStartDateInstant());

        boolean notEnded = FeaturedPromoUtils.hasFeaturedNotYetEnded(Instant.now(),
            promoValidDate.getEndDateInstant());

        return started && notEnded;
    }

    public void setJoined(boolean join) {
        surveyData.setJoined(join);
    }

    public static class Util {

        /**
         * Returns the first entry whose name equals CAMPAIGN_NAME, or null if none matches or the
         * list is empty.
         */
        public static SurveyData findSurveyData(List<SurveyData> surveyDatas) {
            for (SurveyData data : surveyDatas) {
                if (data.getName().equals(CAMPAIGN_NAME)) {
                    return data;
                }
            }
            return null;
        }

        public static void syncIsGradJoined() {
            SurveyResponse surveyResponse = SurveyResponseDao.createSurveyResponseDaoInstance()
                .getSurveyResponse(LoginStatePrefs.getCurrentUserId());
            // Leaves the stored flag untouched when there is no cached response, its result list
            // is empty, or no entry matches the campaign.
            if (surveyResponse != null && !surveyResponse.getResult().isEmpty()) {
                SurveyData surveyData = Util.findSurveyData(surveyResponse.getResult());
                if (surveyData != null) {
                    LoginStatePrefs.setGraduationJoined(LoginStatePrefs.getCurrentUserId(),
                        surveyData.isJoined());
                }
            }
        }
    }
}
