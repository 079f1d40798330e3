/*
 * Wraps a list of complaint templates in a single holder object.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.model

data class EmailComplaintList(
    val list: List<EmailComplaintTemplateModel>,
    )
