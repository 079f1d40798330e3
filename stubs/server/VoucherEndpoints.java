package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * Partner vouchers (VoucherApi and the voucher calls of AccountApi). Each partner voucher has a
 * pool of free codes in the seed; a customer the voucher targets gets one code from the pool when
 * the list is first read (or when a gift voucher is reserved or tagged), may claim it once and
 * then use it. A code given out or claimed is no longer free, for anyone.
 */
final class VoucherEndpoints {

    private VoucherEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        Routes.Handler list = call -> Json.obj("results", catalogue(state, call.customer()), "meta", Json.obj("date", state.nowText()));
        routes.get("v5/cms/voucher/voucher-list", CUSTOMER, list);
        routes.get("v3/cms/voucher/voucher-list", CUSTOMER, list);
        routes.get("v2/account/vouchers", CUSTOMER, call -> Json.obj("results", premiumVouchers(state, call.customer())));

        routes.get("v3/cms/voucher/voucher-codes", CUSTOMER, call -> {
            String sponsor = call.required("voucher_sponsors_code");
            List<Object> results = new ArrayList<>();
            for (Object category : catalogue(state, call.customer())) {
                for (Map<String, Object> group : Json.maps(Json.map(category), "sponsors")) {
                    List<Object> vouchers = new ArrayList<>();
                    for (Map<String, Object> voucher : Json.maps(group, "cms_vouchers")) {
                        if (sponsor.equals(Json.str(voucher, "voucher_sponsors_code"))) {
                            vouchers.add(voucher);
                        }
                    }
                    if (!vouchers.isEmpty()) {
                        Map<String, Object> copy = new LinkedHashMap<>(group);
                        copy.put("cms_vouchers", vouchers);
                        results.add(copy);
                    }
                }
            }
            if (results.isEmpty()) {
                throw ApiError.notFound("No voucher for sponsor " + sponsor + ".");
            }
            return Json.obj("results", results, "meta", Json.obj("date", state.nowText()));
        });

