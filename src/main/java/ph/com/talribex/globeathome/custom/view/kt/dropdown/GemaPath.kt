/*
 * Carries a latitude and longitude pair through an Android Parcel as two doubles.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.os.Parcel
import android.os.Parcelable

data class GemaPath(val lat: Double, val lng: Double): Parcelable {
    /**
     * Reads lat then lng, the same order writeToParcel writes them; swapping either side would mix
     * up the coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GemaPath> {
        override fun createFromParcel(parcel: Parcel): GemaPath {
            return GemaPath(parcel)
        }

        override fun newArray(size: Int): Array<GemaPath?> {
            return arrayOfNulls(size)
        }
    }
}
