package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The SDK's server addresses. The feedback service's own host is not reachable from here, so every
 * address is built on the app's replacement server, named by the system property
 * globeathome.api.base (e.g. "http://127.0.0.1:8080"); unset, there is no endpoint and each
 * address is empty.
 */
public class ApiEndpoints {

    public static final String BASE_PROPERTY = "globeathome.api.base";

    public static String getBase() {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return "";
        }
        base = base.trim();
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * Where feedback is submitted.
     */
    public static String getEndpoint() {
        String base = getBase();
        return base.isEmpty() ? "" : base + "/sdk/feedback";
    }

    public static String getConfigEndpoint() {
        String base = getBase();
        return base.isEmpty() ? "" : base + "/sdk/config";
    }

    public static String getFormEndpoint(String formId) {
        String base = getBase();
        if (base.isEmpty()) {
            return "";
        }
        try {
            return base + "/sdk/forms/" + URLEncoder.encode(formId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return base + "/sdk/forms/" + formId;
        }
    }
}
