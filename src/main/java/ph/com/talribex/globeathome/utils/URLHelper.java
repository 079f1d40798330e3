/*
 * Declares a static factory method that takes an Android Uri.
 */
package ph.com.talribex.globeathome.utils;

import android.net.Uri;

public class URLHelper {
    public static URLHelper initWithURI(Uri uri) {
        return null;
    }
}
