package ph.com.talribex.globeathome.serviceability.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A migration request without a new location: the account's contact details, the preferred
 * schedules, the current and requested plans and the account's service ids.
 */
data class MigrationRequestData(
    @SerializedName("customer_identifier") val customerIdentifier: String,
    @SerializedName("email_address") var emailAddress: String,
    @SerializedName("name") val name: String,
    @SerializedName("mobile_number") val contactNumber: String,
    @SerializedName("address") val address: String,
    @SerializedName("schedules") val schedules: List<ToLScheduleData>,
    @SerializedName("current_plan") val currentPlan: ToLPlanData,
    @SerializedName("upgrade_plan") val upgradePlan: ToLPlanData,
    @SerializedName("sid") val serviceID: String,
    @SerializedName("mpid") val mpid: String,
    @SerializedName("lpid") val lpid: String,
    @SerializedName("guetta_id") val guettaid: String
): Parcelable {

    constructor(parcel: Parcel) : this(
        customerIdentifier = parcel.readString() ?: "",
        emailAddress = parcel.readString() ?: "",
        name = parcel.readString() ?: "",
        contactNumber = parcel.readString() ?: "",
        address = parcel.readString() ?: "",
        schedules = parcel.createTypedArrayList(ToLScheduleData.CREATOR) ?: ArrayList(),
        currentPlan = parcel.readParcelable(ToLPlanData::class.java.classLoader)!!,
        upgradePlan = parcel.readParcelable(ToLPlanData::class.java.classLoader)!!,
        serviceID = parcel.readString() ?: "",
        mpid = parcel.readString() ?: "",
        lpid = parcel.readString() ?: "",
        guettaid = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerIdentifier)
        parcel.writeString(emailAddress)
        parcel.writeString(name)
        parcel.writeString(contactNumber)
        parcel.writeString(address)
        parcel.writeTypedList(schedules)
        parcel.writeParcelable(currentPlan, flags)
        parcel.writeParcelable(upgradePlan, flags)
        parcel.writeString(serviceID)
        parcel.writeString(mpid)
        parcel.writeString(lpid)
        parcel.writeString(guettaid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MigrationRequestData> {
        override fun createFromParcel(parcel: Parcel): MigrationRequestData {
            return MigrationRequestData(parcel)
        }

        override fun newArray(size: Int): Array<MigrationRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
