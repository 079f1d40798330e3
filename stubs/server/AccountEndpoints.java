package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * The account itself (AccountApi): details, plan, usage, balance, bills and the bill file,
 * subscriptions, plan upgrades, volume boost, outages, reconnection, pending orders, profile
 * flags, raffles, the prepaid SIM's expiry and the e-mails the app asks the back end to send.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v3/account/details", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> details = Json.child(account, "details");
            if ("Permanently Disconnected".equalsIgnoreCase(Json.str(details, "status"))) {
                throw new ApiError(403, 917, "Account disconnected", "This account has been permanently disconnected.");
            }
            return state.results(details);
        });

        routes.get("v2/account/plan-details", CUSTOMER, call -> state.results(Json.child(call.customer(), "plan")));

        routes.get("v4/account/data-usage", CUSTOMER, call -> state.results(Json.child(call.customer(), "usage")));

        routes.get("v3/account/balance", CUSTOMER, call -> Json.obj("results", Json.child(call.customer(), "balance")));

        routes.get("v3/account/payment-details", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            List<Map<String, Object>> bills = Json.maps(account, "bills");
            if (bills.isEmpty()) {
                throw new ApiError(404, 404, "No bill", "There is no bill for this account yet.").with("custom_code", "BILL_UNAVAILABLE");
            }
            return state.results(bills.get(0));
        });

        routes.get("files-service/v2/bill-statement/download", CUSTOMER, call -> {
            Map<String, Object> account = call.customer("account_number");
            List<Map<String, Object>> bills = Json.maps(account, "bills");
            if (bills.isEmpty()) {
                throw new ApiError(404, 404, "No bill", "Your bill is not available yet.").with("custom_code", "BILL_UNAVAILABLE");
            }
            return new Call.Raw(billPdf(account, bills.get(0)), "application/pdf");
        });

        routes.get("v3/account/subscriptions", CUSTOMER, call -> state.results(Json.list(call.customer(), "subscriptions")));

        routes.get("v4/account/plans", CUSTOMER, call -> {
            String current = Json.str(Json.child(call.customer(), "plan"), "mpid");
            List<Object> plans = new ArrayList<>();
            for (Map<String, Object> plan : Json.maps(state.data, "plans")) {
                if (!Json.str(plan, "mpid").equals(current)) {
                    plans.add(plan);
                }
            }
            return state.results(plans);
        });

        routes.get("v4/account/upgrade-plan", CUSTOMER, call -> {
            Map<String, Object> request = Json.map(call.customer().get("upgrade_request"));
            String features = call.param("features");
            boolean matches = request != null && (features == null || features.isEmpty() || features.equalsIgnoreCase(Json.str(request, "category")));
            // Nothing on file: a result without an upgrade plan (AccountServicesFragment reads a null
            // result as a failed check).
            return Json.obj("results", matches ? request : Json.obj("customer_identifier", State.id(call.customer())));
        });

        routes.post("v2/account/upgrade-plan", CUSTOMER, call -> upgrade(state, call, "UPSC"));

        routes.post("v4/account/upgrade-plan-serviceability-check", CUSTOMER, call -> upgrade(state, call,
                call.body().containsKey("schedules") ? "MIGRATIONS" : "UPSC"));

        routes.get("v4/account/bts", CUSTOMER, call -> {
            Map<String, Object> details = Json.child(call.customer(), "details");
            return state.results(Json.obj("is_migratable", Json.bool(details, "is_migratable") ? 1 : 0,
                    "is_kqi", Json.bool(details, "bts_for_prepaid")));
        });

        routes.post("v2/account/service-info", CUSTOMER, call -> {
            Map<String, Object> details = Json.child(call.customer(), "details");
            Map<String, Object> info = Json.map(details.get("serviceInfoData"));
            return state.results(info != null ? info : Json.obj("access_type", Json.str(details, "bb_type"), "bb_user_id", State.id(call.customer())));
        });

        routes.get("v4/account/profiles", CUSTOMER, call -> {
            Map<String, Object> profile = new java.util.LinkedHashMap<>(Json.child(call.customer(), "profile"));
            profile.put("customer_identifier", State.id(call.customer()));
            return state.results(profile);
        });

        routes.put("v2/account/details", CUSTOMER, call -> {
            Json.child(call.customer(), "profile").put("is_updated", true);
            return state.results(Json.obj("message", "Account details updated."));
        });

        routes.post("v2/account/reconnect", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> details = Json.child(account, "details");
            // A paid reconnection names its payment and puts an automatic disconnection pending; a
            // voluntary one (type VOLUNTARY, no payment fields) lifts the customer's own disconnection.
            if (!"VOLUNTARY".equals(call.field("type"))) {
                call.required("transaction_number");
                if ("AUTOMATICALLY DISCONNECTED".equals(Json.str(details, "status"))) {
                    details.put("status", "PENDING AUTOMATIC RECONNECTION");
                }
            } else if ("VOLUNTARY DISCONNECTED".equals(Json.str(details, "status"))) {
                details.put("status", "PENDING VOLUNTARY RECONNECTION");
            }
            details.put("reconnect_request_date", state.nowText());
            account.put("reconnect_request", call.body());
            return Json.obj("results", Json.obj("MessageId", "RC-" + state.nextId(), "ResponseMetadata", Json.obj()));
        });

        routes.get("v4/account/volume-boost", CUSTOMER, call -> {
            Map<String, Object> boost = Json.map(call.customer().get("volume_boost"));
            if (boost == null) {
                throw new ApiError(400, Json.obj("code", "not-eligible", "message", "Volume boost is for postpaid accounts.", "note", ""));
            }
            return Json.obj("results", Json.obj("message", Json.str(boost, "message"), "note", Json.str(boost, "note")));
        });

        routes.post("v4/account/volume-boost", CUSTOMER, call -> {
            Map<String, Object> account = call.customer("landline_account_number");
            Map<String, Object> boost = Json.map(account.get("volume_boost"));
            if (boost == null || !Json.bool(boost, "eligible")) {
                throw new ApiError(400, Json.obj("code", "not-eligible", "title", "Not eligible",
                        "message", boost == null ? "Volume boost is for postpaid accounts." : Json.str(boost, "message"),
                        "note", boost == null ? "" : Json.str(boost, "note"), "display_message", ""));
            }
            String product = call.required("product_description");
            Map<String, Object> offer = null;
            for (Map<String, Object> promo : Json.maps(state.data, "postpaid_promos")) {
                if (product.replace(" ", "").toUpperCase().contains((Json.str(promo, "alloc") + Json.str(promo, "alloc_uom")).toUpperCase())) {
                    offer = promo;
                }
            }
            if (offer == null) {
                throw new ApiError(400, Json.obj("code", "invalid-product", "message", "Unknown boost: " + product, "note", ""));
            }
            Map<String, Object> usage = Json.child(account, "usage");
            double alloc = Json.num(offer, "alloc");
            Map<String, Object> total = Json.child(usage, "total");
            total.put("quota", Json.num(total, "quota") + alloc);
            total.put("remaining", Json.num(total, "remaining") + alloc);
            usage.put("volume_boost", Json.obj("id", "VB", "name", product, "quota", alloc, "quota_uom", Json.str(offer, "alloc_uom"),
                    "data_usage", 0, "data_usage_uom", Json.str(offer, "alloc_uom"), "remaining", alloc, "remaining_uom", Json.str(offer, "alloc_uom"),
                    "expiry_date", Json.str(total, "expiry_date"), "total_remaining_percentage", "100", "note", ""));
            boost.put("eligible", false);
            boost.put("message", "You have already boosted your data this cycle.");
            return Json.obj();
        });

        routes.get("v4/account/outages", CUSTOMER, call -> state.results(Json.child(call.customer(), "outage")));

        routes.get("v4/product-orders/queue", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            List<Object> queue = new ArrayList<>();
            for (Map<String, Object> pending : Json.maps(account, "pending")) {
                queue.add(Json.obj("promo_name", Json.str(pending, "promo_name"), "status", Json.str(pending, "status"),
                        "display_message", Json.str(pending, "display_message"), "retry_reason_code", Json.str(pending, "retry_reason_code")));
            }
            return Json.obj("results", Json.obj("customer_identifier", State.id(account), "queue", queue));
        });

        routes.put("v2/account/process-pending", CUSTOMER, call -> {
            List<Object> processed = new ArrayList<>();
            for (Map<String, Object> item : Json.maps(call.body(), "pending_processes")) {
                Map<String, Object> account = state.requireAccount(Json.str(item, "customer_identifier"));
                Map<String, Object> pending = Json.find(account, "pending", "promo_name", Json.str(item, "promo_name"));
                if (pending != null) {
                    pending.put("status", "PROCESSED");
                }
                Map<String, Object> done = new java.util.LinkedHashMap<>(item);
                done.put("status", pending != null ? "PROCESSED" : "NOT_FOUND");
                done.put("isDone", pending != null);
                processed.add(done);
            }
            return Json.obj("results", processed);
        });

        routes.get("v2/promotion/items", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String code = Json.str(account, "refer_code");
            if (code == null) {
                code = "REF-" + State.id(account).substring(State.id(account).length() - 4) + "-" + State.randomHex(2).toUpperCase();
                account.put("refer_code", code);
            }
            return state.results(Json.obj("code", code));
        });

        routes.get("v2/games/raffles", CUSTOMER, call -> state.results(raffle(state, call.customer(), call.param("module"), false)));

        routes.post("v2/games/raffles", CUSTOMER, call -> state.results(raffle(state, call.customer(), call.param("module"), true)));

        routes.get("v2/account/sim", CUSTOMER, call -> {
            Map<String, Object> sim = Json.map(call.customer().get("sim"));
            if (sim == null) {
                throw ApiError.notFound("No prepaid SIM on this account.");
            }
            return state.results(sim);
        });

        routes.delete("v2/account/sim", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> sim = Json.map(account.get("sim"));
            if (sim == null || !Json.bool(sim, "is_expired")) {
                throw ApiError.badRequest("Only an expired SIM can be removed from the list.");
            }
            account.put("sim", null);
            return Json.obj();
        });

        routes.post("v2/notification/send-email", CUSTOMER, call -> {
            String customer = call.field("customer_identifier").isEmpty() ? call.field("customerIdentifier") : call.field("customer_identifier");
            Map<String, Object> account = state.requireAccount(customer);
            String recipients = call.required("recipients");
            Json.list(account, "emails").add(Json.obj("recipients", recipients, "template", call.body().get("template"), "sent_at", state.nowText()));
            ReplacementServer.log("e-mail for " + customer + " to " + recipients + ": " + Json.GSON.toJson(call.body().get("template")));
            return Json.obj("results", Json.obj("status", "success", "data", Json.obj("message", "E-mail sent to " + recipients + "."),
                    "has_outage", Json.bool(Json.child(account, "outage"), "has_outage")));
        });

        routes.post("v4/account/renaissance", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            if (Json.list(call.body(), "schedules").isEmpty()) {
                throw ApiError.badRequest("At least one schedule is required.");
            }
            account.put("renaissance_request", Json.obj("request", call.body(), "status", "PENDING", "created_at", state.nowText()));
            return Json.obj();
        });
    }

    /** Files an upgrade or migration request; a second one while one is pending is refused (508). */
    private static Map<String, Object> upgrade(State state, Call call, String category) {
        Map<String, Object> account = call.customer();
        Map<String, Object> existing = Json.map(account.get("upgrade_request"));
        if (existing != null && "pending".equalsIgnoreCase(Json.str(existing, "status"))) {
            if ("MIGRATIONS".equals(category)) {
                // The migration summary (UpgradePlanPresenter.success) reads "already pending" from a
                // results status of "pending"; the upgrade screens read it from a 508 error body.
                return Json.obj("results", Json.obj("reference_number", Json.str(existing, "reference_number"), "status", "pending"));
            }
            throw new ApiError(400, 508, "Pending request", "You already have a pending plan request.");
        }
        String lpid = call.field("lpid");
        Map<String, Object> plan = Json.find(state.data, "plans", "lpid", lpid);
        if (plan == null && !call.field("mpid").isEmpty()) {
            plan = Json.find(state.data, "plans", "mpid", call.field("mpid"));
        }
        Map<String, Object> asked = Json.map(call.body().get("upgrade_plan"));
        if (plan == null && asked == null) {
            throw ApiError.badRequest("Unknown plan: " + lpid);
        }
        Map<String, Object> current = Json.child(account, "plan");
        Map<String, Object> details = Json.child(account, "details");
        String reference = "UP-" + state.nextId();
        Map<String, Object> request = Json.obj(
                "id", String.valueOf(state.nextId()), "reference_number", reference, "status", "pending", "category", category,
                "customer_dentifier", State.id(account), "mobile_number", Json.str(details, "mobile_number"),
                "address", Json.str(details, "installation_address"), "created_at", state.nowText(), "updated_at", state.nowText(),
                "current_plan", Json.obj("plan_name", Json.str(current, "prod_short_desc"), "fee", Json.str(current, "price"), "description", Json.str(current, "plan_description")),
                "upgrade_plan", plan == null ? Json.obj("plan_name", Json.str(asked, "plan_name"), "fee", Json.str(asked, "fee"), "description", Json.str(asked, "description"))
                        : Json.obj("plan_name", Json.str(plan, "plan_name"), "fee", Json.str(plan, "price"), "description", Json.str(plan, "plan_description")),
                "request", call.body());
        account.put("upgrade_request", request);
        Map<String, Object> gift = Json.find(state.data, "promotions", "code", "UPGRADE_FELICE");
        if (gift != null && state.nowText().compareTo(Json.str(gift, "start_date")) >= 0 && state.nowText().compareTo(Json.str(gift, "end_date")) <= 0) {
            // Upgraded while the gift promo runs: the home offers its gifts (LandingFragment reads upgrade_gift_type).
            details.put("upgrade_gift_type", "UPGRADE_FELICE");
        }
        // "pending" in this answer would read as a request already waiting (see above).
        return Json.obj("results", Json.obj("reference_number", reference, "status", "SUCCESS"));
    }

    /** A raffle entry: eligible once per module while the raffle runs; entering uses it up. */
    private static Map<String, Object> raffle(State state, Map<String, Object> account, String module, boolean enter) {
        Map<String, Object> raffle = Json.child(state.data, "raffle");
        List<Object> entries = Json.list(account, "raffle_entries");
        boolean known = module == null || Json.list(raffle, "modules").contains(module);
        boolean entered = entries.contains(module);
        if (enter && known && !entered) {
            entries.add(module);
            return Json.obj("eligible", false, "raffleId", Json.str(raffle, "raffle_id"), "message", "You are in the draw. Good luck!");
        }
        return Json.obj("eligible", known && !entered, "raffleId", Json.str(raffle, "raffle_id"),
                "message", entered ? "You already joined this raffle." : known ? "Join the raffle now." : "No raffle here.");
    }

    /** A one-page PDF with the bill's figures. */
    private static byte[] billPdf(Map<String, Object> account, Map<String, Object> bill) {
        String text = "Statement of account " + State.id(account) + " - bill " + Json.str(bill, "bill_number")
                + " - amount due PHP " + Json.str(bill, "outstanding_balance") + " - due " + Json.str(bill, "due_date");
        String stream = "BT /F1 11 Tf 40 780 Td (" + text.replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
