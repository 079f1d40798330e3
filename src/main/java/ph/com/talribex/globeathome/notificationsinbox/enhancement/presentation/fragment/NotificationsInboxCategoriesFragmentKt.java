/*
 * Joins the prefix, the literal "_toContentDesc" and the text into one string, so prefix "a" with
 * text "B" gives "a_toContentDescB"; neither argument may be null.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsInboxCategoriesFragmentKt {
  public static final String toContentDesc(String text, String prefix) {
    Intrinsics.checkNotNullParameter(text, "$this$toContentDesc");
    Intrinsics.checkNotNullParameter(prefix, "prefix");
    return prefix + "_toContentDesc" + text;
  }
}
