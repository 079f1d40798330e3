/*
 * Holds one upgrade plan's eight text fields and moves them through a Parcel, for example as an
 * Intent extra. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order, which CREATOR calls. A null read back from the Parcel
 * becomes "", so every field of a rebuilt object is non-null.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.os.Parcel
import android.os.Parcelable

/**
 * The type To plan upgrade data.
 */
data class ToPlanUpgradeData(
    val mpid: String,
    val planName: String,
    val planDesc: String,
    val planType: String,
    val price: String,
    val bandwidth: String,
    val allowance: String,
    val uom: String
): Parcelable {
  /**
   * Instantiates a new To plan upgrade data.
   *
   * @param parcel the parcel
   */
  constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readString() ?: ""
  )

  /**
   * This order must match the order of reads in the Parcel constructor; swapping two lines would
   * swap those fields, for example price and bandwidth, when the object is rebuilt.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(mpid)
    parcel.writeString(planName)
    parcel.writeString(planDesc)
    parcel.writeString(planType)
    parcel.writeString(price)
    parcel.writeString(bandwidth)
    parcel.writeString(allowance)
    parcel.writeString(uom)
  }

  /**
   * Zero means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The companion must be named CREATOR, because Parcelable looks up that static field to rebuild
   * objects and arrays.
   */
  companion object CREATOR : Parcelable.Creator<ToPlanUpgradeData> {
    override fun createFromParcel(parcel: Parcel): ToPlanUpgradeData {
      return ToPlanUpgradeData(parcel)
    }

    override fun newArray(size: Int): Array<ToPlanUpgradeData?> {
      // Slots start as null and are filled as elements are read.
      return arrayOfNulls(size)
    }
  }

}
