/*
 * Pairs an account number with a migration request as the input for scheduling serviceability.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase

import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestData

data class ScheduleServiceabilityUseCaseData(
        val accountNumber: String,
        val request: MigrationRequestData
)
