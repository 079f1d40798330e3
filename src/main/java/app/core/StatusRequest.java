/*
 * HTTP request that reads the response body as UTF-8 text and hands it to the listener as a Result
 * with the status code, running that delivery on the shared executor.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class StatusRequest extends Request<String> {

  public StatusRequest(RequestMethod method, String url,
                       HashMap<String, String> headers,
                       JSONObject data, int connectionTimeOutMs,
                       RequestCallbacks.ResponseListener listener) {
    super(method, url, headers, data, connectionTimeOutMs, listener);
  }

  @Override
  public String parseResponse(InputStream stream) {
    try {
      // Reads the whole stream before decoding; a read or decode failure reports error -44 and
      // returns null.
      final ByteArrayOutputStream output = StreamUtils.readFully(stream);
      return output.toString("UTF-8");
    } catch (Exception ex) {
      onError(-44);
      return null;
    }
  }

  @Override
  public void onSuccess(final String response) {
    ThreadManager tm = ThreadManager.getInstance();
    tm.getExecutor().execute(new SafeRunnable() {
      @Override
      public void runSafely() {
        Logger.info("Status: " + getStatusCode());
        if (getListener() != null) {
          try {
            // Uses the text constructor, so the Result carries a message and no bytes; a listener
            // exception is logged and does not escape the runnable.
            getListener().onResponse(new Result(getStatusCode(), response));
          } catch (Exception ex) {
            Logger.error(ex.getMessage());
          }
        }
      }
    });
  }

}
