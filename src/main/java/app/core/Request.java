package app.core;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP exchange, run on the shared executor. Any answer the server gives, whatever its status,
 * is parsed and passed on through onSuccess with its status code; only a failed exchange (no
 * connection, a timeout, an unreadable body) reaches the listener as a NetworkError.
 * Subclasses parse with parseResponse or parseStream and pass results on with onSuccess or
 * deliverResponse.
 */
public abstract class Request<T> extends SafeRunnable {

    public enum RequestMethod {
        GET,
        POST
    }

    public RequestMethod method;
    public String url;
    public HashMap<String, String> headers;
    public JSONObject data;
    public int timeout;
    public Callback.ResponseListener listener;
    public int statusCode;
    public int errorCode;
    public boolean errorDelivered;

    public Request(RequestMethod method, String url, HashMap<String, String> headers, JSONObject data, int timeout,
                   Callback.ResponseListener listener) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.data = data;
        this.timeout = timeout;
        this.listener = listener;
    }

    public Callback.ResponseListener getListener() {
        return listener;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void send() {
        ThreadManager.getInstance().execute(this);
    }

    @Override
    public void runSafely() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (data != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream output = connection.getOutputStream();
                output.write(data.toString().getBytes(StandardCharsets.UTF_8));
                output.close();
            }
            statusCode = connection.getResponseCode();
            InputStream stream = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            T response = parseResponse(stream);
            if (errorCode == 0) {
                onSuccess(response);
            } else if (!errorDelivered) {
                onError(errorCode);
            }
        } catch (SocketTimeoutException e) {
            deliverError(new NetworkError(NetworkError.Type.TIMEOUT, -1, "Timed out: " + url));
        } catch (IOException e) {
            deliverError(new NetworkError(NetworkError.Type.NO_CONNECTION, -1, "No connection to " + url + ": " + e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public T parseResponse(InputStream stream) {
        return parseStream(stream);
    }

    public T parseStream(InputStream stream) {
        return null;
    }

    public void onSuccess(T response) {
        deliverResponse(response);
    }

    public void deliverResponse(T response) {
    }

    /**
     * A failure found after the exchange (e.g. -44, a body that could not be read).
     */
    public void onError(int code) {
        errorCode = code;
        errorDelivered = true;
        deliverError(new NetworkError(NetworkError.Type.UNREADABLE_RESPONSE, code, "Could not read the response of " + url));
    }

    public final void deliverError(NetworkError error) {
        Logger.e(error.describe());
        if (listener != null) {
            try {
                listener.onError(error);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }
}
