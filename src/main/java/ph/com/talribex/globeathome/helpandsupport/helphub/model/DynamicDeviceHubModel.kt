/*
 * Maps device hub JSON into Kotlin data classes through Gson's SerializedName keys. DataModel
 * holds a list of DeviceDataModel entries, and each entry carries a typed list of items.
 * AppsFeatureModel nests FeatureModel items, which nest SetupDeviceModel steps. Gson fills fields
 * reflectively, so the Kotlin defaults apply only when these classes are built in code.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every subclass inherits Serializable from this sealed parent, so Java serialization of a
 * DeviceDataModel also needs its T elements to be serializable.
 */
sealed class DynamicDeviceHubModel : Serializable {
    data class DataModel<T>(
        @SerializedName("data")
        val data: MutableList<DeviceDataModel<T>>
    ) : DynamicDeviceHubModel()

    /**
     * T is not fixed here, so Gson can only build typed items when it is given the full
     * parameterized type; otherwise items come back as generic maps.
     */
    data class DeviceDataModel<T>(
        @SerializedName("img")
        val img: String? = "",
        @SerializedName("device_id")
        val device_id: Int,
        @SerializedName("device_type")
        val device_type: String,
        @SerializedName("label")
        val label: String? = "",
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("event_id")
        val event_id: String? = "",
        @SerializedName("data")
        val data: List<T>,
        @SerializedName("header_label")
        val header_label: String? = null,
        @SerializedName("footer_label")
        val footer_label: String? = null
    ) : DynamicDeviceHubModel()

    data class DeviceHubActionModel(
        @SerializedName("id")
        val id: Int,
        @SerializedName("label")
        val label: String?,
    ) : DynamicDeviceHubModel()

    data class SetupDeviceModel(
        @SerializedName("img")
        val image: String? = "",
        @SerializedName("description")
        val description: String?,
    ) : DynamicDeviceHubModel()

    data class BoxInclusionModel(
        @SerializedName("img")
        val image: String? = "",
        @SerializedName("device_inclusion")
        val device_inclusion: MutableList<String>
    ) : DynamicDeviceHubModel()

    /**
     * The JSON key icon maps to image and sub_desc maps to subDecs, so the Kotlin names differ
     * from the payload.
     */
    data class AppsFeatureModel(
        @SerializedName("icon")
        val image: String? = "",
        @SerializedName("label")
        val label: String? = "",
        @SerializedName("desc")
        val desc: String? = "",
        @SerializedName("sub_desc")
        val subDecs: String? = "",
        @SerializedName("data")
        val data: MutableList<FeatureModel>?
    ) : DynamicDeviceHubModel()

    /**
     * Each step reuses SetupDeviceModel, so a step is just an image and a description.
     */
    data class FeatureModel(
        @SerializedName("image")
        val image: String? = "",
        @SerializedName("label")
        val label: String? = "",
        @SerializedName("sub_desc")
        val sub_desc: String? = "",
        @SerializedName("steps")
        val steps: MutableList<SetupDeviceModel>?,
        @SerializedName("tips")
        val tips: String? = ""
    ) : DynamicDeviceHubModel()
}
