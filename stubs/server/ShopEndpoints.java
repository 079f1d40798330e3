package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * The postpaid device shop of AccountApi: the device list, a cart kept per customer (a cart
 * above the remaining credit limit answers code 555), checkout into orders that the purchases
 * call reads back, and device replacement requests.
 */
final class ShopEndpoints {

    /** The home set (DeviceDetailsActivity.REQUIRED_HOMESET_LPID) that some devices need. */
    private static final String HOME_SET = "LPB822";

    private ShopEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v3/shop/devices", CUSTOMER, call -> {
            call.customer();
            return Json.obj("results", Json.obj("devices", Json.list(state.data, "shop_devices")));
        });

        routes.get("v3/shop/cart", CUSTOMER, call -> Json.obj("results", Json.obj("cart", Json.list(call.customer(), "cart"))));

        routes.post("v3/shop/cart", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            List<Object> cart = new ArrayList<>();
            boolean needsHomeSet = false;
            boolean hasHomeSet = false;
            for (Map<String, Object> item : Json.maps(call.body(), "cart")) {
                // A cart item names its device twice, as the app builds it (DeviceDetailsActivity):
                // "lpid" is the device's "id" and "id" is the device's "_id".
                Map<String, Object> device = Json.find(state.data, "shop_devices", "id", Json.str(item, "lpid"));
                if (device == null) {
                    device = Json.find(state.data, "shop_devices", "_id", Json.str(item, "id"));
                }
                if (device == null) {
                    throw ApiError.notFound("Unknown device: " + Json.str(item, "lpid"));
                }
                int quantity = (int) Json.num(item, "quantity");
                if (quantity < Json.num(device, "min") || quantity > Json.num(device, "max")) {
                    throw ApiError.badRequest("You can order " + Json.str(device, "min") + " to " + Json.str(device, "max") + " of " + Json.str(device, "name") + ".");
                }
                cart.add(line(device, quantity));
                needsHomeSet |= Json.bool(device, "homesetRequired") && Json.find(account, "cart", "lpid", Json.str(device, "id")) == null;
                hasHomeSet |= HOME_SET.equals(Json.str(device, "id"));
            }
            // A device that needs the home set, newly added, brings one home set into a cart that
            // holds none (DeviceDetailsActivity then tells of it).
            Map<String, Object> homeSet = Json.find(state.data, "shop_devices", "id", HOME_SET);
            if (needsHomeSet && !hasHomeSet && homeSet != null) {
                cart.add(line(homeSet, 1));
            }
            double limit = Json.num(Json.child(account, "plan"), "remaining_credit_limit");
            if (total(cart) > limit) {
                return Json.obj("results", Json.obj("code", 555, "message", "<p>You have reached your credit limit.</p>Remove an item to continue.",
                        "display_message", "Your cart is above your remaining credit limit of PHP " + Json.text(limit) + "."));
            }
            account.put("cart", cart);
            return Json.obj("results", Json.obj("code", 200, "message", "Cart updated.", "display_message", "Cart updated."));
        });

        routes.post("v4/shop/checkout", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            List<Object> cart = Json.list(account, "cart");
            if (cart.isEmpty()) {
                throw ApiError.badRequest("Your cart is empty.");
            }
            Map<String, Object> plan = Json.child(account, "plan");
            double limit = Json.num(plan, "remaining_credit_limit");
            if (total(cart) > limit) {
                throw new ApiError(400, 555, "Credit limit", "Your cart is above your remaining credit limit.");
            }
            plan.put("remaining_credit_limit", limit - total(cart));
            String reference = "ORD-" + state.nextId();
            Json.list(account, "orders").add(Json.obj("reference", reference, "items", new ArrayList<>(cart), "date", state.nowText(),
                    "landmark", call.field("landmark")));
            cart.clear();
            return Json.obj("results", Json.obj("code", 200, "referenceNumber", reference, "message", "Order placed.",
                    "display_message", "Your order " + reference + " has been placed."));
        });

        routes.get("v3/shop/purchases", CUSTOMER, call -> {
            Map<String, Object> groups = new LinkedHashMap<>();
            for (Map<String, Object> order : Json.maps(call.customer(), "orders")) {
                for (Map<String, Object> item : Json.maps(order, "items")) {
                    Map<String, Object> device = Json.find(state.data, "shop_devices", "id", Json.str(item, "lpid"));
                    Map<String, Object> group = Json.map(groups.get(Json.str(item, "lpid")));
                    if (group == null) {
                        group = Json.obj("device_category", Json.str(item, "lpid"), "total_purchased", 0,
                                "assets", device == null ? null : device.get("assets"), "spiels", Json.obj("name", Json.str(item, "name")),
                                "purchased_list", new ArrayList<>());
                        groups.put(Json.str(item, "lpid"), group);
                    }
                    group.put("total_purchased", (int) Json.num(group, "total_purchased") + (int) Json.num(item, "quantity"));
                    Json.list(group, "purchased_list").add(Json.obj("device_id", Json.str(order, "reference"), "purchased_date", Json.str(order, "date"),
                            "spiels", Json.obj("months", device == null ? "" : Json.str(device, "payment_term"),
                                    "price_spiel", device == null ? "" : Json.str(Json.child(device, "spiels"), "price_spiel"))));
                }
            }
            return state.results(Json.obj("devices", new ArrayList<>(groups.values())));
        });

        routes.post("v4/shop/device-replacements", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String type = call.required("device_type");
            Map<String, Object> devices = Json.child(Json.child(account, "details"), "bolt_devices");
            // The request names the device's make (DeviceReplacementPresenter); the account's
            // devices are keyed by the help hub's identifiers.
            Map<String, Object> device = Json.child(devices,
                    String.valueOf(Json.obj("TPLINK", "WIFI_MESH", "ANDROIDTV", "ANDROID_TV").getOrDefault(type, type)));
            boolean already = Json.bool(device, "has_requested");
            if (!already) {
                device.put("has_requested", true);
                device.put("is_eligible", false);
                Json.list(account, "replacements").add(Json.obj("device_type", type, "category", call.field("category"), "date", state.nowText()));
            }
            return state.results(Json.obj("has_requested", true));
        });
    }

    private static Map<String, Object> line(Map<String, Object> device, int quantity) {
        return Json.obj("id", Json.str(device, "_id"), "lpid", Json.str(device, "id"), "name", Json.str(device, "name"),
                "price", Json.num(device, "price"), "quantity", quantity, "homesetRequired", Json.bool(device, "homesetRequired"));
    }

    private static double total(List<Object> cart) {
        double total = 0;
        for (Object item : cart) {
            total += Json.num(Json.map(item), "price") * Json.num(Json.map(item), "quantity");
        }
        return total;
    }
}
