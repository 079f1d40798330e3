/*
 * A sealed set of help hub view items: a header with an optional description and a footer, each
 * optionally styled by an integer-valued CustomStyle.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.model

sealed class CustomView {
  data class Header(val title: String, val desc: String?, val customStyle: CustomStyle? = null) : CustomView()
  data class Footer(val desc: String, val customStyle: CustomStyle? = null) : CustomView()

  data class CustomStyle(
    val bgColor: Int,
    val textColor: Int,
    val textAlign: Int,
    val textSize: Int
  )
}
