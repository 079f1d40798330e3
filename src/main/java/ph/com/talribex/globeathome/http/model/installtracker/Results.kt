/*
 * Gathers one status result: nested customer, technician, spiels and flags objects alongside flat
 * fields for work order, status, delay reason, appointment and technician. The JSON key
 * delay_reason binds to the property reason. show_carousel and carousel_title appear both here and
 * inside Flags and Spiels, so callers must choose which copy to read.
 */
package ph.com.talribex.globeathome.http.model.installtracker

import com.google.gson.annotations.SerializedName

/**
 * Defaults such as Flags(true) apply only when built in Kotlin; with no no-argument constructor,
 * Gson leaves absent keys null or false.
 */
data class Results(
        @SerializedName("customer_details")
        var customerDetails: CustomerDetails?,
        @SerializedName("work_order_number")
        var workOrderNumber: String? = "",
        @SerializedName("technician_details")
        var technicianDetails: TechnicianDetails,
        @SerializedName("status")
        var status: String? = "",
        @SerializedName("updated_at")
        var updatedAt: String?,
        @SerializedName("delay_reason")
        var reason: String? = "",
        @SerializedName("spiels")
        var spiels: Spiels?,
        @SerializedName("flags")
        var flags: Flags? = Flags(true),
        @SerializedName("type")
        var type: String? = "",
        @SerializedName("status_code")
        var statusCode: String? = "",
        @SerializedName("carousel_title")
        var carouselTitle: String? = "",
        @SerializedName("appointment_date")
        var appointmentDate: String? = "",
        @SerializedName("shift")
        var shift: String? = "",
        @SerializedName("time")
        var time: String? = "",
        @SerializedName("technician_name")
        var technicianName: String? = "",
        @SerializedName("contractor")
        var contractor: String? = "",
        @SerializedName("show_carousel")
        var showCarousel: Boolean?,
        @SerializedName("is_recurring")
        var isRecurring: Boolean? = false
)
