package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the endpoints see it: query parameters, path parameters, the JSON body as a map,
 * headers, and the customer they name. An endpoint may set status for a non-200 answer.
 */
final class Call {

    /** A non-JSON answer (a file). */
    static final class Raw {
        final byte[] bytes;
        final String contentType;

        Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    final String path;
    final State state;
    int status = 200;
    /** The access token the request carried (null on open endpoints). */
    State.Token token;
    private final HttpExchange exchange;
    private final Map<String, String> pathParams;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, Object> body;

    Call(HttpExchange exchange, String path, Map<String, String> pathParams, State state) throws IOException {
        this.exchange = exchange;
        this.path = path;
        this.pathParams = pathParams;
        this.state = state;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        String type = header("Content-Type");
        Map<String, Object> parsed = null;
        if (text.startsWith("{") && (type == null || !type.startsWith("multipart"))) {
            try {
                parsed = Json.map(Json.GSON.fromJson(text, Object.class));
            } catch (RuntimeException e) {
                throw new ApiError(400, 400, "Bad request", "The request body is not valid JSON.");
            }
        }
        if (parsed == null && !text.isEmpty() && !text.startsWith("{") && (type == null || !type.startsWith("multipart"))) {
            // A form body (@FormUrlEncoded), whatever Content-Type the app's interceptor set.
            parsed = new LinkedHashMap<>();
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                parsed.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (parsed == null && type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            // The text parts of a multipart form (Ion's setMultipartParameter); file parts are skipped.
            parsed = new LinkedHashMap<>();
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
            for (String part : new String(bytes, StandardCharsets.UTF_8).split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (name.find() && !part.substring(0, split).contains("filename=")) {
                    parsed.put(name.group(1), part.substring(split + 4, Math.max(split + 4, part.length() - 2)));
                }
            }
        }
        this.body = parsed == null ? new LinkedHashMap<>() : parsed;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String query(String name) {
        return query.get(name);
    }

    String pathParam(String name) {
        return pathParams.get(name);
    }

    Map<String, Object> body() {
        return body;
    }

    /** A body field as text ("" when absent). */
    String field(String name) {
        Object value = body.get(name);
        return value == null ? "" : Json.text(value);
    }

    /** A query parameter, else a body field, else a path parameter (null when none has it). */
    String param(String name) {
        String value = query.get(name);
        if (value == null && body.get(name) != null) {
            value = Json.text(body.get(name));
        }
        return value != null ? value : pathParams.get(name);
    }

    /** The value of a parameter the endpoint needs: a 400 error when it is missing or empty. */
    String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, 400, "Bad request", name + " is required.");
        }
        return value;
    }

    /** The account named by customer_identifier: a 404 error (code 404) when there is none. */
    Map<String, Object> customer() {
        return customer("customer_identifier");
    }

    Map<String, Object> customer(String parameter) {
        return state.requireAccount(required(parameter));
    }

    /** The customer whose access token the request carried: for bodies that name no customer. */
    Map<String, Object> tokenCustomer() {
        if (token == null || token.customer == null) {
            throw ApiError.unauthorized("A customer access token is required.");
        }
        return state.requireAccount(token.customer);
    }
}
