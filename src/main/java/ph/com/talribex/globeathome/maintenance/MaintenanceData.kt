/*
 * Holds a maintenance notice read from JSON with Gson, where each property is filled from the key
 * named in its annotation rather than from its Kotlin name.
 */
package ph.com.talribex.globeathome.maintenance

import com.google.gson.annotations.SerializedName

/**
 * The image and background paths come from the "image_url" and "background_url" keys. The positive
 * and negative buttons each have a label, an action and a type. The action and type fields and
 * "type" are var, so they can be changed after parsing.
 */
data class MaintenanceData(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("message")
    val message: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image_url")
    val imagepath: String?,
    @SerializedName("background_url")
    val backgroundpath: String?,
    @SerializedName("positive_button_label")
    val positiveText: String?,
    @SerializedName("positive_button_action")
    var positiveAction: String?,
    @SerializedName("positive_button_type")
    var positiveType: String?,
    @SerializedName("negative_button_label")
    val negativeText: String?,
    @SerializedName("negative_button_action")
    var negativeAction: String?,
    @SerializedName("negative_button_type")
    var negativeType: String?,
    @SerializedName("type")
    var type: String?
)
