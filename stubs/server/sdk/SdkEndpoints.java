/*
 * Stand-in for the back end of the in-app survey SDK (app.core): its configuration, its forms
 * and its feedback intake, which live on the feedback service's own hosts. The SDK asks here
 * because its addresses are built on the system property "globeathome.api.base"
 * (app.core.ApiEndpoints).
 *
 *   GET  /sdk/config         the SDK configuration: targeting rules and the texts of its screens
 *   GET  /sdk/forms/{formId} one form with its questions; 404 for an unknown id
 *   POST /sdk/feedback       one filled-in form; kept in the state, answered with its number
 *
 * Every call needs an "Authorization: Bearer <token>" header with a token in it (401 without);
 * the token decides nothing else. Everything is kept in the given state map under "sdk"
 * ("forms" by id, "targetingRules", "feedback" as received); what is absent there is seeded with
 * one transaction survey and one rule that invites to it whenever the app names a vocTargeting.
 */
package server.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SdkEndpoints {

    static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping()
            .create();

    private SdkEndpoints() {
    }

    public static void register(HttpServer server, Map<String, Object> state) {
        seed(state);
        server.createContext("/sdk/", exchange -> {
            try {
                answer(exchange, state);
            } catch (Exception e) {
                send(exchange, 500, error(String.valueOf(e.getMessage())));
            } finally {
                exchange.close();
            }
        });
    }

    static void answer(HttpExchange exchange, Map<String, Object> state) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.substring(7).trim().isEmpty()) {
            send(exchange, 401, error("The API token is missing"));
            return;
        }
        Map<String, Object> sdk = sdk(state);
        synchronized (sdk) {
            if ("GET".equals(method) && path.equals("/sdk/config")) {
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("targetingRules", sdk.get("targetingRules"));
                config.put("localization", sdk.get("localization"));
                send(exchange, 200, config);
            } else if ("GET".equals(method) && path.startsWith("/sdk/forms/")) {
                String formId = URLDecoder.decode(path.substring("/sdk/forms/".length()), "UTF-8");
                Object form = map(sdk.get("forms")).get(formId);
                if (form == null) {
                    send(exchange, 404, error("Form " + formId + " was not found"));
                } else {
                    send(exchange, 200, form);
                }
            } else if ("POST".equals(method) && path.equals("/sdk/feedback")) {
                submit(exchange, sdk);
            } else {
                send(exchange, 404, error("No such endpoint: " + method + " " + path));
            }
        }
    }

    /**
     * A feedback for a form this server holds is kept; the same feedbackId sent again replaces
     * the earlier copy rather than adding one.
     */
    static void submit(HttpExchange exchange, Map<String, Object> sdk) throws IOException {
        Map<String, Object> feedback;
        try {
            feedback = GSON.fromJson(read(exchange.getRequestBody()), new TypeToken<Map<String, Object>>() { }.getType());
        } catch (Exception e) {
            feedback = null;
        }
        if (feedback == null || !(feedback.get("feedbackId") instanceof String)) {
            send(exchange, 400, error("The feedback has no feedbackId"));
            return;
        }
        Object formId = feedback.get("formId");
        if (formId == null || !map(sdk.get("forms")).containsKey(String.valueOf(formId))) {
            send(exchange, 400, error("The feedback names no known form"));
            return;
        }
        List<Object> received = list(sdk, "feedback");
        int number = -1;
        for (int i = 0; i < received.size(); i++) {
            if (feedback.get("feedbackId").equals(map(received.get(i)).get("feedbackId"))) {
                received.set(i, feedback);
                number = i + 1;
            }
        }
        if (number < 0) {
            received.add(feedback);
            number = received.size();
        }
        System.out.println("[sdk] feedback " + number + " for form " + formId + ": " + GSON.toJson(feedback.get("answers")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("feedbackId", feedback.get("feedbackId"));
        answer.put("number", number);
        answer.put("status", "received");
        send(exchange, 200, answer);
    }

    static Map<String, Object> sdk(Map<String, Object> state) {
        synchronized (state) {
            Object sdk = state.get("sdk");
            if (!(sdk instanceof Map)) {
                sdk = new LinkedHashMap<String, Object>();
                state.put("sdk", sdk);
            }
            return map(sdk);
        }
    }

    static void seed(Map<String, Object> state) {
        Map<String, Object> sdk = sdk(state);
        synchronized (sdk) {
            if (!(sdk.get("forms") instanceof Map)) {
                Map<String, Object> forms = new LinkedHashMap<>();
                forms.put("1001", obj(
                        "formId", "1001",
                        "engagementId", 1001L,
                        "formName", "Transaction Survey",
                        "formType", "form",
                        "title", "How did we do?",
                        "questions", Arrays.asList(
                                obj("id", "nps", "type", "nps", "text", "How likely are you to recommend us to a friend? (0-10)"),
                                obj("id", "comment", "type", "text", "text", "Tell us more"))));
                sdk.put("forms", forms);
            }
            if (!(sdk.get("targetingRules") instanceof List)) {
                List<Object> rules = new ArrayList<>();
                rules.add(obj(
                        "name", "Transaction Survey",
                        "formId", "1001",
                        "engagementId", 1001L,
                        "inviteData", obj("title", "How did we do?", "message", "Tap to answer a short survey"),
                        "triggerData", obj("conditions", Arrays.asList(
                                obj("parameter", "vocTargeting", "operator", "hasValue", "value", "")))));
                sdk.put("targetingRules", rules);
            }
            if (!(sdk.get("localization") instanceof Map)) {
                sdk.put("localization", obj("en", obj("submit", "Submit", "close", "Close", "sending", "Sending...")));
            }
            list(sdk, "feedback");
        }
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> parent, String key) {
        Object value = parent.get(key);
        if (!(value instanceof List)) {
            value = new ArrayList<>();
            parent.put(key, value);
        }
        return (List<Object>) value;
    }

    static Map<String, Object> error(String message) {
        return obj("error", message);
    }

    static String read(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream output = exchange.getResponseBody();
        output.write(bytes);
        output.close();
    }
}
