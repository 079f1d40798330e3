/*
 * Outcomes for a compool member's details: loading them along with their Meta, updating the data
 * limit and removing the member, each paired with an error case.
 */
package ph.com.talribex.globeathome.compool

import ph.com.talribex.globeathome.compool.model.CompoolMemberDetailsData
import ph.com.talribex.globeathome.http.model.Meta

sealed class CompoolMemberDetailsAction {
    data class SuccessGetMemberDetails(var meta: Meta, var compoolMemberDetailsData: CompoolMemberDetailsData) : CompoolMemberDetailsAction()
    object ErrorGetMemberDetails : CompoolMemberDetailsAction()
    data class UpdateDataLimit(var value: String) : CompoolMemberDetailsAction()
    /**
     * The throwable is nullable here and in ErrorRemovingMember, so observers must handle errors
     * that have no cause.
     */
    data class ErrorDataLimitUpdate(var throwable: Throwable?) : CompoolMemberDetailsAction()
    object MemberRemoveSuccess : CompoolMemberDetailsAction()
    data class ErrorRemovingMember(var throwable: Throwable?) : CompoolMemberDetailsAction()
}
