package ph.com.talribex.globeathome.serviceability.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A plan upgrade request at the current address: the account's contact details, the current and
 * requested plans and the account's service ids.
 */
data class PlanUpgradeRequestData(
    @SerializedName("customer_identifier") val customerIdentifier: String,
    @SerializedName("email_address") var emailAddress: String,
    @SerializedName("name") val name: String,
    @SerializedName("mobile_number") val mobileNumber: String,
    @SerializedName("address") val address: String,
    @SerializedName("current_plan") val currentPlan: ToLPlanData,
    @SerializedName("upgrade_plan") val upgradePlan: ToLPlanData,
    @SerializedName("sid") val sid: String,
    @SerializedName("mpid") val mpid: String,
    @SerializedName("lpid") val lpid: String,
    @SerializedName("guetta_id") val guettaid: String
): Parcelable {

    constructor(parcel: Parcel) : this(
        customerIdentifier = parcel.readString() ?: "",
        emailAddress = parcel.readString() ?: "",
        name = parcel.readString() ?: "",
        mobileNumber = parcel.readString() ?: "",
        address = parcel.readString() ?: "",
        currentPlan = parcel.readParcelable(ToLPlanData::class.java.classLoader)!!,
        upgradePlan = parcel.readParcelable(ToLPlanData::class.java.classLoader)!!,
        sid = parcel.readString() ?: "",
        mpid = parcel.readString() ?: "",
        lpid = parcel.readString() ?: "",
        guettaid = parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerIdentifier)
        parcel.writeString(emailAddress)
        parcel.writeString(name)
        parcel.writeString(mobileNumber)
        parcel.writeString(address)
        parcel.writeParcelable(currentPlan, flags)
        parcel.writeParcelable(upgradePlan, flags)
        parcel.writeString(sid)
        parcel.writeString(mpid)
        parcel.writeString(lpid)
        parcel.writeString(guettaid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanUpgradeRequestData> {
        override fun createFromParcel(parcel: Parcel): PlanUpgradeRequestData {
            return PlanUpgradeRequestData(parcel)
        }

        override fun newArray(size: Int): Array<PlanUpgradeRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
