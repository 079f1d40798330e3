package ph.com.talribex.globeathome.serviceability.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The account a service request is made for: holder's name, account number, contact email and
 * mobile, and the address the service goes to. The email can be changed before sending.
 */
data class ToLAccountDetailsData(
    val name: String,
    val accountNumber: String,
    var emailAddress: String,
    val mobileNumber: String,
    val newAddress: String
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(accountNumber)
        parcel.writeString(emailAddress)
        parcel.writeString(mobileNumber)
        parcel.writeString(newAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToLAccountDetailsData> {
        override fun createFromParcel(parcel: Parcel): ToLAccountDetailsData {
            return ToLAccountDetailsData(parcel)
        }

        override fun newArray(size: Int): Array<ToLAccountDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
