/*
 * A Parcelable record with id, type, name and a list of GemaPath, so location data can travel in
 * an Intent or Bundle. Fields are written and read in the same order: long, string, string, typed
 * list. On reading, null strings become "" and a null list becomes an empty list.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.os.Parcel
import android.os.Parcelable

data class GemaLocationData (
    val id: Long,
    val type: String,
    val name: String,
    val path: List<GemaPath>

) : Parcelable {
    /**
     * Reads must follow the same order as writeToParcel, or the fields will be misassigned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(GemaPath) ?: ArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeTypedList(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GemaLocationData> {
        override fun createFromParcel(parcel: Parcel): GemaLocationData {
            return GemaLocationData(parcel)
        }

        override fun newArray(size: Int): Array<GemaLocationData?> {
            return arrayOfNulls(size)
        }
    }

}
