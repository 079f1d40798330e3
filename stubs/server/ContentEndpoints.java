package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * Premium content of AccountApi: the customer's freebies and add-ons, the add-ons on sale,
 * buying one (it joins the customer's add-ons), unsubscribing, and the partner activation link.
 */
final class ContentEndpoints {

    private ContentEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v3/content-management/subscriptions", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            List<Object> addOns = new ArrayList<>();
            List<Object> freebies = new ArrayList<>();
            for (Map<String, Object> content : Json.maps(account, "contents")) {
                (Json.bool(content, "isAddon") ? addOns : freebies).add(withDaysLeft(content));
            }
            return state.results(Json.obj("add_ons", addOns, "freebies", freebies, "eligible", State.isPostpaid(account),
                    "globe_at_home_logo", Json.str(state.settings(), "files_base_url") + "logo.png"));
        });

        routes.get("v3/cms/spiels/content-add-ons", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            List<Object> onSale = new ArrayList<>();
            for (Map<String, Object> addOn : Json.maps(state.data, "content_addons")) {
                if (Json.find(account, "contents", "partner_id", Json.str(addOn, "partner_id")) == null) {
                    onSale.add(addOn);
                }
            }
            return Json.obj("results", onSale);
        });

        routes.post("v3/content-management/purchase", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String partner = call.required("partner_id");
            Map<String, Object> addOn = Json.find(state.data, "content_addons", "partner_id", partner);
            if (addOn == null) {
                throw ApiError.notFound("Unknown partner: " + partner);
            }
            Map<String, Object> owned = Json.find(account, "contents", "partner_id", partner);
            if (owned != null && "active".equals(Json.str(owned, "status"))) {
                throw new ApiError(400, 400, "Already subscribed", "You are already subscribed to " + Json.str(addOn, "partner_name") + ".");
            }
            Json.list(account, "contents").remove(owned);
            Map<String, Object> content = new LinkedHashMap<>(addOn);
            content.put("status", "active");
            content.put("registration_date", state.nowText());
            content.put("expiration_date", State.isoDate(State.days(30)));
            Json.list(account, "contents").add(content);
            return state.results(Json.obj());
        });

        routes.post("v3/content-management/unsubscribe", CUSTOMER, call -> {
            Map<String, Object> content = owned(call);
            content.put("status", "resubscribe");
            return Json.obj("results", Json.obj());
        });

        routes.get("v3/content-management/activation-url", CUSTOMER, call -> {
            Map<String, Object> content = owned(call);
            return state.results(Json.obj("status", "SUCCESS", "message", "Activate your " + Json.str(content, "partner_name") + " account.",
                    "activation_url", Json.str(content, "learn_more_url") + "?activate=" + State.id(call.customer())));
        });
    }

    /** The content as answered: its spiels' remaining is the days from today to its expiration_date. */
    private static Map<String, Object> withDaysLeft(Map<String, Object> content) {
        Map<String, Object> spiels = new LinkedHashMap<>(Json.child(content, "spiels"));
        spiels.put("remaining", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC),
                Instant.parse(Json.str(content, "expiration_date")).atZone(ZoneOffset.UTC).toLocalDate())));
        Map<String, Object> answered = new LinkedHashMap<>(content);
        answered.put("spiels", spiels);
        return answered;
    }

    private static Map<String, Object> owned(Call call) {
        String partner = call.required("partner_id");
        Map<String, Object> content = Json.find(call.customer(), "contents", "partner_id", partner);
        if (content == null || "resubscribe".equals(Json.str(content, "status"))) {
            throw ApiError.notFound("You have no subscription with partner " + partner + ".");
        }
        return content;
    }
}
