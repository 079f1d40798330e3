/*
 * Lets TipsRemindersFragment, in its slow-internet variant, ask its host to show a title given as
 * a string resource id.
 */
package ph.com.talribex.globeathome.helpandsupport;

public interface UpdateSlowInternetTitleListener {
  void updateTitle(int titleRes);
}
