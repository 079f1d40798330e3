/*
 * Holds Points, a progress_bar list of ProgressBar entries and a note; the list starts empty
 * rather than null.
 */
package ph.com.talribex.globeathome.http.model.rewards

import com.google.gson.annotations.SerializedName

data class RewardsPointsData
    (
        @SerializedName("points")
        var points: Points? = null,
        @SerializedName("progress_bar")
        var progressBar: List<ProgressBar> = ArrayList(),
        @SerializedName("note")
        var note: String? = null
)
