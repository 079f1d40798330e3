package ph.com.talribex.globeathome.serviceability.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A plan as a transfer, migration or upgrade request shows it: name, speed or allowance
 * description, fee text and MPID. Sent in requests and read back from pending-request JSON.
 */
data class ToLPlanData(
    @SerializedName("plan_name") val planName: String,
    @SerializedName("description") val description: String,
    @SerializedName("fee") val fee: String,
    @SerializedName("mpid") val mpid: String
): Parcelable {

    constructor(parcel: Parcel) : this(
        planName = parcel.readString() ?: "",
        description = parcel.readString() ?: "",
        fee = parcel.readString() ?: "",
        mpid = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planName)
        parcel.writeString(description)
        parcel.writeString(fee)
        parcel.writeString(mpid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToLPlanData> {
        override fun createFromParcel(parcel: Parcel): ToLPlanData {
            return ToLPlanData(parcel)
        }

        override fun newArray(size: Int): Array<ToLPlanData?> {
            return arrayOfNulls(size)
        }
    }
}
