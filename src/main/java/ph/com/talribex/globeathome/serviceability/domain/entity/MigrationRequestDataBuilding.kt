package ph.com.talribex.globeathome.serviceability.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A migration request to a building: like MigrationRequestDataHouse, but the location is the
 * building's PSGC code instead of a pinned latitude and longitude.
 */
data class MigrationRequestDataBuilding(
    @SerializedName("customer_identifier") val customerIdentifier: String,
    @SerializedName("email_address") var emailAddress: String,
    @SerializedName("name") val name: String,
    @SerializedName("mobile_number") val mobileNumber: String,
    @SerializedName("address") val address: String,
    @SerializedName("schedules") val schedule: List<ToLScheduleData>,
    @SerializedName("current_plan") val currentPlan: ToLPlanData,
    @SerializedName("upgrade_plan") val upgradePlan: ToLPlanData,
    @SerializedName("sid") val sid: String,
    @SerializedName("mpid") val mpid: String,
    @SerializedName("lpid") val lpid: String,
    @SerializedName("guetta_id") val guettaid: String,
    @SerializedName("psgc_code") val psgcCode: String,
    @SerializedName("landmark") val landmark: String,
    @SerializedName("contact_person") val contact_person: String,
    @SerializedName("contact_number") val contact_number: String,
    @SerializedName("current_tech") val currentTech: String,
    @SerializedName("requested_tech") val requestedTech: String,
    @SerializedName("entry_point") val entryPoint: String
): Parcelable {

    constructor(parcel: Parcel) : this(
        customerIdentifier = parcel.readString() ?: "",
        emailAddress = parcel.readString() ?: "",
        name = parcel.readString() ?: "",
        mobileNumber = parcel.readString() ?: "",
        address = parcel.readString() ?: "",
        schedule = parcel.createTypedArrayList(ToLScheduleData.CREATOR) ?: ArrayList(),
        currentPlan = parcel.readParcelable(ToLPlanData::class.java.classLoader)!!,
        upgradePlan = parcel.readParcelable(ToLPlanData::class.java.classLoader)!!,
        sid = parcel.readString() ?: "",
        mpid = parcel.readString() ?: "",
        lpid = parcel.readString() ?: "",
        guettaid = parcel.readString() ?: "",
        psgcCode = parcel.readString() ?: "",
        landmark = parcel.readString() ?: "",
        contact_person = parcel.readString() ?: "",
        contact_number = parcel.readString() ?: "",
        currentTech = parcel.readString() ?: "",
        requestedTech = parcel.readString() ?: "",
        entryPoint = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerIdentifier)
        parcel.writeString(emailAddress)
        parcel.writeString(name)
        parcel.writeString(mobileNumber)
        parcel.writeString(address)
        parcel.writeTypedList(schedule)
        parcel.writeParcelable(currentPlan, flags)
        parcel.writeParcelable(upgradePlan, flags)
        parcel.writeString(sid)
        parcel.writeString(mpid)
        parcel.writeString(lpid)
        parcel.writeString(guettaid)
        parcel.writeString(psgcCode)
        parcel.writeString(landmark)
        parcel.writeString(contact_person)
        parcel.writeString(contact_number)
        parcel.writeString(currentTech)
        parcel.writeString(requestedTech)
        parcel.writeString(entryPoint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MigrationRequestDataBuilding> {
        override fun createFromParcel(parcel: Parcel): MigrationRequestDataBuilding {
            return MigrationRequestDataBuilding(parcel)
        }

        override fun newArray(size: Int): Array<MigrationRequestDataBuilding?> {
            return arrayOfNulls(size)
        }
    }
}
