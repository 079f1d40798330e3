package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * Reward points and what they buy (RewardsApi), and the one-off customer rewards of
 * PromotionsApi. Claiming a reward promo spends its price in points; each customer reward can be
 * claimed once.
 */
final class RewardsEndpoints {

    private RewardsEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v3/rewards/points", CUSTOMER, call -> {
            Map<String, Object> rewards = Json.child(call.customer(), "rewards");
            List<Object> progress = new ArrayList<>();
            for (Map<String, Object> promo : Json.maps(state.data, "rewards_catalog")) {
                int price = (int) Json.num(promo, "price");
                progress.add(Json.obj("promo_code", Json.str(promo, "service_id"),
                        "count", (int) Math.min(price, Json.num(rewards, "points")), "frequency", price));
            }
            return Json.obj("results", Json.obj("points", points(rewards), "progress_bar", progress,
                    "note", "Earn points every time you pay on time or buy a promo."));
        });

        routes.get("v3/rewards/promos", CUSTOMER, call -> {
            call.customer();
            return Json.obj("results", Json.list(state.data, "rewards_catalog"));
        });

        routes.post("v3/rewards/claim", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> promo = Json.find(state.data, "rewards_catalog", "service_id", call.required("service_id"));
            if (promo == null) {
                throw ApiError.notFound("Unknown reward: " + call.field("service_id"));
            }
            Map<String, Object> rewards = Json.child(account, "rewards");
            int price = (int) Json.num(promo, "price");
            int total = (int) Json.num(rewards, "points");
            if (total < price) {
                throw new ApiError(400, 400, "Not enough points", "You need " + (price - total) + " more points for this reward.");
            }
            rewards.put("points", total - price);
            rewards.put("new", 0);
            Json.list(rewards, "claimed").add(Json.obj("service_id", Json.str(promo, "service_id"), "claimed_at", state.nowText()));
            return Json.obj("results", Json.obj("status", "SUCCESS", "points", points(rewards),
                    "message", Json.obj("title", "Reward claimed!", "subtitle", Json.str(Json.child(promo, "spiels"), "description") + " is on its way.")));
        });

        routes.post("v2/account/redeem", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String promo = call.required("promo");
            List<Object> redeemed = Json.list(account, "redeemed");
            if (redeemed.contains(promo)) {
                return Json.obj("results", Json.obj("status", 0, "spiel", "You have already redeemed " + promo + ".", "claim_until", ""));
            }
            redeemed.add(promo);
            return Json.obj("results", Json.obj("status", 1, "spiel", promo + " has been redeemed.",
                    "claim_until", State.isoDate(State.days(30))));
        });

        routes.get("v2/promotion/customer-rewards", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String name = call.required("rewards");
            Map<String, Object> reward = Json.find(account, "customer_rewards", "rewards", name);
            Map<String, Object> settings = Json.map(Json.child(state.data, "customer_rewards").get(name));
            return state.results(Json.obj("reward", reward, "daysAfterClaim", (int) Json.num(settings, "days_after_claim")));
        });

        routes.post("v2/promotion/customer-rewards", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String name = call.required("rewards");
            if (Json.find(account, "customer_rewards", "rewards", name) != null) {
                return state.results(Json.obj("message", "You have already claimed this reward.", "isNew", false));
            }
            Json.list(account, "customer_rewards").add(Json.obj("id", (int) state.nextId(), "customerIdentifier", State.id(account),
                    "customerType", Json.str(account, "type"), "rewards", name, "createdAt", state.nowText(), "updatedAt", state.nowText()));
            return state.results(Json.obj("message", "Reward claimed.", "isNew", true));
        });
    }

    private static Map<String, Object> points(Map<String, Object> rewards) {
        return Json.obj("total", (int) Json.num(rewards, "points"), "new", (int) Json.num(rewards, "new"));
    }
}
