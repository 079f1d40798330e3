package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.Routes.Access.CUSTOMER;
import static server.Routes.Access.OPEN;

/**
 * The payment gateway (PaymentGatewayApi) and the availment check (v4/account/availments). No
 * payment is really taken: a payment id and a checkout session are made, and the payment stays
 * unpaid ("pending") unless a test's own call sets its outcome with setOutcome (by payment id or
 * by customer). Once a payment is "success", what it paid for is applied: a queued promo is
 * added to the usage, a bill payment lowers the outstanding balance.
 */
final class PaymentEndpoints {

    /** Outcomes set by tests, by payment id or customer identifier. */
    private static final Map<String, String> OUTCOMES = new ConcurrentHashMap<>();

    private PaymentEndpoints() {
    }

    static void setOutcome(String paymentIdOrCustomer, String status) {
        if (status == null) {
            OUTCOMES.remove(paymentIdOrCustomer);
        } else {
            OUTCOMES.put(paymentIdOrCustomer, status);
        }
    }

    static void clearOutcomes() {
        OUTCOMES.clear();
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.post("v2/payment-methods/ups", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> settlement = Json.child(call.body(), "settlementInfo");
            double amount = Json.num(settlement, "amount");
            if (amount <= 0) {
                throw ApiError.badRequest("settlementInfo.amount must be more than zero.");
            }
            String paymentId = "PAY" + state.nextId() + State.randomHex(3).toUpperCase();
            String promo = call.field("promoName");
            Json.list(state.data, "payments").add(Json.obj("paymentId", paymentId, "customer", State.id(account), "amount", amount,
                    "transaction_type", Json.str(settlement, "transactionType"), "promo", promo, "offer", call.field("cmsOfferId"),
                    "status", "pending", "created_at", state.nowText(), "updated_at", state.nowText()));
            return Json.obj("results", Json.obj("paymentId", paymentId));
        });

        routes.get("v2/payment-methods/ups", CUSTOMER, call -> {
            Map<String, Object> payment = payment(state, call.customer(), call.required("payment_id"));
            String host = call.header("Host");
            return Json.obj("results", Json.obj("id", Json.str(payment, "paymentId"), "payment_id", Json.str(payment, "paymentId"),
                    "payment_session", "SESSION-" + Json.str(payment, "paymentId"),
                    "checkout_url", "http://" + host + "/checkout/" + Json.str(payment, "paymentId")));
        });

        routes.delete("v2/payment-methods/ups", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            List<Object> ids = Json.list(call.body(), "payment_ids");
            Json.list(state.data, "payments").removeIf(item -> State.id(account).equals(Json.str(Json.map(item), "customer"))
                    && ids.contains(Json.str(Json.map(item), "paymentId")));
            return Json.obj("results", "Deleted " + ids.size() + " payment id(s).");
        });

        routes.get("checkout/{payment_id}", OPEN, call -> {
            Map<String, Object> payment = Json.find(state.data, "payments", "paymentId", call.pathParam("payment_id"));
            String text = payment == null ? "Unknown payment." : "Payment " + Json.str(payment, "paymentId") + " of PHP "
                    + Json.text(payment.get("amount")) + ": " + Json.str(payment, "status") + ". This stand-in takes no payment.";
            return new Call.Raw(("<html><body><p>" + text + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8),
                    "text/html; charset=utf-8");
        });

        routes.get("v4/account/availments", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> payment = payment(state, account, call.required("payment_id"));
            settle(state, account, payment);
            String status = Json.str(payment, "status");
            return state.results(Json.obj("id", Json.str(payment, "paymentId"), "paymentId", Json.str(payment, "paymentId"),
                    "hpw", State.id(account), "promo", Json.str(payment, "promo"), "status", status,
                    "response", "pending".equals(status) ? "Waiting for payment." : "success".equals(status) ? "Payment received." : "Payment failed.",
                    "created_at", Json.str(payment, "created_at"), "createdAt", Json.str(payment, "created_at"),
                    "updated_at", Json.str(payment, "updated_at"), "updatedAt", Json.str(payment, "updated_at")));
        });
    }

    private static Map<String, Object> payment(State state, Map<String, Object> account, String paymentId) {
        Map<String, Object> payment = Json.find(state.data, "payments", "paymentId", paymentId);
        if (payment == null || !State.id(account).equals(Json.str(payment, "customer"))) {
            throw ApiError.notFound("Unknown payment id: " + paymentId);
        }
        return payment;
    }

    /** Applies a test-set outcome to a pending payment, once. */
    private static void settle(State state, Map<String, Object> account, Map<String, Object> payment) {
        String outcome = OUTCOMES.getOrDefault(Json.str(payment, "paymentId"), OUTCOMES.get(State.id(account)));
        if (outcome == null || !"pending".equals(Json.str(payment, "status"))) {
            return;
        }
        payment.put("status", outcome);
        payment.put("updated_at", state.nowText());
        Map<String, Object> queued = Json.find(account, "pending", "payment_id", Json.str(payment, "paymentId"));
        if (queued != null) {
            queued.put("status", "success".equals(outcome) ? "SUCCESS" : "FAILED");
            if ("success".equals(outcome)) {
                PromoEndpoints.addData(state, account, Json.str(queued, "promo_name"), Json.num(queued, "alloc"),
                        Json.str(queued, "alloc_uom"), (int) Json.num(queued, "validity"));
            }
        } else if ("success".equals(outcome) && !Json.maps(account, "bills").isEmpty()) {
            Map<String, Object> bill = Json.maps(account, "bills").get(0);
            double amount = Json.num(payment, "amount");
            bill.put("outstanding_balance", Math.max(0, Json.num(bill, "outstanding_balance") - amount));
            bill.put("last_bill_payment_amt", amount);
            bill.put("last_payment_date", state.nowText());
        }
    }
}
