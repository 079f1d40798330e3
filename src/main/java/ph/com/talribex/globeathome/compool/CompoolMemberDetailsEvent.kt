package ph.com.talribex.globeathome.compool

import ph.com.talribex.globeathome.http.model.compool.MemberRemoveRequest

/**
 * Click handlers and the matching start methods are separate entries; every
 * onPopulateMemberDetails parameter defaults to an empty string, so callers may pass only the
 * fields they have.
 */
interface CompoolMemberDetailsEvent {
    /**
     * Starts loading the details of the member with the given mobile number.
     */
    fun onStartGetMemberDetails(mobileNumber: String)

    /**
     * Fills the view with the given member details.
     */
    fun onPopulateMemberDetails(nickname: String? = "", number: String? = "", affiliateDate: String? = "",
                                asOfDate: String? = "", consumed: String? = "", limit: String? = "")

    /**
     * Invoked when the user clicks `Remove Member`.
     */
    fun onRemoveMemberClick(memberRemoveRequest: MemberRemoveRequest)

    /**
     * Starts removing the member described by the given request.
     */
    fun onStartRemoveMember(memberRemoveRequest: MemberRemoveRequest)

    /**
     * Invoked when the user clicks `Manage Data Limit`.
     */
    fun onManageDataLimitClick()
}
