/*
 * Holds a migration request for a house: customer contact details, address and coordinates,
 * schedules, current and upgrade plans, identifiers, and current versus requested technology. Each
 * SerializedName key maps a property to its JSON field for Gson. For Parcelable, writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MigrationRequestDataHouse(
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
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val long: Double,
    @SerializedName("landmark") val landmark: String,
    @SerializedName("contact_person") val contact_person: String,
    @SerializedName("contact_number") val contact_number: String,
    @SerializedName("current_tech") val currentTech: String,
    @SerializedName("requested_tech") val requestedTech: String,
    @SerializedName("entry_point") val entryPoint: String
): Parcelable {

    /**
     * Reads values in exactly the order writeToParcel wrote them. A null string comes back as an
     * empty string, and a missing schedule list comes back as an empty list. The two plans have no
     * fallback, so a null plan in the parcel makes construction throw.
     */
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
        lat = parcel.readDouble(),
        long = parcel.readDouble(),
        landmark = parcel.readString() ?: "",
        contact_person = parcel.readString() ?: "",
        contact_number = parcel.readString() ?: "",
        currentTech = parcel.readString() ?: "",
        requestedTech = parcel.readString() ?: "",
        entryPoint = parcel.readString() ?: ""
    )

    /**
     * Adding, removing or reordering a write here shifts every later read in the Parcel
     * constructor, so both sides must change together field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerIdentifier)
        parcel.writeString(emailAddress)
        parcel.writeString(name)
        parcel.writeString(mobileNumber)
        parcel.writeString(address)
        // Written as a typed list so the constructor can rebuild it with createTypedArrayList and
        // ToLScheduleData.CREATOR.
        parcel.writeTypedList(schedule)
        parcel.writeParcelable(currentPlan, flags)
        parcel.writeParcelable(upgradePlan, flags)
        parcel.writeString(sid)
        parcel.writeString(mpid)
        parcel.writeString(lpid)
        parcel.writeString(guettaid)
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
        parcel.writeString(landmark)
        parcel.writeString(contact_person)
        parcel.writeString(contact_number)
        parcel.writeString(currentTech)
        parcel.writeString(requestedTech)
        parcel.writeString(entryPoint)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field that Parcelable requires when
     * unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<MigrationRequestDataHouse> {
        override fun createFromParcel(parcel: Parcel): MigrationRequestDataHouse {
            return MigrationRequestDataHouse(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the caller to fill.
         */
        override fun newArray(size: Int): Array<MigrationRequestDataHouse?> {
            return arrayOfNulls(size)
        }
    }

}
