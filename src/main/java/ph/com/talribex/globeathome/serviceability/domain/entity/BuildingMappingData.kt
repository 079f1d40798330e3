package ph.com.talribex.globeathome.serviceability.domain.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A building as the building drop-down lists it: its name and its floors.
 */
data class BuildingMappingData(
    val building: String,
    val floors: String
): Parcelable {

    constructor(parcel: Parcel) : this(
        building = parcel.readString() ?: "",
        floors = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(building)
        parcel.writeString(floors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuildingMappingData> {
        override fun createFromParcel(parcel: Parcel): BuildingMappingData {
            return BuildingMappingData(parcel)
        }

        override fun newArray(size: Int): Array<BuildingMappingData?> {
            return arrayOfNulls(size)
        }
    }
}
