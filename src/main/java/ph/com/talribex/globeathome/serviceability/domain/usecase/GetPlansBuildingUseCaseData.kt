/*
 * Pairs an account number with a building plans request as one use case input.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase

import ph.com.talribex.globeathome.serviceability.domain.entity.PlansBuildingRequest

data class GetPlansBuildingUseCaseData(
        val accountNumber: String,
        val request: PlansBuildingRequest
)
