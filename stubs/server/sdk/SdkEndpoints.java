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
 * the token decides nothing else. The forms (by id), targeting rules and texts are the seed
 * file's "sdk" section; each feedback received is kept there under "feedback".
 */
package server.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import server.Json;

public final class SdkEndpoints {

    private SdkEndpoints() {
    }

    public static void register(HttpServer server, Map<String, Object> state) {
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
        Map<String, Object> sdk;
        synchronized (state) {
            sdk = Json.child(state, "sdk");
        }
        synchronized (sdk) {
            if ("GET".equals(method) && path.equals("/sdk/config")) {
                send(exchange, 200, Json.obj("targetingRules", sdk.get("targetingRules"), "localization", sdk.get("localization")));
            } else if ("GET".equals(method) && path.startsWith("/sdk/forms/")) {
                String formId = URLDecoder.decode(path.substring("/sdk/forms/".length()), "UTF-8");
                Object form = Json.child(sdk, "forms").get(formId);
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
            feedback = Json.map(Json.GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Object.class));
        } catch (Exception e) {
            feedback = null;
        }
        if (feedback == null || !(feedback.get("feedbackId") instanceof String)) {
            send(exchange, 400, error("The feedback has no feedbackId"));
            return;
        }
        String formId = Json.str(feedback, "formId");
        if (formId == null || !Json.child(sdk, "forms").containsKey(formId)) {
            send(exchange, 400, error("The feedback names no known form"));
            return;
        }
        List<Object> received = Json.list(sdk, "feedback");
        int number = -1;
        for (int i = 0; i < received.size(); i++) {
            if (feedback.get("feedbackId").equals(Json.str(Json.map(received.get(i)), "feedbackId"))) {
                received.set(i, feedback);
                number = i + 1;
            }
        }
        if (number < 0) {
            received.add(feedback);
            number = received.size();
        }
        System.out.println("[sdk] feedback " + number + " for form " + formId + ": " + Json.GSON.toJson(feedback.get("answers")));
        send(exchange, 200, Json.obj("feedbackId", feedback.get("feedbackId"), "number", number, "status", "received"));
    }

    static Map<String, Object> error(String message) {
        return Json.obj("error", message);
    }

    static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream output = exchange.getResponseBody();
        output.write(bytes);
        output.close();
    }
}
