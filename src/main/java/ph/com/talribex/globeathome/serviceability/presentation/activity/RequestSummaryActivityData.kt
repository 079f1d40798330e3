/*
 * Carries account details, two plans, optional schedules, a GemaPath and a landmark through a
 * Parcel. writeToParcel and the Parcel constructor must read and write the fields in the same
 * order, because the Parcel holds no field names and a mismatch would misread every later field.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.os.Parcel
import android.os.Parcelable
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLScheduleData
import ph.com.talribex.globeathome.serviceability.presentation.model.ToLAccountDetailsData

data class RequestSummaryActivityData(
    val toLAccountDetailsData: ToLAccountDetailsData,
    val oldPlan: ToLPlanData,
    val newPlan: ToLPlanData,
    val schedules: List<ToLScheduleData>?, val gemaPath: GemaPath, val landmark: String
) : Parcelable {

    /**
     * Reading back a null account, plan or GemaPath fails at !!, while a missing landmark string
     * becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ToLAccountDetailsData::class.java.classLoader)!!,
        parcel.readParcelable(ToLPlanData::class.java.classLoader)!!,
        parcel.readParcelable(ToLPlanData::class.java.classLoader)!!,
        parcel.createTypedArrayList(ToLScheduleData.CREATOR),
        parcel.readParcelable(GemaPath::class.java.classLoader)!!,
        parcel.readString() ?: ""
    )

    /**
     * Zero declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(toLAccountDetailsData, flags)
        parcel.writeParcelable(oldPlan, flags)
        parcel.writeParcelable(newPlan, flags)
        parcel.writeTypedList(schedules)
        parcel.writeParcelable(gemaPath, flags)
        parcel.writeString(landmark)
    }

    companion object CREATOR : Parcelable.Creator<RequestSummaryActivityData> {
        override fun createFromParcel(parcel: Parcel): RequestSummaryActivityData {
            return RequestSummaryActivityData(parcel)
        }

        override fun newArray(size: Int): Array<RequestSummaryActivityData?> {
            return arrayOfNulls(size)
        }
    }
}
