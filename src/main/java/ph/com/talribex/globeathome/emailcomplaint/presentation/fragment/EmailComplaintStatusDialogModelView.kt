/*
 * Holds the text, icon and button labels for a complaint status dialog.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.fragment

data class EmailComplaintStatusDialogModelView(
  val title: String,
  val description: String,
  val icon: String,
  val btnPositiveLable: String,
  val btnNegativeLabel: String
)
