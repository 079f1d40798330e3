package ph.com.talribex.globeathome.serviceability.presentation.model

import android.os.Parcel
import android.os.Parcelable

import ph.com.talribex.globeathome.serviceability.domain.entity.AddOnData
import ph.com.talribex.globeathome.serviceability.domain.entity.UpgradePlanData

/**
 * One plan card of the available plans list: what the card shows, its add-ons, the plan's
 * technology and the plan as the upgrade request sends it. isSelected follows the user's pick.
 */
data class OtherAvailablePlanData(
    var isSelected: Boolean,
    val planTitle: String?,
    val planName: String,
    val planSpeedDesc: String?,
    val planPriceDesc: String?,
    val planSpeed: String?,
    val planUom: String?,
    val planDataAllocPrice: String?,
    val rawPlanDataAlloc: String?,
    val isBolt: Boolean,
    val addOn: List<AddOnData>?,
    val planTech: String?,
    val planData: UpgradePlanData?
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(AddOnData.CREATOR),
        parcel.readString(),
        parcel.readParcelable(UpgradePlanData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(planTitle)
        parcel.writeString(planName)
        parcel.writeString(planSpeedDesc)
        parcel.writeString(planPriceDesc)
        parcel.writeString(planSpeed)
        parcel.writeString(planUom)
        parcel.writeString(planDataAllocPrice)
        parcel.writeString(rawPlanDataAlloc)
        parcel.writeByte(if (isBolt) 1 else 0)
        parcel.writeTypedList(addOn)
        parcel.writeString(planTech)
        parcel.writeParcelable(planData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtherAvailablePlanData> {
        override fun createFromParcel(parcel: Parcel): OtherAvailablePlanData {
            return OtherAvailablePlanData(parcel)
        }

        override fun newArray(size: Int): Array<OtherAvailablePlanData?> {
            return arrayOfNulls(size)
        }
    }
}
