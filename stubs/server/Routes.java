package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's routing table: each endpoint is registered under its method and the
 * path of its Retrofit annotation ("v6/login/{customer_identifier}"), with the kind of access
 * token it needs. A request's path is matched with the "/api2" prefix and leading slashes taken
 * off. Answers are Java maps and lists written out with Gson; an ApiError becomes the app's
 * BaseResponse error body with its HTTP status. Requests are answered one at a time, so the
 * endpoints change the state without further locking.
 */
final class Routes implements HttpHandler {

    /** Who may call an endpoint. */
    enum Access {
        /** No token: sign-in, registration, the force-update file. */
        OPEN,
        /** The app-wide token from v2/external/access-token, or a customer's token. */
        EXTERNAL,
        /** A customer's token from v2/accesstoken. */
        CUSTOMER
    }

    interface Handler {
        Object answer(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Access access;
        final Handler handler;

        Route(String method, String path, Access access, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.access = access;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || parts.length != path.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    final State state;
    private final List<Route> routes = new ArrayList<>();

    Routes(State state) {
        this.state = state;
    }

    void get(String path, Access access, Handler handler) {
        routes.add(new Route("GET", path, access, handler));
    }

    void post(String path, Access access, Handler handler) {
        routes.add(new Route("POST", path, access, handler));
    }

    void put(String path, Access access, Handler handler) {
        routes.add(new Route("PUT", path, access, handler));
    }

    void delete(String path, Access access, Handler handler) {
        routes.add(new Route("DELETE", path, access, handler));
    }

    static String normalise(String rawPath) {
        String path = rawPath;
        if (path.startsWith("/api2/")) {
            path = path.substring("/api2".length());
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status;
        Object answer;
        String path = normalise(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        try {
            Call call = null;
            Route found = null;
            String[] parts = path.split("/");
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> params = route.match(method, parts);
                if (params != null) {
                    found = route;
                    call = new Call(exchange, path, params, state);
                    break;
                }
                pathKnown |= route.match(route.method, parts) != null;
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, 405, "Method not allowed", method + " is not supported on " + path)
                        : new ApiError(404, 404, "Not found", "No such endpoint: " + path);
            }
            call.token = state.checkAccess(found.access, call.header("Authorization"));
            synchronized (state) {
                answer = found.handler.answer(call);
            }
            status = call.status;
        } catch (ApiError error) {
            status = error.status;
            answer = error.body(state);
        } catch (Exception e) {
            e.printStackTrace(System.out);
            status = 500;
            answer = new ApiError(500, 500, "Something went wrong", String.valueOf(e)).body(state);
        }
        ReplacementServer.log(method + " /" + path + " -> " + status);
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (answer instanceof Call.Raw) {
            bytes = ((Call.Raw) answer).bytes;
            type = ((Call.Raw) answer).contentType;
        } else {
            bytes = Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
