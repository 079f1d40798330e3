package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * Promos and buying them: the prepaid promo list (PrepaidPromosApi), dated CMS promotions
 * (CmsablePromoDateApi), the postpaid boost list, provisioning a promo (v5/account/provision,
 * from PrepaidWifiApi, VerifyApi, KycRepository and AccountApi) and the personal offers of
 * MyOffersApi. Paid with load, a promo is taken off the balance and added to the usage at once;
 * paid through GCash it is queued (202) until the payment is done.
 */
final class PromoEndpoints {

    private PromoEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v2/cms/spiels/promos", CUSTOMER, call -> {
            call.customer();
            return Json.obj("results", Json.list(state.data, "prepaid_promos"));
        });

        routes.get("v2/cms/spiels/check-promos", CUSTOMER, call -> {
            call.customer();
            List<String> ids = Arrays.asList(call.required("promo_id").split(","));
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> promo : Json.maps(state.data, "prepaid_promos")) {
                if (ids.contains(Json.str(promo, "id")) || ids.contains(Json.str(promo, "service_id"))) {
                    found.add(promo);
                }
            }
            return Json.obj("results", found);
        });

        routes.get("v2/cms/spiels/promotions", CUSTOMER, call -> {
            call.customer();
            String code = call.param("code");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> promotion : Json.maps(state.data, "promotions")) {
                if (code == null || code.isEmpty() || code.equals(Json.str(promotion, "code"))) {
                    found.add(promotion);
                }
            }
            return Json.obj("results", found);
        });

        routes.get("v2/cms/spiels/volume-boost-ids", CUSTOMER, call -> {
            call.customer();
            String type = call.param("type");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> promo : Json.maps(state.data, "postpaid_promos")) {
                if (type == null || type.isEmpty() || type.equalsIgnoreCase(Json.str(promo, "category"))) {
                    found.add(promo);
                }
            }
            return Json.obj("results", found.isEmpty() ? Json.list(state.data, "postpaid_promos") : found);
        });

        routes.post("v5/account/provision", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> promo = promo(state, call.required("promo_name"));
            if (promo == null) {
                throw ApiError.notFound("Unknown promo: " + call.field("promo_name"));
            }
            String code = subscribe(state, account, Json.str(promo, "name"), Json.num(promo, "price"), Json.num(promo, "alloc"),
                    Json.str(promo, "alloc_uom"), (int) Json.num(promo, "validity"), call.field("payment_mode"), call.field("payment_id"));
            return Json.obj("results", Json.obj("code", code));
        });

        // The share-a-promo check (PostAnalyticsApi.checkAvailment): when the customer took the
        // promo of this opt-in keyword between start and end; no date while not taken.
        routes.get("v2/analytics/availment", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> promo = Json.find(state.data, "prepaid_promos", "optin_keyword", call.required("keyword"));
            String start = call.required("start");
            String end = call.required("end");
            String date = null;
            for (Map<String, Object> taken : Json.maps(account, "subscriptions")) {
                String at = Json.str(taken, "date");
                if (promo != null && Json.str(promo, "name").equals(Json.str(taken, "name")) && at != null
                        && at.compareTo(start) >= 0 && at.compareTo(end) <= 0) {
                    date = at;
                }
            }
            return state.results(Json.obj("date", date));
        });

        routes.get("v4/promotion/offers", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            List<Object> offers = new ArrayList<>();
            for (Map<String, Object> offer : Json.maps(state.data, "my_offers")) {
                Map<String, Object> copy = new java.util.LinkedHashMap<>(offer);
                copy.put("count", availments(account, Json.str(offer, "id")).size());
                offers.add(copy);
            }
            return Json.obj("results", offers);
        });

        routes.get("v4/promotion/check-offers", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String id = call.required("id");
            Map<String, Object> offer = Json.find(state.data, "my_offers", "id", id);
            List<Object> dates = new ArrayList<>();
            for (Map<String, Object> availment : availments(account, id)) {
                dates.add(Json.obj("id", Json.str(availment, "id"), "offerId", id, "subscribedDate", Json.str(availment, "date"),
                        "cms_offer", Json.obj("displayLimit", Json.str(offer, "displayLimit"))));
            }
            return Json.obj("results", Json.obj("date", dates));
        });

        Routes.Handler subscribeOffer = call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> offer = Json.find(state.data, "my_offers", "id", call.required("id"));
            if (offer == null) {
                throw new ApiError(404, Json.obj("message", "This offer is no longer available."));
            }
            int limit = (int) Json.num(offer, "displayLimit");
            if (limit > 0 && availments(account, Json.str(offer, "id")).size() >= limit) {
                throw new ApiError(400, Json.obj("message", "You have reached the limit for this offer."));
            }
            String code = subscribe(state, account, Json.str(offer, "label"), Json.num(offer, "price"), Json.num(offer, "alloc"),
                    Json.str(offer, "alloc_uom"), (int) Json.num(offer, "validity"), call.field("payment_mode"), call.field("payment_id"));
            String date = state.nowText();
            Json.list(account, "offer_availments").add(Json.obj("id", String.valueOf(state.nextId()), "offer_id", Json.str(offer, "id"), "date", date, "code", code));
            return Json.obj("results", Json.obj("date", date, "offer_id", Json.obj(
                    "id", (int) state.nextId(), "name", Json.str(offer, "name"), "label", Json.str(offer, "label"), "keyword", Json.str(offer, "keyword"),
                    "serviceId", Json.str(offer, "service_id"), "price", (int) Json.num(offer, "price"), "alloc", (int) Json.num(offer, "alloc"),
                    "allocUom", Json.str(offer, "alloc_uom"), "validity", Json.str(offer, "validity"), "validityUom", Json.str(offer, "validity_uom"),
                    "startDate", Json.str(offer, "start_date"), "endDate", Json.str(offer, "end_date"), "isActive", true, "isDeleted", false,
                    "allocDescription", Json.str(offer, "alloc_description"))));
        };
        routes.post("v5/promotion/offers", CUSTOMER, subscribeOffer);
        routes.post("v5/promotion/check-offers", CUSTOMER, subscribeOffer);
    }

    static Map<String, Object> promo(State state, String name) {
        for (Map<String, Object> promo : Json.maps(state.data, "prepaid_promos")) {
            if (name.equalsIgnoreCase(Json.str(promo, "name")) || name.equalsIgnoreCase(Json.str(promo, "id"))
                    || name.equalsIgnoreCase(Json.str(promo, "optin_keyword")) || name.equalsIgnoreCase(Json.str(promo, "service_id"))) {
                return promo;
            }
        }
        return null;
    }

    /**
     * Buys a promo for the account: with load ("200", the balance goes down and the data is
     * added now) or through GCash ("202", queued until the payment is done).
     */
    static String subscribe(State state, Map<String, Object> account, String name, double price, double alloc, String uom,
                            int validityDays, String paymentMode, String paymentId) {
        if (paymentMode != null && paymentMode.toUpperCase().contains("GCASH")) {
            if (paymentId == null || paymentId.isEmpty()) {
                throw ApiError.badRequest("payment_id is required for GCash.");
            }
            Json.list(account, "pending").add(Json.obj("category", "PROMO", "promo_name", name, "request_datetime", state.nowText(),
                    "status", "PENDING", "payment_id", paymentId, "display_message", "Your " + name + " registration is being processed.",
                    "retry_reason_code", "", "alloc", alloc, "alloc_uom", uom, "validity", validityDays));
            return "202";
        }
        Map<String, Object> balance = Json.child(account, "balance");
        double amount = Json.num(balance, "amount");
        if (amount < price) {
            throw new ApiError(400, 402, "Insufficient load", "Your load balance is not enough to buy " + name + ".");
        }
        balance.put("amount", String.format(java.util.Locale.US, "%.2f", amount - price));
        addData(state, account, name, alloc, uom, validityDays);
        return "200";
    }

    /** Adds a promo's data to the usage and the subscriptions. */
    static void addData(State state, Map<String, Object> account, String name, double alloc, String uom, int validityDays) {
        String expiry = State.isoDate(State.days(validityDays));
        Map<String, Object> usage = Json.child(account, "usage");
        Map<String, Object> entry = Json.obj("id", "P" + state.nextId(), "name", name, "quota", alloc, "quota_uom", uom,
                "data_usage", 0, "data_usage_uom", uom, "remaining", alloc, "remaining_uom", uom, "expiry_date", expiry,
                "total_remaining_percentage", "100", "note", "");
        Json.list(usage, "promos").add(entry);
        Map<String, Object> total = Json.child(usage, "total");
        total.put("quota", Json.num(total, "quota") + alloc);
        total.put("remaining", Json.num(total, "remaining") + alloc);
        usage.put("state", "NORMAL");
        Json.list(account, "subscriptions").add(Json.obj("name", name, "expiry", expiry, "is_redeemed", true, "date", state.nowText()));
    }

    private static List<Map<String, Object>> availments(Map<String, Object> account, String offerId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> availment : Json.maps(account, "offer_availments")) {
            if (offerId.equals(Json.str(availment, "offer_id"))) {
                found.add(availment);
            }
        }
        return found;
    }
}
