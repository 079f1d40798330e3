package ph.com.talribex.globeathome.serviceability.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What the schedule screen shows of the plan being requested; metaDate is the server date the
 * earliest pickable day is counted from.
 */
data class ChooseScheduleForInstallationActivityData(
    val metaDate: String,
    val currentPlanName: String,
    val currentPlanDesc: String,
    val currentPlanRecurringFee: String
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(metaDate)
        parcel.writeString(currentPlanName)
        parcel.writeString(currentPlanDesc)
        parcel.writeString(currentPlanRecurringFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChooseScheduleForInstallationActivityData> {
        override fun createFromParcel(parcel: Parcel): ChooseScheduleForInstallationActivityData {
            return ChooseScheduleForInstallationActivityData(parcel)
        }

        override fun newArray(size: Int): Array<ChooseScheduleForInstallationActivityData?> {
            return arrayOfNulls(size)
        }
    }
}
