/*
 * Parses HTML into styled text, using compact mode on API 24 and later and the legacy
 * single-argument call before that.
 */
package ph.com.talribex.globeathome.utils;

import android.os.Build;
import android.text.Html;

public class HtmlCompat {
	public static CharSequence fromHtml(String text) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return Html.fromHtml(text);
		}
		return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
	}
}
