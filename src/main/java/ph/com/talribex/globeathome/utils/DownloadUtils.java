/*
 * Enqueues a file download with Android's DownloadManager, saving it to the public Downloads
 * directory under the name UrlUtil derives from the URL and adding any given request headers. It
 * returns the id from enqueue, or 0 when the URL is malformed.
 */
package ph.com.talribex.globeathome.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class DownloadUtils {

    private DownloadUtils() {
    }

    public static long downloadFile(Context context, String url, String title, String description) {
        return downloadFile(context, url, title, description, null);
    }

    public static long downloadFile(Context context, String url, String title, String description,
                                    Map<String, String> headers) {
        long downloadReference = 0;

        try {
            // new URL throws MalformedURLException before any request is built or enqueued.
            String fileName = UrlUtil.getFileNameFromUrl(new URL(url));

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

            //Setting title of request
            request.setTitle(title);

            //Setting description of request
            request.setDescription(description);

            // A null or empty map adds no headers.
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    request.addRequestHeader(entry.getKey(), entry.getValue());
                }
            }

            request.allowScanningByMediaScanner();

            // The system notification shows while the download runs and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context
                    .DOWNLOAD_SERVICE);

            // The returned id identifies the download for later DownloadManager queries or
            // removal.
            downloadReference = downloadManager.enqueue(request);

        } catch (MalformedURLException e) {
            Log.e("BBAPP", e.toString());
        }

        return downloadReference;
    }
}
