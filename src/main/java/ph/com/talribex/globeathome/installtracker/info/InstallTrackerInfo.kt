/*
 * Holds what one tracker step row shows (title, styled subtitle, image, step status), plus the
 * request record, value and type it came from.
 */
package ph.com.talribex.globeathome.installtracker.info

import android.text.SpannableString
import ph.com.talribex.globeathome.http.model.installtracker.Results

data class InstallTrackerInfo(
    var title: String? = null,
    var subTitle: SpannableString? = null,
    var imageID: Int,
    val status: InstallTrackerInfoStatus = InstallTrackerInfoStatus.DISABLED,
    var data: Results? = null,
    var value: String?,
    var type: String?
)
