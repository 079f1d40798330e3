package ph.com.talribex.globeathome.funshine

import com.google.gson.annotations.SerializedName

/**
 * Funshine Metaresponse Model
 */
data class Meta(
    @SerializedName("date")
    val date: String?
)
