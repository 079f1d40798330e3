/*
 * Gson-mapped freebie that holds a name, a position and an icon name, read from JSON keys name,
 * position and icon_name.
 */
package ph.com.talribex.globeathome.dao.model

import com.google.gson.annotations.SerializedName

data class FreebieModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("icon_name")
    val iconName: String
)
