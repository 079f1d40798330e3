package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static server.Routes.Access.CUSTOMER;
import static server.Routes.Access.EXTERNAL;
import static server.Routes.Access.OPEN;

/**
 * A prepaid customer's own details (KycRepository, the prepaid-details calls of
 * AccountPinVerificationApi and EmailComplaintApi, atlas KycRepository) and the profile flags:
 * saved details are read back; a change of e-mail or mobile needs the reference id of a code the
 * customer verified (v2/notification/otp).
 */
final class KycEndpoints {

    private KycEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v2/account/prepaid-details", CUSTOMER, call -> {
            Map<String, Object> kyc = Json.map(call.customer().get("kyc"));
            return Json.obj("results", kyc == null ? List.of() : List.of(kycDetails(kyc)));
        });

        routes.get("v4/account/prepaid-details", CUSTOMER, call -> {
            Map<String, Object> kyc = Json.map(call.customer().get("kyc"));
            if (kyc == null) {
                throw ApiError.notFound("No details saved for this account yet.");
            }
            return state.results(kycDetails(kyc));
        });

        routes.post("v2/account/prepaid-details", CUSTOMER, call -> {
            Map<String, Object> account = call.customer("customerIdentifier");
            if (State.isPostpaid(account)) {
                throw ApiError.badRequest("Details are saved for prepaid accounts only.");
            }
            Map<String, Object> kyc = Json.obj("id", (int) state.nextId(), "customerIdentifier", State.id(account),
                    "firstName", call.required("firstName"), "lastName", call.required("lastName"),
                    "email", call.field("email"), "mobile", call.field("mobile"), "dob", dob(call.field("dob")),
                    "emailOtpVerified", Json.bool(call.body(), "emailOtpVerified"), "mobileOtpVerified", Json.bool(call.body(), "mobileOtpVerified"),
                    "marketingOptIn", Json.bool(call.body(), "marketingOptIn"), "status", "COMPLETED");
            account.put("kyc", kyc);
            Map<String, Object> details = Json.child(account, "details");
            details.put("first_name", Json.str(kyc, "firstName"));
            details.put("last_name", Json.str(kyc, "lastName"));
            details.put("dob", Json.str(kyc, "dob"));
            Json.child(account, "profile").put("is_completed", true);
            return state.results("Details saved.");
        });

        // Checked while a prepaid SIM is being registered, before the customer has a token.
        routes.post("v5/register/prepaid-threshold", OPEN, call -> {
            String email = call.field("email");
            String mobile = call.field("mobile");
            int emailUses = 0;
            int mobileUses = 0;
            for (Map<String, Object> account : state.accounts()) {
                Map<String, Object> kyc = Json.map(account.get("kyc"));
                if (kyc != null && !email.isEmpty() && email.equalsIgnoreCase(Json.str(kyc, "email"))) {
                    emailUses++;
                }
                if (kyc != null && !mobile.isEmpty() && mobile.equals(Json.str(kyc, "mobile"))) {
                    mobileUses++;
                }
            }
            if (emailUses >= 3) {
                throw new ApiError(400, 553, "Threshold reached", "You have reached the maximum allowed link accounts for this email.");
            }
            if (mobileUses >= 3) {
                throw new ApiError(400, 553, "Threshold reached", "You have reached the maximum allowed link accounts for this mobile number.");
            }
            return state.results("OK");
        });

        routes.get("v3/account/prepaid-details", EXTERNAL, call -> state.results(prepaidDetails(call.customer())));

        routes.post("v3/account/prepaid-details", EXTERNAL, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> details = Json.child(account, "details");
            if (!call.field("email_address").isEmpty()) {
                details.put("email_address", call.field("email_address"));
            }
            if (!call.field("mobile_number").isEmpty()) {
                details.put("mobile_number", call.field("mobile_number"));
            }
            return state.results("Details saved.");
        });

        routes.put("v4/account/prepaid-details", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            // No new e-mail or mobile (is_same, or Done on the reconfirmation): the customer keeps
            // the details on file, so there is nothing to change and no code to ask.
            if (call.field("email").isEmpty() && call.field("mobile").isEmpty()) {
                return state.results("Details confirmed.");
            }
            State.Otp otp = state.otps.get(call.required("reference_id"));
            if (otp == null || !otp.verified || !otp.customer.equals(State.id(account))) {
                throw new ApiError(400, 904, "Invalid code", "Reference_id does not exist.");
            }
            Map<String, Object> details = Json.child(account, "details");
            Map<String, Object> kyc = Json.map(account.get("kyc"));
            if (!call.field("email").isEmpty()) {
                details.put("email_address", call.field("email"));
                if (kyc != null) {
                    kyc.put("email", call.field("email"));
                    kyc.put("emailOtpVerified", true);
                }
            }
            if (!call.field("mobile").isEmpty()) {
                details.put("mobile_number", call.field("mobile"));
                if (kyc != null) {
                    kyc.put("mobile", call.field("mobile"));
                    kyc.put("mobileOtpVerified", true);
                }
            }
            state.otps.remove(otp.token);
            state.otps.remove(otp.referenceId);
            return state.results("Details updated.");
        });

        routes.post("v4/account/profiles", CUSTOMER, call -> {
            Map<String, Object> profile = Json.child(call.customer(), "profile");
            String type = call.field("type");
            if ("UPDATE_PROFILE".equals(type)) {
                profile.put("is_updated", true);
            } else if ("COMPLETE_PROFILE".equals(type)) {
                profile.put("is_completed", true);
            } else {
                throw ApiError.badRequest("Unknown profile type: " + type);
            }
            for (String flag : new String[]{"is_completed_voucher_claimed", "is_updated_voucher_claimed"}) {
                if (call.body().get(flag) != null) {
                    profile.put(flag, Json.bool(call.body(), flag));
                }
            }
            return state.results(Json.obj("message", "Profile updated."));
        });
    }

    /**
     * A birthday as KycActivity's picker sends it ("July 21, 1996") is kept as the instant that
     * AtlasVerificationActivity parses ("1996-07-21T00:00:00.000Z"); any other form as sent.
     */
    private static String dob(String text) {
        SimpleDateFormat picked = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
        picked.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return State.isoDate(picked.parse(text).getTime());
        } catch (ParseException e) {
            return text;
        }
    }

    private static Map<String, Object> kycDetails(Map<String, Object> kyc) {
        Map<String, Object> copy = new LinkedHashMap<>(kyc);
        copy.put("is_email_editable", true);
        copy.put("is_mobile_editable", true);
        return copy;
    }

    private static Map<String, Object> prepaidDetails(Map<String, Object> account) {
        Map<String, Object> details = Json.child(account, "details");
        Map<String, Object> kyc = Json.map(account.get("kyc"));
        return Json.obj("id", kyc == null ? 0 : (int) Json.num(kyc, "id"), "customer_identifier", State.id(account),
                "email_address", Json.str(details, "email_address"), "mobile_number", Json.str(details, "mobile_number"),
                "status", kyc == null ? "INCOMPLETE" : Json.str(kyc, "status"),
                "created_at", Json.str(details, "installation_date"), "updated_at", Json.str(details, "installation_date"));
    }
}
