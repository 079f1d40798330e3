/*
 * Carries the current plan's details plus a list of other plans as a Parcelable, so the data can
 * pass between Android components. writeToParcel writes every field in declaration order, and the
 * Parcel constructor reads them back in exactly that order, so the two must change together.
 * Android rebuilds instances through the CREATOR companion, which calls the Parcel constructor.
 */
package ph.com.talribex.globeathome.serviceability.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class ChooseAvailablePlanData(
      val metaDate: String?,
      val isSchedule: Boolean,
      val currentPlanTitle: String,
      val currentPlanName: String?,
      val currentPlanDesc: String,
      val currentPlanRecurringFee: String,
      val currentPlanAvailabilityMessage: String,
      val isYourCurrentPlanAvailable: Boolean,
      val currentPlanSpeedDesc: String,
      val currentPlanSpeed: String,
      val currentPlanUom: String,
      val currentPlanDataAllocPrice: String,
      val currentCreditLimit: String?,
      val rawCurrentPlanDataAlloc: String,
      val currentPlanPrice: String,
      val currentTech: String?,
      val otherPlans: List<OtherAvailablePlanData>
): Parcelable
{
      // Reads fields in the same order writeToParcel writes them. Nullable String fields keep a
      // null. Non-null ones fall back to an empty string when readString returns null. A missing
      // list becomes an empty list.
      constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createTypedArrayList(OtherAvailablePlanData) ?: arrayListOf()
      ) {
      }

      override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(metaDate)
            // Booleans travel as one byte, 1 for true and 0 for false; the constructor treats any
            // nonzero byte as true.
            parcel.writeByte(if (isSchedule) 1 else 0)
            parcel.writeString(currentPlanTitle)
            parcel.writeString(currentPlanName)
            parcel.writeString(currentPlanDesc)
            parcel.writeString(currentPlanRecurringFee)
            parcel.writeString(currentPlanAvailabilityMessage)
            parcel.writeByte(if (isYourCurrentPlanAvailable) 1 else 0)
            parcel.writeString(currentPlanSpeedDesc)
            parcel.writeString(currentPlanSpeed)
            parcel.writeString(currentPlanUom)
            parcel.writeString(currentPlanDataAllocPrice)
            parcel.writeString(currentCreditLimit)
            parcel.writeString(rawCurrentPlanDataAlloc)
            parcel.writeString(currentPlanPrice)
            parcel.writeString(currentTech)
            // The list is written last, so the constructor must read it last with
            // createTypedArrayList and the OtherAvailablePlanData creator.
            parcel.writeTypedList(otherPlans)
      }

      // Returning 0 marks no special contents, such as file descriptors, in the parcel.
      override fun describeContents(): Int {
            return 0
      }

      companion object CREATOR : Parcelable.Creator<ChooseAvailablePlanData> {
            override fun createFromParcel(parcel: Parcel): ChooseAvailablePlanData {
                  return ChooseAvailablePlanData(parcel)
            }

            /**
             * Returns a null-filled array of the requested size for the framework to populate.
             */
            override fun newArray(size: Int): Array<ChooseAvailablePlanData?> {
                  return arrayOfNulls(size)
            }
      }
}
