/*
 * Holds one platform's force-update settings: version strings, excluded versions, update flags, an
 * update URL and a PlanType.
 */
package ph.com.talribex.globeathome.forceUpdate

data class ForceUpdateData(
        val build_version: String,
        val excluded_versions: List<String>,
        val force_update: String,
        val force_update_postpaid: String,
        val force_update_prepaid: String,
        val force_update_url: String,
        val plan_type: PlanType,
        val version: String
)
