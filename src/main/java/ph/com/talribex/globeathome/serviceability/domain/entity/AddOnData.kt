/*
 * Carries the same six add-on strings as AddOn, read by Gson, but as a Parcelable.
 */
package ph.com.talribex.globeathome.serviceability.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddOnData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("asset")
    val asset: String?,
    @SerializedName("faq_label")
    val faqLabel: String?,
    @SerializedName("faq_link")
    val faqLink: String?,
    @SerializedName("tag")
    val tag: String?
) : Parcelable {
    /**
     * Reads the six strings in the exact order writeToParcel writes them; changing either order
     * alone would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(label)
        parcel.writeString(asset)
        parcel.writeString(faqLabel)
        parcel.writeString(faqLink)
        parcel.writeString(tag)
    }

    /**
     * Returns zero because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by its CREATOR name to rebuild instances, and newArray returns
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<AddOnData> {
        override fun createFromParcel(parcel: Parcel): AddOnData {
            return AddOnData(parcel)
        }

        override fun newArray(size: Int): Array<AddOnData?> {
            return arrayOfNulls(size)
        }
    }
}
