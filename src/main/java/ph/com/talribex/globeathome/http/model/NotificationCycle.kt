/*
 * Date-and-cycle pair made Parcelable so Android components can pass it through a Bundle or
 * Intent.
 */
package ph.com.talribex.globeathome.http.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationCycle(var date:String, var cycle:Int):Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and a null date becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeInt(cycle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NotificationCycle> {
        override fun createFromParcel(parcel: Parcel): NotificationCycle {
            return NotificationCycle(parcel)
        }

        override fun newArray(size: Int): Array<NotificationCycle?> {
            return arrayOfNulls(size)
        }
    }
}
