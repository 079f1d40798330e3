/*
 * Outcomes of adding a compool member: success, the confirm button's enabled state, two
 * rejected-number cases that carry the number, or an unknown error.
 */
package ph.com.talribex.globeathome.compool

sealed class CompoolMemberAction {
    object SuccessAddMember : CompoolMemberAction()
    data class ConfirmButtonState(var isEnabled : Boolean = false) : CompoolMemberAction()
    data class AlreadyPartOfExistingGroup(var number: String) : CompoolMemberAction()
    data class NotDefinedOnSource(var number: String) : CompoolMemberAction()
    data class UnknownError(var throwable: Throwable) : CompoolMemberAction()
}
