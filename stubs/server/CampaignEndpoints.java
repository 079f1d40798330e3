package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * Campaigns (CampaignApi) and the campaign surveys and sign-ups of PromotionsApi and
 * CampaignStateApi: the campaign list is what runs now for the customer's account type; a survey
 * posted is kept per campaign and read back with its progress.
 */
final class CampaignEndpoints {

    private CampaignEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v3/cms/campaign/campaigns-list", CUSTOMER, call -> {
            String type = Json.str(call.customer(), "type");
            String now = state.nowText();
            List<Object> running = new ArrayList<>();
            for (Map<String, Object> campaign : Json.maps(state.data, "campaigns")) {
                String target = Json.str(campaign, "target");
                if (("ALL".equals(target) || type.equals(target)) && "ACTIVE".equals(Json.str(campaign, "status"))
                        && now.compareTo(Json.str(campaign, "startDate")) >= 0 && now.compareTo(Json.str(campaign, "endDate")) <= 0) {
                    running.add(campaign);
                }
            }
            return state.results(running);
        });

        routes.get("v2/takeovers/christmas-delighter", CUSTOMER, call -> {
            call.customer();
            return Json.obj();
        });

        routes.get("v2/promotion/survey", CUSTOMER, call -> {
            List<Object> surveys = new ArrayList<>();
            Map<String, Object> account = call.customer();
            for (Map<String, Object> survey : Json.maps(account, "surveys")) {
                Map<String, Object> copy = new LinkedHashMap<>(survey);
                copy.put("kyc_done", account.get("kyc") != null);
                surveys.add(copy);
            }
            return state.results(surveys);
        });

        routes.post("v2/promotion/survey", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> posted = Json.child(call.body(), "survey");
            String name = Json.str(posted, "campaign_type");
            if (name == null || name.isEmpty()) {
                throw ApiError.badRequest("survey.campaign_type is required.");
            }
            Map<String, Object> survey = Json.find(account, "surveys", "name", name);
            if (survey == null) {
                survey = Json.obj("name", name);
                Json.list(account, "surveys").add(survey);
            }
            String status = Json.str(posted, "progress_status");
            survey.put("joined", Json.bool(survey, "joined") || String.valueOf(status).contains("COMPLETED"));
            survey.put("progress_status", status);
            survey.put("data", posted.get("data"));
            survey.put("customer_type", Json.str(posted, "customer_type"));
            survey.put("updated_at", state.nowText());
            return Json.obj("meta", Json.obj("date", state.nowText()));
        });
    }
}
