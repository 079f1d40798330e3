package app.core;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class FeedbackApi {

    public static final int TIMEOUT_MS = 15000;

    /**
     * POSTs body to url (with params, if any, as its query) on the shared executor; the answer
     * reaches listener through onResponse.
     */
    public static void submit(String url, HashMap<String, String> params, HashMap<String, String> headers, JSONObject body,
                              Callback.ResponseListener listener) {
        StringBuilder address = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            char separator = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                try {
                    address.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Logger.e(e.getMessage());
                }
                separator = '&';
            }
        }
        new StatusRequest(Request.RequestMethod.POST, address.toString(), headers, body, TIMEOUT_MS, listener).send();
    }
}