        routes.get("v2/account/voucher-codes", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            catalogue(state, account);
            String promo = call.required("promo_details_id");
            List<Object> codes = new ArrayList<>();
            boolean allUsed = true;
            for (Map<String, Object> code : Json.maps(account, "voucher_codes")) {
                if (promo.equals(Json.str(code, "promo_vouchers_id"))) {
                    Map<String, Object> copy = new LinkedHashMap<>(code);
                    copy.put("expiry", Json.str(code, "expiration_date"));
                    copy.put("isUsed", code.get("used_at") != null);
                    codes.add(copy);
                    allUsed &= Json.str(code, "used_at") != null;
                }
            }
            String status = codes.isEmpty() ? "UNAVAILABLE" : allUsed ? "USED" : "VALID";
            return Json.obj("results", List.of(Json.obj("vouchers", codes, "voucher_status", status)));
        });

        routes.put("v2/account/claim-vouchers", CUSTOMER, call -> mark(state, call, "claimed_at"));
        routes.put("v2/account/use-vouchers", CUSTOMER, call -> mark(state, call, "used_at"));

        routes.get("v3/account/vouchers", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String category = call.param("category");
            int limit = parse(call.param("limit"), Integer.MAX_VALUE);
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> code : Json.maps(account, "voucher_codes")) {
                Map<String, Object> voucher = cmsVoucher(state, Json.str(code, "voucher_sponsors_code"));
                if (results.size() >= limit || (category != null && !category.isEmpty() && !category.equalsIgnoreCase(Json.str(code, "source")))) {
                    continue;
                }
                results.add(Json.obj("id", Json.str(code, "id"), "name", Json.str(voucher, "name"), "code", Json.str(code, "code"),
                        "category", Json.str(voucher, "category"), "type", Json.str(voucher, "type"), "status", status(code),
                        "claimed_at", code.get("claimed_at"), "used_at", code.get("used_at"),
                        "subscribed_date", Json.str(code, "subscription_date"), "expiration_date", Json.str(code, "expiration_date"),
                        "sponsor", Json.obj("code", Json.str(voucher, "voucher_sponsors_code"), "name", Json.str(voucher, "sponsor_name"), "description", Json.str(voucher, "short_description")),
                        "content", Json.obj("icon", Json.str(voucher, "icon"), "background_image", Json.str(voucher, "background_image"), "base_url", Json.str(voucher, "base_url"),
                                "short_description", Json.str(voucher, "short_description"), "long_description", Json.str(voucher, "long_description"), "updated_at", Json.str(voucher, "updated_at")),
                        "external_links", Json.obj("how_to_use", Json.obj("label", "How to use", "link", ""), "more_info", Json.obj("label", "More info", "link", ""),
                                "terms_and_condition", Json.obj("label", "Terms and conditions", "link", ""))));
            }
            return Json.obj("results", results);
        });

        Routes.Handler giftList = call -> {
            call.customer();
            String category = call.required("category");
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> gift : Json.maps(state.data, "gift_vouchers")) {
                Map<String, Object> voucher = cmsVoucher(state, Json.str(gift, "voucher_sponsors_code"));
                if (category.equals(Json.str(gift, "category")) && voucher != null) {
                    results.add(Json.obj("voucherSponsorsCode", Json.str(voucher, "voucher_sponsors_code"), "baseUrl", Json.str(voucher, "base_url"),
                            "voucherSponsorsCodeCount", Json.list(voucher, "pool").size(),
                            "voucherDetails", Json.obj("icon", Json.str(voucher, "icon"), "name", Json.str(voucher, "name"),
                                    "shortDescription", Json.str(voucher, "short_description"), "updatedAt", Json.str(voucher, "updated_at"))));
                }
            }
            return state.results(results);
        };
        routes.get("v2/voucher/list", CUSTOMER, giftList);
        routes.get("v4/voucher/list", CUSTOMER, giftList);

        Routes.Handler reserve = call -> {
            Map<String, Object> account = call.customer();
            String category = call.required("category");
            // A seed request (VoucherApi.seedVoucher) names no sponsor: the category's gift is given.
            Map<String, Object> gift = Json.find(state.data, "gift_vouchers", "category", category);
            String sponsor = gift != null && "".equals(Json.str(call.body(), "voucher_sponsors_code"))
                    ? Json.str(gift, "voucher_sponsors_code") : call.required("voucher_sponsors_code");
            if (Json.find(Json.child(state.data, "gift_index"), "items", "key", State.id(account) + "/" + category) != null) {
                throw new ApiError(400, 400, "Already claimed", "You have already claimed your gift.");
            }
            if (giveCode(state, account, cmsVoucher(state, sponsor), category) == null) {
                throw new ApiError(400, 410, "No more vouchers", "Sorry, this voucher has run out.");
            }
            Json.list(Json.child(state.data, "gift_index"), "items").add(Json.obj("key", State.id(account) + "/" + category));
            return Json.obj("results", Json.obj("status", "SUCCESS", "message", "Your voucher is on its way."));
        };
        routes.post("v3/voucher/reserve", CUSTOMER, reserve);
        routes.post("v2/voucher/tag", CUSTOMER, reserve);
    }

    /**
     * The catalogue as the customer sees it: each partner voucher the customer's account type may
     * have, with the customer's own codes (one is given out on first sight while the pool lasts).
     */
    private static List<Object> catalogue(State state, Map<String, Object> account) {
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> category : Json.maps(state.data, "voucher_catalog")) {
            Map<String, Object> categoryCopy = new LinkedHashMap<>(category);
            List<Object> sponsors = new ArrayList<>();
            int count = 0;
            for (Map<String, Object> sponsor : Json.maps(category, "sponsors")) {
                List<Object> vouchers = new ArrayList<>();
                for (Map<String, Object> voucher : Json.maps(sponsor, "cms_vouchers")) {
                    String target = Json.str(voucher, "target");
                    if (!"ALL".equals(target) && !target.equals(Json.str(account, "type"))) {
                        continue;
                    }
                    List<Object> codes = codesOf(account, voucher);
                    if (codes.isEmpty() && giveCode(state, account, voucher, "CMS") != null) {
                        codes = codesOf(account, voucher);
                    }
                    Map<String, Object> copy = new LinkedHashMap<>(voucher);
                    copy.remove("pool");
                    copy.put("vouchers", codes);
                    vouchers.add(copy);
                    count += codes.size();
                }
                if (!vouchers.isEmpty()) {
                    Map<String, Object> sponsorCopy = new LinkedHashMap<>(sponsor);
                    sponsorCopy.put("cms_vouchers", vouchers);
                    sponsors.add(sponsorCopy);
                }
            }
            if (!sponsors.isEmpty()) {
                categoryCopy.put("sponsors", sponsors);
                categoryCopy.put("vouchers_count", count);
                categoryCopy.put("created_at", "2026-11-25T00:00:00.000Z");
                categoryCopy.put("updated_at", "2026-11-25T00:00:00.000Z");
                categories.add(categoryCopy);
            }
        }
        return categories;
    }

    /**
     * The catalogue in the older VoucherResponse shape: category, its sponsors as subcategories,
     * each voucher a variant whose promo_details_id is the voucher id (the promo_vouchers_id of
     * its codes, which v2/account/voucher-codes looks up) and whose voucher_count is the
     * customer's codes not yet used.
     */
    private static List<Object> premiumVouchers(State state, Map<String, Object> account) {
        List<Object> categories = new ArrayList<>();
        for (Object category : catalogue(state, account)) {
            List<Object> subcategories = new ArrayList<>();
            for (Map<String, Object> sponsor : Json.maps(Json.map(category), "sponsors")) {
                List<Object> variants = new ArrayList<>();
                for (Map<String, Object> voucher : Json.maps(sponsor, "cms_vouchers")) {
                    int left = 0;
                    for (Map<String, Object> code : Json.maps(voucher, "vouchers")) {
                        left += code.get("used_at") == null ? 1 : 0;
                    }
                    variants.add(Json.obj("promo_details_id", (int) Json.num(voucher, "id"), "description", Json.str(voucher, "long_description"),
                            "image_url", Json.str(voucher, "base_url") + Json.str(voucher, "icon"), "rewards_details", List.of(Json.str(voucher, "name")),
                            "instructions", Json.obj("text", Json.str(voucher, "how_to_use"), "link", "", "url", ""),
                            "expiry", Json.str(voucher, "expiration_date"), "voucher_count", left, "voucher_label", left == 1 ? "voucher left" : "vouchers left"));
                }
                subcategories.add(Json.obj("name", Json.str(Json.maps(sponsor, "cms_vouchers").get(0), "voucher_sponsors_code"),
                        "label", Json.str(sponsor, "name"), "variants", variants));
            }
            categories.add(Json.obj("category", Json.str(Json.map(category), "category"), "subcategory", subcategories));
        }
        return categories;
    }

    private static List<Object> codesOf(Map<String, Object> account, Map<String, Object> voucher) {
        List<Object> codes = new ArrayList<>();
        for (Map<String, Object> code : Json.maps(account, "voucher_codes")) {
            if (Json.str(voucher, "voucher_sponsors_code").equals(Json.str(code, "voucher_sponsors_code"))) {
                codes.add(code);
            }
        }
        return codes;
    }

    /** Takes a free code from the voucher's pool for the customer; null when the pool is empty. */
    private static Map<String, Object> giveCode(State state, Map<String, Object> account, Map<String, Object> voucher, String source) {
        List<Object> pool = voucher == null ? new ArrayList<>() : Json.list(voucher, "pool");
        if (pool.isEmpty()) {
            return null;
        }
        String now = state.nowText();
        Map<String, Object> code = Json.obj(
                "id", (int) state.nextId(), "promo_vouchers_id", (int) Json.num(voucher, "id"), "cms_vouchers_id", (int) Json.num(voucher, "id"),
                "subscription_service_id", "", "voucher_sponsors_code", Json.str(voucher, "voucher_sponsors_code"),
                "code", Json.text(pool.remove(0)), "customer_identifier", State.id(account),
                "created_at", now, "updated_at", now, "claimed_at", null, "used_at", null, "is_active", 1, "is_deleted", 0,
                "subscription_date", now, "expiration_date", Json.str(voucher, "expiration_date"), "source", source,
                "howToUseVoucher", Json.str(voucher, "how_to_use"), "appLinkVoucher", "");
        Json.list(account, "voucher_codes").add(code);
        return code;
    }

    /** Claims or uses the codes of a CodeRequest: each once, claimed before used. */
    private static Map<String, Object> mark(State state, Call call, String field) {
        Map<String, Object> account = call.customer();
        List<Map<String, Object>> requested = Json.maps(call.body(), "vouchers");
        if (requested.isEmpty()) {
            throw ApiError.badRequest("vouchers is required.");
        }
        List<Map<String, Object>> codes = new ArrayList<>();
        for (Map<String, Object> request : requested) {
            Map<String, Object> code = Json.find(account, "voucher_codes", "code", Json.str(request, "code"));
            if (code == null) {
                throw ApiError.notFound("Voucher code " + Json.str(request, "code") + " is not yours.");
            }
            if (code.get(field) != null) {
                throw new ApiError(400, 400, "Already " + ("used_at".equals(field) ? "used" : "claimed"),
                        "This voucher code has already been " + ("used_at".equals(field) ? "used." : "claimed."));
            }
            if ("used_at".equals(field) && code.get("claimed_at") == null) {
                throw ApiError.badRequest("Claim the voucher code before using it.");
            }
            codes.add(code);
        }
        for (Map<String, Object> code : codes) {
            code.put(field, state.nowText());
            code.put("updated_at", state.nowText());
        }
        return state.results(Json.obj("status", "SUCCESS"));
    }

    private static Map<String, Object> cmsVoucher(State state, String sponsorsCode) {
        for (Map<String, Object> category : Json.maps(state.data, "voucher_catalog")) {
            for (Map<String, Object> sponsor : Json.maps(category, "sponsors")) {
                Map<String, Object> voucher = Json.find(sponsor, "cms_vouchers", "voucher_sponsors_code", sponsorsCode);
                if (voucher != null) {
                    return voucher;
                }
            }
        }
        return null;
    }

    private static String status(Map<String, Object> code) {
        return code.get("used_at") != null ? "USED" : code.get("claimed_at") != null ? "CLAIMED" : "AVAILABLE";
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
