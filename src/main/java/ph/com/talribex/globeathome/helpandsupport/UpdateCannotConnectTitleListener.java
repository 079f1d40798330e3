/*
 * Lets TipsRemindersFragment, in its cannot-connect variant, ask its host to show a title given as
 * a string resource id.
 */
package ph.com.talribex.globeathome.helpandsupport;

public interface UpdateCannotConnectTitleListener {
  void updateTitle(int titleRes);
}
