package ph.com.talribex.globeathome.serviceability.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * A transfer of location request. The schedules and both plans travel as JSON strings, as the
 * callers serialise them. Without a separate customer identifier the account number is sent as it.
 */
data class ToLMailScheduleRequest(
    @SerializedName("customer_identifier")
    val customerIdentifier: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("account_number")
    val accountNumber: String,
    @SerializedName("email_address")
    val emailAddress: String,
    @SerializedName("mobile_number")
    val mobileNumber: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("schedules")
    val schedules: String,
    @SerializedName("current_plan")
    val currentPlan: String,
    @SerializedName("upgrade_plan")
    val upgradePlan: String,
    @SerializedName("sid")
    val serviceID: String,
    @SerializedName("mpid")
    val mpid: String,
    @SerializedName("lpid")
    val lpid: String,
    @SerializedName("guetta_id")
    val guettaid: String
) {

    constructor(
        name: String,
        accountNumber: String,
        emailAddress: String,
        mobileNumber: String,
        address: String,
        schedules: String,
        currentPlan: String,
        upgradePlan: String,
        serviceID: String,
        mpid: String,
        lpid: String,
        guettaid: String
    ) : this(accountNumber, name, accountNumber, emailAddress, mobileNumber, address, schedules,
        currentPlan, upgradePlan, serviceID, mpid, lpid, guettaid)
}
