package ph.com.talribex.globeathome.serviceability.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One preferred installation slot: the picked date and time, as the pickers show them.
 */
data class ToLScheduleData(
    @SerializedName("date") val date: String,
    @SerializedName("time") val time: String
): Parcelable {

    constructor(parcel: Parcel) : this(
        date = parcel.readString() ?: "",
        time = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToLScheduleData> {
        override fun createFromParcel(parcel: Parcel): ToLScheduleData {
            return ToLScheduleData(parcel)
        }

        override fun newArray(size: Int): Array<ToLScheduleData?> {
            return arrayOfNulls(size)
        }
    }
}
