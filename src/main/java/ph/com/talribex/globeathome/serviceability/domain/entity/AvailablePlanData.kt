/*
 * Describes one internet plan as read from JSON with Gson. Each property is bound to its
 * snake_case key by @SerializedName. Instances sit inside AvailablePlansResults, both as the
 * current plan and in the list of other plans.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Only tech is declared nullable. price is the sole integer and isBolt the sole boolean; every
 * other scalar, speed and mrf included, is kept as a String, and addon holds a list of AddOnData.
 */
data class AvailablePlanData(
    @SerializedName("title")
    val title: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("plan_title")
    val planTitle: String,
    @SerializedName("plan_name")
    val planName: String,
    @SerializedName("plan_image")
    val planImage: String,
    @SerializedName("speed")
    val speed: String,
    @SerializedName("uom")
    val uom: String,
    @SerializedName("mrf")
    val mrf: String,
    @SerializedName("data_allocation")
    val dataAllocation: String,
    @SerializedName("speed_description")
    val speedDescription: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("price_description")
    val priceDescription: String,
    @SerializedName("is_bolt")
    val isBolt: Boolean,
    @SerializedName("mpid")
    val mpid: String,
    @SerializedName("lpid")
    val lpid: String,
    @SerializedName("sid")
    val sid: String,
    @SerializedName("guetta_id")
    val guettaid: String,
    @SerializedName("service_type")
    val serviceType: String,
    @SerializedName("base_url")
    val baseUrl: String,
    @SerializedName("addon")
    val addon: List<AddOnData>,
    @SerializedName("tech")
    val tech: String?
)
