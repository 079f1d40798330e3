/*
 * Wraps force-update settings under one ANDROID key holding a ForceUpdateData.
 */
package ph.com.talribex.globeathome.forceUpdate

data class PlatformData(
        val ANDROID: ForceUpdateData
)
