/*
 * Base64 helpers: decode to a UTF-8 string, decode the part of a string after its first colon, and
 * encode bytes to an unwrapped string.
 */
package ph.com.talribex.globeathome.utils;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public final class Base64Utils {
    private static final String UTF8 = "UTF-8";

    private Base64Utils(){

    }

    /**
     * On UnsupportedEncodingException the failure is logged and an empty string returned.
     */
    public static String decryptString(String s) {
        String text = "";
        try {
            text = new String(Base64.decode(s, Base64.DEFAULT), UTF8);
        } catch (UnsupportedEncodingException e) {
            Log.e("BBAPP", e.toString());
        }
        return text;
    }

    public static String decryptUrl(String text) throws UnsupportedEncodingException {
        // With no colon, indexOf gives -1, so the whole text is decoded; unlike decryptString, the
        // exception propagates to the caller.
        String encrypted = text.substring(text.indexOf(":") + 1);
        return new String(Base64.decode(encrypted, Base64.DEFAULT), UTF8);
    }

    public static String encrypt(byte[] bytes) {
        String text = "";
        try {
            // NO_WRAP keeps the output on one line with no trailing newline.
            text = new String(Base64.encode(bytes, Base64.NO_WRAP), UTF8);
        } catch (UnsupportedEncodingException e) {
            Log.e("BBAPP", e.toString());
        }
        return text;
    }
}
