/*
 * Holds the campaign codes the app checks and the rules tied to them. Two predicates sort codes
 * into those that bypass a completed status and those that lead to a get-more-data step. A check
 * decides, from a login campaign code and the stored build version, whether the force-update
 * carousel is shown. A poster sends a campaign progress state to the promotions survey endpoint:
 * it reads the current user id from login prefs and looks up account details for contact fields.
 * It then runs its callback on the main thread once the request ends, whether it succeeds or
 * fails.
 */
package ph.com.talribex.globeathome.constants

import android.content.Context
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.http.PromotionsApiService
import ph.com.talribex.globeathome.http.model.SurveyRequest
import ph.com.talribex.globeathome.prefs.ForceUpdateSharedPref
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

object CampaignManager {
    const val MIGRATION = "MIGRATION"
    const val RINGFENCE_HS999 = "RINGFENCE_HS999"
    const val RINGFENCE_HS1499 = "RINGFENCE_HS1499"
    const val CNY_FELICE = "CNY_FELICE"
    const val FORCE_UPDATE = "FORCE_UPDATE"

    /**
     * Matching is exact and case-sensitive, and the two ring-fence codes also satisfy
     * shouldGoToGetMoreData.
     */
    @JvmStatic
    fun shouldByPassCompletedStatus(code: String): Boolean {
        return code == MIGRATION
                || code == RINGFENCE_HS999
                || code == RINGFENCE_HS1499
                || code == CNY_FELICE
    }

    @JvmStatic
    fun shouldGoToGetMoreData(code: String): Boolean {
        return code == RINGFENCE_HS999
                || code == RINGFENCE_HS1499
    }

    @JvmStatic
    fun showForceUpdateCarousel(context: Context, login_campaign_code: String?): Boolean {
        // Only FORCE_UPDATE, in any letter case, reaches the version check; a null or any other
        // code gives false.
        if (login_campaign_code != null && login_campaign_code.equals(FORCE_UPDATE, ignoreCase = true)) {
            val buildPref = ForceUpdateSharedPref(context).get()
            // A stored version that is not a whole number makes toInt throw, and the catch turns
            // that into false instead of a crash.
            try {
                val buildVersion = buildPref.buildVersion.toInt()
                // true when the stored build version is newer than this build
                return 1721 < buildVersion
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    @JvmStatic
    fun postStateForAnalytics(context: Context, state: String, code: String, runnable: Runnable = Runnable {  }): Disposable {
        var surveyRequest = SurveyRequest()

        var accountDetailsDAO = AccountDetailsDao.createAccountDetailsDaoInstance()
        var accountDetails = accountDetailsDAO.getAccountDetails(LoginStatePrefs.getCurrentUserId())

        try {
            var email: String? = ""
            var mobile: String? = ""

            // Nomination values win over account fields: email comes from emailNomination when
            // present, else from emailAddress, and mobile follows the same rule. If the account
            // details or nominations are null, both fields stay empty strings.
            if (accountDetails != null) {
                accountDetails?.let { ad ->
                    ad.nominations?.let { ns ->
                        ad.nominations?.emailNomination?.let {
                            email = ad.nominations?.emailNomination?.value
                        } ?: run {
                            email = accountDetails?.emailAddress ?: ""
                        }

                        ad.nominations?.mobileNomination?.let {
                            mobile = ad.nominations?.mobileNomination?.value
                        } ?: run {
                            mobile = accountDetails?.mobileNumber ?: ""
                        }
                    }
                }
            }

            surveyRequest.customerIdentifier = LoginStatePrefs.getCurrentUserId()
            val survey = SurveyRequest.Survey()
            survey.mobileNumber = mobile
            survey.data = java.util.ArrayList<SurveyRequest.SurveyAnswerData>()
            survey.emailAddress = email
            try {
                survey.campaignType = code
            } catch (e: Exception) {
                Log.w("BBAPP", "FAILED SETTING CAMPAIGN CODE")
            }
            survey.progressStatus = state
            surveyRequest.survey = survey

        } catch (e: Exception) {
            // Fallback when anything above throws: the same request is built but with empty
            // contact fields.
            surveyRequest.customerIdentifier = LoginStatePrefs.getCurrentUserId()
            val survey = SurveyRequest.Survey()
            survey.mobileNumber = ""
            survey.data = java.util.ArrayList<SurveyRequest.SurveyAnswerData>()
            survey.emailAddress = ""
            survey.progressStatus = state
            try {
                survey.campaignType = code
            } catch (ex: Exception) {
                Log.w("BBAPP", "FAILED SETTING CAMPAIGN DETAILS")
            }
            surveyRequest.survey = survey
        }

        // The request is sent on the IO scheduler and observed on the main thread. The runnable
        // runs after success and after error alike, and the response body is ignored.
        return PromotionsApiService.createAccountApiServiceInstance()
                .postSurvey(context, surveyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ runnable.run() }, {
                    runnable.run()
                })
    }
}
