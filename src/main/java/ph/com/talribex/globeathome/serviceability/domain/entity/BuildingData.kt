/*
 * Pairs a building with its floors, both kept as plain strings.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

data class BuildingData(
    val building: String,
    val floors: String
)
