/*
 * Decides whether a deep link may open for an account by picking a strategy keyed by account type
 * and checking the link against that strategy's disbledLinks. Prepaid accounts use their own key,
 * while postpaid accounts are first narrowed by mapToPostpaidType. The answer is wrapped in an
 * already-completed Single.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase

import io.reactivex.Single

class DeepLinkingNegativeScenarioUseCase {

    private val deepLinkNegativeScenarioStrategies = mapOf(
        "PREPAID" to PrepaidDeepLinkNegativeScenarioStrategy(),
        PostpaidType.TRUE_UNLI.value to TrueUnliDeepLinkNegativeScenarioStrategy(),
        PostpaidType.ALREADY_AVAILED_PLAN.value to AlreadyAvailedPlanDeepLinkNegativeScenarioStrategy(),
        PostpaidType.DISCONNECTED.value to DisconnectedDeepLinkNegativeScenarioStrategy(),
        PostpaidType.IS5G.value to Is5GDeepLinkNegativeScenarioStrategy()
    )

    fun allowDeeplinking(accountType: String, deepLink: String, alreadyAvailed: Boolean = false,
                         accountStatus: String = "ACTIVE", is5G: Boolean = false, planType: String = "CONSUMABLE"): Single<Boolean> {

        val type = if ("PREPAID" == accountType) {
            "PREPAID"
        } else {
            "POSTPAID".mapToPostpaidType(alreadyAvailed, accountStatus, is5G, planType)
        }

        // A type with no entry in the map yields null, which counts as allowed.
        val isEnabled = deepLinkNegativeScenarioStrategies[type]?.disbledLinks?.contains(deepLink).let{
            !(it ?: false)
        }
        return Single.just(isEnabled)

    }
}
