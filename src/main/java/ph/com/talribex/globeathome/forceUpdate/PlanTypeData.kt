/*
 * Holds the button, message and title texts for a force-update prompt.
 */
package ph.com.talribex.globeathome.forceUpdate

data class PlanTypeData(
        val force_update_button: String,
        val force_update_message: String,
        val force_update_title: String
)
