package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;
import static server.Routes.Access.OPEN;

/**
 * Places and transfer of location: the address look-ups and building lists of ToLApi (a place's
 * "radius" is its PSGC code, as the app reads it), the plans a building or a pinned house can get
 * (a house is serviceable when its pin lies inside the boundary of a serviceable city), the
 * transfer request itself, and the Gema boundary polygons (GemaLocationApi).
 */
final class LocationEndpoints {

    private LocationEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;
        Map<String, Object> places = Json.child(state.data, "locations");

        routes.get("v4/geo-location/address", CUSTOMER, call -> {
            call.customer();
            List<Object> results = new ArrayList<>();
            int skip = number(call.param("skip"), 0);
            int limit = number(call.param("limit"), Integer.MAX_VALUE);
            List<Map<String, Object>> found = lookUp(places, call);
            for (int i = skip; i < found.size() && results.size() < limit; i++) {
                Map<String, Object> place = found.get(i);
                results.add(Json.obj("type", Json.str(place, "type"), "name", Json.str(place, "name"), "radius", Json.str(place, "psgc_code")));
            }
            return state.results(results);
        });

        routes.get("v5/geo-location/address", CUSTOMER, call -> {
            call.customer();
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> place : lookUp(places, call)) {
                Map<String, Object> item = Json.obj("psgc_code", Json.str(place, "psgc_code"), "name", Json.str(place, "name"), "type", Json.str(place, "type"));
                Map<String, Object> city = Json.find(places, "cities", "name", Json.str(place, "city"));
                Map<String, Object> province = Json.find(places, "provinces", "name", Json.str(place, "province"));
                if (city != null) {
                    item.put("municipality", Json.obj("psgc_code", Json.str(city, "psgc_code"), "name", Json.str(city, "name"), "type", "city"));
                }
                if (province != null) {
                    item.put("province", Json.obj("psgc_code", Json.str(province, "psgc_code"), "name", Json.str(province, "name"), "type", "province"));
                }
                results.add(item);
            }
            return state.results(results);
        });

        routes.get("v2/transfer-location/get-building-list", CUSTOMER, call -> {
            call.customer();
            String code = call.required("radius");
            boolean byProvince = "province".equalsIgnoreCase(call.param("boundaryType"));
            Map<String, Object> area = null;
            for (Map<String, Object> place : Json.maps(places, byProvince ? "provinces" : "cities")) {
                if (sameCode(code, Json.str(place, "psgc_code"))) {
                    area = place;
                    break;
                }
            }
            int page = Math.max(1, number(call.param("pageNumber"), 1));
            int size = Math.max(1, number(call.param("pageSize"), 20));
            List<Map<String, Object>> inArea = new ArrayList<>();
            for (Map<String, Object> building : Json.maps(places, "buildings")) {
                if (area != null && Json.str(area, "name").equals(Json.str(building, byProvince ? "province" : "city"))) {
                    inArea.add(building);
                }
            }
            List<Object> results = new ArrayList<>();
            for (int i = (page - 1) * size; i < inArea.size() && i < page * size; i++) {
                results.add(Json.obj("building", Json.str(inArea.get(i), "name"), "floors", Json.str(inArea.get(i), "floors")));
            }
            return Json.obj("results", results);
        });

        routes.post("v2/transfer-location/get-plans-building", CUSTOMER, call -> {
            Map<String, Object> building = Json.find(places, "buildings", "name", call.required("building_name"));
            if (building == null) {
                throw ApiError.notFound("Unknown building: " + call.field("building_name"));
            }
            return plans(state, call.tokenCustomer(), Json.bool(building, "is_serviceable"));
        });

        routes.post("v2/transfer-location/get-plans-house", CUSTOMER, call -> {
            double lat = Json.num(call.body(), "lat");
            double lng = Json.num(call.body(), "long");
            boolean serviceable = false;
            for (Map<String, Object> boundary : Json.maps(places, "boundaries")) {
                if ("CITY".equals(Json.str(boundary, "type")) && Json.list(places, "serviceable_cities").contains(Json.str(boundary, "name"))) {
                    serviceable |= inside(Json.maps(boundary, "path"), lat, lng);
                }
            }
            return plans(state, call.tokenCustomer(), serviceable);
        });

        // GetTransactionRequestUseCase reads status "available" as nothing pending.
        routes.get("v4/transfer-location/schedule", CUSTOMER, call -> {
            Object request = call.customer().get("transfer_request");
            return Json.obj("results", request != null ? request : Json.obj("status", "available"));
        });

        // The app (ScheduleToLUseCase) reads a pendingRequest in this answer as "one is already pending".
        routes.post("v4/transfer-location/schedule", CUSTOMER, call -> {
            Map<String, Object> existing = Json.map(call.customer().get("transfer_request"));
            if (existing != null && "PENDING".equals(Json.str(existing, "status"))) {
                return Json.obj("results", Json.obj("status", "PENDING", "message", "You already have a pending transfer request.", "pendingRequest", existing));
            }
            Map<String, Object> request = transfer(state, call, Json.child(call.body(), "old_plan"), Json.child(call.body(), "new_plan"));
            // As the app sends them in the mail request (and reads them back, ToLRequestPendingDialog
            // under both keys): plans as JSON text.
            request.put("oldPlan", Json.GSON.toJson(call.body().get("old_plan")));
            request.put("newPlan", Json.GSON.toJson(call.body().get("new_plan")));
            request.put("old_plan", request.get("oldPlan"));
            request.put("new_plan", request.get("newPlan"));
            return Json.obj("results", Json.obj("status", "SUCCESS", "message", "Your transfer request has been sent."));
        });

        routes.post("v2/transfer-location/mail-request-schedule", CUSTOMER, call -> {
            Map<String, Object> request = transfer(state, call, Json.obj("plan_name", call.field("current_plan")), Json.obj("plan_name", call.field("upgrade_plan")));
            request.put("oldPlan", call.field("current_plan"));
            request.put("newPlan", call.field("upgrade_plan"));
            request.put("old_plan", call.field("current_plan"));
            request.put("new_plan", call.field("upgrade_plan"));
            return Json.obj("results", Json.obj("message", "Your request has been sent.", "pendingRequest", request));
        });

        routes.get("v1/guetta/boundaries", OPEN, call -> {
            String parent = call.param("parentId");
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> boundary : Json.maps(places, "boundaries")) {
                String parentId = Json.str(boundary, "parent_id");
                if (parent == null ? parentId == null : parent.equals(parentId)) {
                    results.add(Json.obj("id", (long) Json.num(boundary, "id"), "type", Json.str(boundary, "type"),
                            "name", Json.str(boundary, "name"), "path", boundary.get("path")));
                }
            }
            return results;
        });
    }

    /** Places of the asked type under the named parent, whose name has the asked text in it. */
    private static List<Map<String, Object>> lookUp(Map<String, Object> places, Call call) {
        String type = call.required("type").toLowerCase();
        String list = "barangay".equals(type) ? "barangays" : "city".equals(type) ? "cities" : "provinces";
        String value = call.param("value") == null ? "" : call.param("value").toUpperCase();
        String province = call.param("province_name");
        String city = call.param("city_name");
        boolean listView = "list".equalsIgnoreCase(call.param("view_type"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : Json.maps(places, list)) {
            boolean inProvince = province == null || province.equalsIgnoreCase(Json.str(place, "province"));
            boolean inCity = city == null || city.equalsIgnoreCase(Json.str(place, "city"));
            boolean matches = listView && !"provinces".equals(list)
                    ? value.isEmpty() || sameCode(value, parentCode(places, place)) || value.equalsIgnoreCase(Json.str(place, "cities".equals(list) ? "province" : "city"))
                    : value.isEmpty() || Json.str(place, "name").contains(value);
            if (inProvince && inCity && matches) {
                found.add(place);
            }
        }
        return found;
    }

    private static String parentCode(Map<String, Object> places, Map<String, Object> place) {
        Map<String, Object> parent = place.containsKey("city") ? Json.find(places, "cities", "name", Json.str(place, "city"))
                : Json.find(places, "provinces", "name", Json.str(place, "province"));
        return parent == null ? null : Json.str(parent, "psgc_code");
    }

    /** Whether a code the app sent (a number, which drops the seed code's leading 0) is this place's code. */
    private static boolean sameCode(String sent, String code) {
        try {
            return code != null && Long.parseLong(sent) == Long.parseLong(code);
        } catch (NumberFormatException e) {
            return sent.equals(code);
        }
    }

    /** The plans answer for a place: the customer's plan and the others, if the place is served. */
    private static Map<String, Object> plans(State state, Map<String, Object> account, boolean serviceable) {
        if (!serviceable) {
            // The app's map and form presenters open their no-plans page for this message only.
            throw new ApiError(400, 400, "Not serviceable", "Cannot read property 'price' of null")
                    .with("custom_code", "NOT_SERVICEABLE");
        }
        Map<String, Object> current = Json.child(account, "plan");
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> plan : Json.maps(state.data, "plans")) {
            others.add(Json.obj("title", Json.str(plan, "plan_title"), "name", Json.str(plan, "plan_name"), "plan_title", Json.str(plan, "plan_title"),
                    "plan_name", Json.str(plan, "plan_name"), "plan_image", Json.str(plan, "plan_image"), "speed", Json.str(plan, "speed"),
                    "uom", Json.str(plan, "uom"), "mrf", Json.str(plan, "mrf"), "data_allocation", Json.str(plan, "data_allocation"),
                    "speed_description", Json.str(plan, "speed_description"), "price", (int) Json.num(plan, "price"),
                    "price_description", Json.str(plan, "price_description"), "is_bolt", Json.bool(plan, "is_bolt"),
                    "mpid", Json.str(plan, "mpid"), "lpid", Json.str(plan, "lpid"), "sid", "", "guetta_id", Json.str(plan, "guetta_id"),
                    "service_type", Json.str(plan, "service_type"), "base_url", Json.str(plan, "base_url"), "addon", plan.get("addon"),
                    "tech", Json.str(plan, "plan_tech")));
        }
        Map<String, Object> mine = Json.obj("title", Json.str(current, "prod_short_desc"), "name", Json.str(current, "prod_short_desc"),
                "plan_name", Json.str(current, "prod_short_desc"), "price", (int) Json.num(current, "price"), "mpid", Json.str(current, "mpid"),
                "speed", Json.str(current, "bandwidth"), "uom", Json.str(current, "oum"), "tech", Json.str(current, "curr_plan_tech"), "addon", new ArrayList<>(),
                "speed_description", Json.str(current, "bandwidth") + " " + Json.str(current, "oum"), "data_allocation", Json.str(current, "plan_type"));
        return state.results(Json.obj("message", "Good news! We can serve this location.", "is_current_plan_available", true,
                "current_plan", mine, "other_available_plans", others, "credit_limit", Json.str(current, "remaining_credit_limit"),
                "is_schedule", true, "netconn", "", "sid", Json.str(Json.child(account, "details"), "service_id")));
    }

    private static Map<String, Object> transfer(State state, Call call, Map<String, Object> oldPlan, Map<String, Object> newPlan) {
        Map<String, Object> account = call.customer();
        Map<String, Object> existing = Json.map(account.get("transfer_request"));
        if (existing != null && "PENDING".equals(Json.str(existing, "status"))) {
            throw new ApiError(400, 508, "Pending request", "You already have a pending transfer request.");
        }
        Map<String, Object> details = Json.child(account, "details");
        Object schedules = call.body().get("schedules");
        Map<String, Object> request = Json.obj("old_plan", Json.str(oldPlan, "plan_name"), "new_plan", Json.str(newPlan, "plan_name"),
                "oldPlan", Json.str(oldPlan, "plan_name"), "newPlan", Json.str(newPlan, "plan_name"),
                "schedules", schedules instanceof String ? schedules : Json.GSON.toJson(schedules),
                "address", call.field("address"), "status", "PENDING", "sid", Json.str(details, "service_id"),
                "mobileNumber", Json.str(details, "mobile_number"), "accountNumber", State.id(account),
                "createdAt", state.nowText(), "updatedAt", state.nowText());
        account.put("transfer_request", request);
        ReplacementServer.log("transfer request for " + State.id(account) + " to " + call.field("address"));
        return request;
    }

    /** Ray casting: whether a point lies inside a polygon of {lat, lng} corners. */
    private static boolean inside(List<Map<String, Object>> path, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = path.size() - 1; i < path.size(); j = i++) {
            double yi = Json.num(path.get(i), "lat");
            double xi = Json.num(path.get(i), "lng");
            double yj = Json.num(path.get(j), "lat");
            double xj = Json.num(path.get(j), "lng");
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
