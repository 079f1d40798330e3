/*
 * Pairs an account number with a house plans request as one use case input.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase

import ph.com.talribex.globeathome.serviceability.domain.entity.PlansHouseRequest

data class GetPlansHouseUseCaseData(
        val accountNumber: String,
        val request: PlansHouseRequest
)
