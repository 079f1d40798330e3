/*
 * Packs six location strings into a Parcel so they can pass between Android components.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so both must change together.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.os.Parcel
import android.os.Parcelable

data class ChooseNewLocationOnMapActivityData(
    val title: String,
    val address: String,
    val addressType: String,
    val floorNumber: String?,
    val buildingName: String?,
    val landmark: String
) : Parcelable {
    /**
     * A null read for a non-null field becomes an empty string. This way a missing title or
     * landmark does not fail the constructor, while floor and building stay nullable.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString() ?: "",
        address = parcel.readString() ?: "",
        addressType = parcel.readString() ?: "",
        floorNumber = parcel.readString(),
        buildingName = parcel.readString(),
        landmark = parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeString(addressType)
        parcel.writeString(floorNumber)
        parcel.writeString(buildingName)
        parcel.writeString(landmark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ChooseNewLocationOnMapActivityData?>{
        override fun createFromParcel(parcel: Parcel): ChooseNewLocationOnMapActivityData {
            return ChooseNewLocationOnMapActivityData(parcel)
        }

        override fun newArray(size: Int): Array<ChooseNewLocationOnMapActivityData?> {
            return arrayOfNulls(size)
        }

    }
}
