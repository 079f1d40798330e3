/*
 * Maps postpaid account flags to one PostpaidType value, with the when branches checked in order,
 * so 5G outranks every other flag.
 */
@file:JvmName("DeepLinkingNegativeScenarioUseCaseKt")

package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase

fun String.mapToPostpaidType(alreadyAvailed: Boolean = false, accountStatus: String, is5G: Boolean = false, planType: String): String {
    return when {
        is5G -> PostpaidType.IS5G
        "ACTIVE".equals(accountStatus, ignoreCase = true) && ("TRUE UNLI".equals(planType, ignoreCase = true) || "DAILY RESET".equals(planType, ignoreCase = true)) -> PostpaidType.TRUE_UNLI
        // This branch needs exactly "ACTIVE", so "active" with alreadyAvailed set falls through to
        // DISCONNECTED.
        alreadyAvailed && "ACTIVE" == accountStatus -> PostpaidType.ALREADY_AVAILED_PLAN
        "ACTIVE" != accountStatus ->  PostpaidType.DISCONNECTED
        else ->  PostpaidType.CONSUMABLE
    }.value
}
