/*
 * Contract between the browser activity and its view: Event reports reload clicks, and ViewMethod
 * drives loading, errors and the loader, returning coroutine Jobs.
 */
package ph.com.talribex.globeathome.migration.appbrowser;

import kotlinx.coroutines.Job;

public interface HasAppBrowser {
    interface Event {
        void onreloadClick();
    }

    interface ViewMethod {
        Job loadUrl(String url, String title);

        Job showError(String title);

        Job hideLoader();

        void destroyLoader();

        boolean isSuccessfullyLoaded();
    }
}
