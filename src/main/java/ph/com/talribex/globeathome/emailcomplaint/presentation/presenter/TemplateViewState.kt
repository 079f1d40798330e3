/*
 * Presenter states for the template screen: either a list of complaint sub-details to show, or a
 * new value for one dropdown.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.presenter

import ph.com.talribex.globeathome.emailcomplaint.domain.model.EmailComplaintSubDetails

sealed class TemplateViewState {
    data class ShowTemplate(val templateList: List<EmailComplaintSubDetails>) : TemplateViewState()
    data class UpdateDropDownSelector(val title: String, val newValue: String) : TemplateViewState()
}
