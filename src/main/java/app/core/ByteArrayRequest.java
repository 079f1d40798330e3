/*
 * Runs a request whose response body is read fully into a byte array. It then hands the status
 * code and the bytes to the listener as a Result on the shared executor.
 */
package app.core;

import java.io.InputStream;
import java.util.HashMap;

public class ByteArrayRequest extends Request<byte[]> {


    public ByteArrayRequest(Request.RequestMethod method,
                     String url,
                     HashMap<String, String> headers,
                     int socketTimeout,
                     Callback.ResponseListener listener) {
        super(method, url, headers, null, socketTimeout, listener);
    }

    @Override
    public void deliverResponse(final byte[] data) {
        // The listener runs on the shared executor instead of the calling thread. An exception
        // from the listener is caught and logged inside the task.
        ThreadManager.getInstance().getExecutor().execute(new SafeRunnable() {
            @Override
            public void runSafely() {
                Logger.d("Status: " + getStatusCode());
                if (getListener() != null) {
                    try {
                        getListener().onResult(new Result(getStatusCode(), data));
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public byte[] parseStream(InputStream stream) {
        try {
            // Copies the whole stream into memory, so the response size is bounded only by
            // available memory.
            return StreamUtils.readToOutputStream(stream).toByteArray();
        } catch (Exception e) {
            // Error code for a stream that could not be read
            setErrorCode(-44);
            // Returns null to signal the failed read, and the error code records it.
            return null;
        }
    }
}
