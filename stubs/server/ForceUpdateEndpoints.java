package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;
import static server.Routes.Access.EXTERNAL;
import static server.Routes.Access.OPEN;

/**
 * What the app reads to configure itself: the force-update file (ForceUpdateApi), maintenance
 * notices, web links, the analytics key, the survey form id, the product and the CMS assets; and
 * the usage analytics the app uploads (kept per account, each upload printed to the log).
 */
final class ForceUpdateEndpoints {

    private ForceUpdateEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("cms/s3/force_update_v2.json", OPEN, call -> Json.child(state.data, "force_update"));

        routes.get("v2/external/maintenance", EXTERNAL, call -> maintenance(state, Json.child(state.data, "maintenance").get("external")));

        routes.get("v3/cms/maintenance/app", CUSTOMER, call -> {
            call.customer();
            Map<String, Object> maintenance = Json.child(state.data, "maintenance");
            String feature = call.param("feat_code");
            if (feature != null && !feature.isEmpty()) {
                return maintenance(state, Json.find(maintenance, "features", "feat_code", feature));
            }
            return maintenance(state, maintenance.get("app"));
        });

        routes.get("v3/cms/spiels/web-links", CUSTOMER, call -> {
            call.customer();
            return Json.obj("results", Json.child(state.data, "web_links"));
        });

        routes.get("v2/analytics/generate-key", CUSTOMER, call -> {
            call.customer();
            return Json.obj("results", Json.child(state.data, "secret_key"));
        });

        routes.get("v2/analytics/server-time", EXTERNAL, call -> state.results(Json.obj()));

        routes.post("v2/analytics/events", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Json.list(account, "analytics_sessions").add(call.body());
            List<String> actions = new ArrayList<>();
            for (Map<String, Object> event : Json.maps(call.body(), "data")) {
                actions.add(Json.str(event, "action_type"));
            }
            ReplacementServer.log("analytics session " + call.field("session_id") + " of " + State.id(account)
                    + ": " + actions);
            return state.results(Json.obj());
        });

        routes.post("v2/analytics/guest-events", EXTERNAL, call -> {
            Json.list(state.data, "guest_analytics_sessions").add(call.body());
            ReplacementServer.log("guest analytics session " + call.field("session_id") + ": "
                    + Json.list(call.body(), "data").size() + " events");
            return state.results(Json.obj());
        });

        routes.get("v2/medallia/survey-forms", CUSTOMER, call -> {
            call.customer();
            return Json.obj("results", Json.obj("survey", Json.child(state.data, "medallia")));
        });

        routes.get("v2/products", EXTERNAL, call -> Json.obj("results", Json.child(state.data, "products")));

        routes.get("v3/cms/assets/assets-list", CUSTOMER, call -> {
            String target = Json.str(call.customer(), "type");
            List<Object> assets = new ArrayList<>();
            for (Map<String, Object> asset : Json.maps(state.data, "assets")) {
                if ("ALL".equals(Json.str(asset, "target")) || target.equals(Json.str(asset, "target"))) {
                    assets.add(asset);
                }
            }
            return state.results(assets);
        });
    }

    /**
     * A maintenance notice, or, when there is none, a notice carrying only a message: the app
     * takes a notice without a message as "under maintenance".
     */
    private static Map<String, Object> maintenance(State state, Object notice) {
        Map<String, Object> results = Json.map(notice);
        if (results == null) {
            results = Json.obj("id", 0, "type", "NONE", "message", "No ongoing maintenance.");
        } else {
            results = new java.util.LinkedHashMap<>(results);
            results.remove("feat_code");
        }
        return state.results(results);
    }
}
