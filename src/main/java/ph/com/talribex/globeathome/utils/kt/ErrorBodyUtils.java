/*
 * Reads an OkHttp error body into one string, so a failed call's payload can be shown or logged.
 * The constructor is private, so INSTANCE is the only instance.
 */
package ph.com.talribex.globeathome.utils.kt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class ErrorBodyUtils {

    public static final ErrorBodyUtils INSTANCE = new ErrorBodyUtils();

    private ErrorBodyUtils() {
    }

    public final String parseErrorBody(ResponseBody errorbody) {
        Intrinsics.checkParameterIsNotNull(errorbody, "responseBody");
        String result = "";

        // Try-with-resources closes the reader, and with it the body stream, even when reading
        // throws.
        try (BufferedReader rd = new BufferedReader(new InputStreamReader(errorbody.byteStream()))) {
            String line = null;
            // Lines are joined without separators
            for (Iterator<String> lines = TextStreamsKt.lineSequence(rd).iterator(); lines.hasNext(); result = result + line + "") {
                line = lines.next();
            }
        } catch (Exception e) {
            // Text read before the failure is kept, and the exception message is appended after
            // it.
            result = result + e.getMessage();
        }

        return result;
    }
}
