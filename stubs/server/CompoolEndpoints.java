package server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Routes.Access.CUSTOMER;

/**
 * Community data pooling (CompoolRepository): a prepaid parent shares its data with a group of
 * mobile numbers. Members are added (400 when the number is not a mobile number, 501 when it is
 * already in a group), limited, removed, or leave; the dashboard adds up what they used.
 */
final class CompoolEndpoints {

    private CompoolEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v4/account/data-role", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> group = Json.map(account.get("compool"));
            Map<String, Object> parent = null;
            Map<String, Object> member = null;
            if (group != null) {
                parent = Json.obj("group_id", Json.str(group, "group_id"), "member_limit", (int) Json.num(group, "member_limit"),
                        "affiliate_date", Json.str(group, "affiliate_date"), "expiry_date", Json.str(group, "expiry_date"), "has_compool_data", true);
            }
            for (Map<String, Object> other : state.accounts()) {
                Map<String, Object> otherGroup = Json.map(other.get("compool"));
                Map<String, Object> membership = otherGroup == null ? null
                        : Json.find(otherGroup, "members", "mobile_number", Json.str(Json.child(account, "details"), "mobile_number"));
                if (membership != null) {
                    member = Json.obj("group_id", Json.str(otherGroup, "group_id"), "parent_msisdn", State.id(other),
                            "affiliate_date", Json.str(membership, "affiliate_date"), "withdrawal_date", "",
                            "expiry_date", Json.str(otherGroup, "expiry_date"), "has_compool_data", true);
                }
            }
            return state.results(Json.obj("community_parent", parent, "community_member", member));
        });

        routes.get("v4/account/data-group", CUSTOMER, call -> {
            Map<String, Object> group = group(call);
            double used = 0;
            for (Map<String, Object> member : Json.maps(group, "members")) {
                used += Json.num(member, "data_consumed");
            }
            double total = Json.num(group, "total_allocation");
            List<Object> members = new ArrayList<>();
            for (Map<String, Object> member : Json.maps(group, "members")) {
                Map<String, Object> shown = new LinkedHashMap<>(member);
                shown.put("data_limit", limit(member));
                shown.put("data_consumed", gb(member.get("data_consumed")));
                members.add(shown);
            }
            // Sizes go out in GB, as the app reads them ("0GB" when none, "2.5 GB" parsed back).
            return state.results(Json.obj("total_allocation", gb(total), "total_data_usage", gb(used),
                    "total_data_usage_left", gb(Math.max(0, total - used)), "members", members));
        });

        routes.get("v4/account/data-member", CUSTOMER, call -> {
            call.customer();
            String msisdn = call.required("msisdn");
            for (Map<String, Object> parent : state.accounts()) {
                Map<String, Object> group = Json.map(parent.get("compool"));
                Map<String, Object> member = group == null ? null : Json.find(group, "members", "mobile_number", msisdn);
                if (member != null) {
                    return state.results(Json.obj("parent_mobile", State.id(parent), "promo", Json.str(group, "promo"),
                            "limit", limit(member), "data_usage", gb(member.get("data_consumed")),
                            "expiry", Json.str(group, "expiry_date"),
                            // CompoolMemberDetailsData.formattedAffiliateDate: shown as given after "Date added".
                            "affiliate_date", State.format("MMMM dd, yyyy", Instant.parse(Json.str(member, "affiliate_date")).toEpochMilli())));
                }
            }
            throw ApiError.notFound(msisdn + " is not in a group.");
        });

        routes.post("v4/account/data-group", CUSTOMER, call -> {
            Map<String, Object> group = group(call);
            List<Map<String, Object>> members = Json.maps(group, "members");
            String action = call.required("action");
            if ("add-member".equals(action)) {
                String msisdn = call.required("msisdn");
                if (msisdn.matches("9\\d{9}")) {
                    // MemberAddRequest sends the number without its leading 0.
                    msisdn = "0" + msisdn;
                }
                if (!msisdn.matches("(09|\\+639|639)\\d{9}")) {
                    throw new ApiError(400, 400, "Not a mobile number", msisdn + " can't join a group.");
                }
                for (Map<String, Object> parent : state.accounts()) {
                    Map<String, Object> other = Json.map(parent.get("compool"));
                    if (other != null && Json.find(other, "members", "mobile_number", msisdn) != null) {
                        throw new ApiError(400, 501, "Already in a group", msisdn + " is already part of a group.");
                    }
                }
                if (members.size() >= Json.num(group, "member_limit")) {
                    throw new ApiError(400, 502, "Group full", "Your group is full.");
                }
                Json.list(group, "members").add(Json.obj("mobile_number", msisdn, "nickname", call.field("nickname"),
                        "affiliate_date", state.nowText(), "data_limit", "", "data_consumed", "0"));
                return Json.obj("results", Json.obj("code", "200", "message", msisdn + " has been added."));
            }
            if ("remove-all".equals(action)) {
                Json.list(group, "members").clear();
                return state.results(Json.obj("code", "200", "message", "All members have been removed."));
            }
            if ("set-limit".equals(action)) {
                Map<String, Object> member = Json.find(group, "members", "mobile_number", call.required("member_msisdn"));
                if (member == null) {
                    throw ApiError.notFound(call.field("member_msisdn") + " is not in your group.");
                }
                // The app sends the limit in KB (1 GB = 1048576, CompoolMemberDetailsActivity); it is kept in GB.
                member.put("data_limit", Json.text(Double.parseDouble(call.field("data_limit")) / 1048576));
                return state.results(Json.obj("code", "200", "message", "Data limit set."));
            }
            throw ApiError.badRequest("Unknown action: " + action);
        });

        routes.delete("v4/account/data-group", CUSTOMER, call -> {
            Map<String, Object> group = group(call);
            String msisdn = call.required("msisdn");
            if (msisdn.matches("9\\d{9}")) {
                // MemberRemoveRequest, like MemberAddRequest, sends the number without its leading 0.
                msisdn = "0" + msisdn;
            }
            Map<String, Object> member = Json.find(group, "members", "mobile_number", msisdn);
            if (member == null) {
                throw ApiError.notFound(msisdn + " is not in your group.");
            }
            Json.list(group, "members").remove(member);
            return state.results(Json.obj("code", "200", "message", msisdn + " has been removed."));
        });

        routes.delete("v4/account/data-member", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String mobile = Json.str(Json.child(account, "details"), "mobile_number");
            for (Map<String, Object> parent : state.accounts()) {
                Map<String, Object> group = Json.map(parent.get("compool"));
                if (group != null && call.required("group_id").equals(Json.str(group, "group_id"))) {
                    Map<String, Object> member = Json.find(group, "members", "mobile_number", mobile);
                    if (member != null) {
                        Json.list(group, "members").remove(member);
                        return Json.obj("code", "200", "message", "You have left the group.");
                    }
                }
            }
            throw ApiError.notFound("You are not in this group.");
        });
    }

    /** The caller's own group (as parent), checked against the group id when one is given. */
    private static Map<String, Object> group(Call call) {
        Map<String, Object> group = Json.map(call.customer().get("compool"));
        String id = call.param("group_id");
        if (group == null || (id != null && !id.isEmpty() && !id.equals(Json.str(group, "group_id")))) {
            throw ApiError.notFound("No such group for this account.");
        }
        return group;
    }

    /**
     * A member's limit in GB; one with none set is worded, as the member's page shows a limit
     * ending in "limit" as it is (CompoolMemberDetailsActivity).
     */
    private static String limit(Map<String, Object> member) {
        String limit = gb(member.get("data_limit"));
        return limit.isEmpty() ? "No data limit" : limit;
    }

    /** A size in GB as the app shows it ("4.2GB"); an unset one (a new member's limit) stays empty. */
    private static String gb(Object value) {
        String text = Json.text(value);
        return text == null || text.isEmpty() ? "" : text + "GB";
    }
}
