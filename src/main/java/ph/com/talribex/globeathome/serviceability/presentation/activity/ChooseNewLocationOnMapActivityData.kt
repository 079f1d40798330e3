/*
 * Holds address details and flattens them into a Parcel and back; fields are written and read in
 * one fixed order, title first and landmark last.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.os.Parcel
import android.os.Parcelable

data class ChooseNewLocationOnMapActivityData(
    val title:String,
    val address:String,
    val addressType:String,
    val floorNumber:String?,
    val buildingName:String?,
    val landmark:String): Parcelable {

    /**
     * Named CREATOR so the platform can find it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : android.os.Parcelable.Creator<ChooseNewLocationOnMapActivityData>{
        override fun createFromParcel(parcel: Parcel): ChooseNewLocationOnMapActivityData {
            return ChooseNewLocationOnMapActivityData(parcel)
        }

        override fun newArray(size: Int): Array<ChooseNewLocationOnMapActivityData?> = arrayOfNulls(size)
    }

    /**
     * Reads must match writeToParcel's order; a null string read for a non-null field becomes
     * empty, while floorNumber and buildingName stay null.
     */
    constructor(parcel: Parcel): this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(address)
            writeString(addressType)
            writeString(floorNumber)
            writeString(buildingName)
            writeString(landmark)
        }
    }
}
