/*
 * Builds a Google Docs viewer URL by prefixing a target URL, and extracts a file name from a URL's
 * path.
 */
package ph.com.talribex.globeathome.utils;

import java.net.URL;

public final class UrlUtil {
    private static final String PREFIX_GOOGLEDRIVE_URL = "https://docs.google.com/gview?embedded=true&url=";

    private UrlUtil() {
    }

    public static String embedGoogleDrivePDFViewer(String originalUrl) {
        return PREFIX_GOOGLEDRIVE_URL + originalUrl;
    }

    /**
     * Gets the name of the file from the given url
     */
    public static String getFileNameFromUrl(URL url) {
        String fileName = url.getPath();
        // With no '/' lastIndexOf gives -1, so index 0 keeps the whole path; a path ending in '/'
        // yields an empty name.
        int index = fileName.lastIndexOf('/')+1;
        fileName = fileName.substring(index);
        return fileName;
    }
}
