/*
 * ACTION_VIEW intent for a URL, marked browsable and flagged NEW_TASK so it can be started from a
 * non-activity context; the raw string is kept for getURL.
 */
package ph.com.talribex.globeathome.utils;

import android.content.Intent;
import android.net.Uri;

public class BrowserIntent extends Intent {

    private final String url;

    public BrowserIntent(String url) {
        super(Intent.ACTION_VIEW, Uri.parse(url));
        this.url = url;
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        addCategory(Intent.CATEGORY_BROWSABLE);
    }

    public String getURL() {
        return this.url;
    }
}
