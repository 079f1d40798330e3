/*
 * Holds one plan offer, read from JSON by Gson under the serialized key names and passed between
 * Android components as a Parcelable. Every field is nullable, so a missing JSON key leaves null.
 * writeToParcel and the Parcel constructor move the fourteen strings and then the add-on list in
 * one fixed order, so the two must change together.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpgradePlanData(@SerializedName("mpid") val mpid: String?,
                           @SerializedName("lpid") val lpid: String?,
                           @SerializedName("guetta_id") val guettaid: String?,

                           @SerializedName("service_type") val serviceType: String?,
                           @SerializedName("plan_name") val planName: String?,
                           @SerializedName("plan_description") val planDesc: String?,

                           @SerializedName("plan_image") val planImage: String?,
                           @SerializedName("plan_type") val planType: String?,

                           @SerializedName("price") val price: String?,
                           @SerializedName("bandwidth") val bandwidth: String?,
                           @SerializedName("allowance") val allowance: String?,
                           @SerializedName("uom") val uom: String?,
                           @SerializedName("mrf") val mrf: String?,
                           @SerializedName("base_url") val baseUrl: String?,


                           @SerializedName("addon") val addon: List<AddOnData>?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field in only one of the two shifts every later value. The add-on list is rebuilt through
     * the AddOnData companion creator.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(AddOnData)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mpid)
        parcel.writeString(lpid)
        parcel.writeString(guettaid)
        parcel.writeString(serviceType)
        parcel.writeString(planName)
        parcel.writeString(planDesc)
        parcel.writeString(planImage)
        parcel.writeString(planType)
        parcel.writeString(price)
        parcel.writeString(bandwidth)
        parcel.writeString(allowance)
        parcel.writeString(uom)
        parcel.writeString(mrf)
        parcel.writeString(baseUrl)
        // Written last so the constructor reads it last; a null list is written as a marker and
        // comes back as null.
        parcel.writeTypedList(addon)
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcel machinery finds it when unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<UpgradePlanData> {
        override fun createFromParcel(parcel: Parcel): UpgradePlanData {
            return UpgradePlanData(parcel)
        }

        override fun newArray(size: Int): Array<UpgradePlanData?> {
            return arrayOfNulls(size)
        }
    }
}
