package server;

import java.util.Map;

import static server.Routes.Access.CUSTOMER;
import static server.Routes.Access.EXTERNAL;
import static server.Routes.Access.OPEN;

/**
 * Access tokens, enrolment and sign-in (AccessTokenApi, VerifyApi, RegisterApi), and the one-time
 * codes of AccountPinVerificationApi and TransactionVerificationApi. A customer's developer and
 * client ids come back from a verified sign-in (code or security questions) and buy an access
 * token; a code is made per request, printed to the log and checked (904 wrong, 903 out of tries,
 * 902 expired, 900 too many sends).
 */
final class AuthEndpoints {

    private AuthEndpoints() {
    }

    static void register(Routes routes) {
        State state = routes.state;

        routes.get("v2/accesstoken", OPEN, call -> {
            String developerId = call.required("developer_id");
            String clientId = call.required("client_id");
            for (Map<String, Object> account : state.accounts()) {
                if (developerId.equals(Json.str(account, "developer_id")) && clientId.equals(Json.str(account, "client_id"))) {
                    return token(state, State.id(account));
                }
            }
            throw ApiError.unauthorized("Invalid developer_id or client_id.");
        });

        routes.get("v2/external/access-token", OPEN, call -> {
            Map<String, Object> client = Json.child(state.data, "external_client");
            if (!call.required("client_id").equals(Json.str(client, "client_id"))
                    || !call.required("client_secret").equals(Json.str(client, "client_secret"))) {
                throw ApiError.unauthorized("Invalid client credentials.");
            }
            return token(state, null);
        });

        routes.post("v2/register", OPEN, call -> {
            String userId = call.required("user_id");
            Map<String, Object> clients = Json.child(state.data, "registered_clients");
            Map<String, Object> client = Json.map(clients.get(userId));
            if (client == null) {
                client = Json.obj("client_key", State.randomHex(8), "client_secret", State.randomHex(16));
                clients.put(userId, client);
            }
            return Json.obj("results", client);
        });

        routes.post("v2/register/refresh-auth", OPEN, call -> {
            Map<String, Object> account = call.customer();
            if (!call.required("developer_id").equals(Json.str(account, "developer_id"))
                    || !call.required("client_id").equals(Json.str(account, "client_id"))) {
                throw ApiError.unauthorized("Invalid developer_id or client_id.");
            }
            call.required("hash");
            account.put("developer_id", "dev-" + State.randomHex(4));
            account.put("client_id", "cli-" + State.randomHex(4));
            return Json.obj("results", credentials(account));
        });

        routes.post("v6/register/verify", OPEN, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> details = Json.child(account, "details");
            String email = Json.str(details, "email_address");
            String mobile = Json.str(details, "mobile_number");
            return Json.obj("results", Json.obj(
                    "type", Json.str(account, "type"),
                    "identifier", State.id(account),
                    "msisdn", State.isPostpaid(account) ? mobile : State.id(account),
                    "email_address", email,
                    "mobile_number", mobile,
                    "has_pin", Json.bool(account, "has_pin"),
                    "is_diy", Json.bool(account, "is_diy"),
                    "diy_status", Json.bool(account, "is_diy") ? "PENDING" : "",
                    "is_for_reboarding", false,
                    "should_show_email", email == null || email.isEmpty(),
                    "should_show_mobile", mobile == null || mobile.isEmpty()));
        });

        routes.post("v6/register/security-questions", OPEN, call -> {
            Map<String, Object> account = call.customer();
            Map<String, Object> security = Json.map(account.get("security"));
            int max = (int) Json.num(state.settings(), "security_max_attempts");
            int attempts = (int) Json.num(account, "security_attempts");
            if (security == null) {
                throw ApiError.badRequest("Security questions are for postpaid accounts only.");
            }
            if (attempts >= max) {
                throw new ApiError(400, Json.obj("code", "903", "message", "Security Question Exhaust!",
                        "attempts", String.valueOf(attempts), "max", String.valueOf(max)));
            }
            boolean matches = call.field("birthday").equals(Json.str(security, "birthday"))
                    && call.field("middle_name").equalsIgnoreCase(Json.str(security, "middle_name"))
                    && (int) Json.num(call.body(), "cut_off") == (int) Json.num(security, "cut_off")
                    && amount(call.field("monthly_service_fee")) == amount(Json.str(security, "monthly_service_fee"));
            if (!matches) {
                account.put("security_attempts", attempts + 1);
                throw new ApiError(400, Json.obj("code", "400", "message", "Mismatched answers to security questions",
                        "attempts", String.valueOf(attempts + 1), "max", String.valueOf(max)));
            }
            account.put("security_attempts", 0);
            return Json.obj("results", credentials(account));
        });

        routes.post("v6/register/send-otp", OPEN, call -> {
            Map<String, Object> account = call.customer();
            String channel = Json.bool(call.body(), "email") ? "email" : "sms";
            State.Otp otp = send(state, account, channel, Json.bool(call.body(), "silent"));
            return Json.obj("results", Json.obj(
                    "token", otp.token,
                    "reference_id", otp.referenceId,
                    "transaction_id", otp.referenceId,
                    "expires_in", (long) Json.num(state.settings(), "otp_expires_in"),
                    "otp_expiry", State.isoDate(otp.expiresAt),
                    "resend_expiry", State.isoDate(System.currentTimeMillis() + 1000 * (long) Json.num(state.settings(), "otp_resend_after"))));
        });

        routes.post("v6/register/verify-otp", OPEN, call -> {
            Map<String, Object> account = call.customer();
            State.Otp otp = state.otps.get(call.field("reference_id"));
            if (otp == null || !otp.customer.equals(State.id(account))) {
                otp = state.latestOtp(State.id(account));
            }
            state.checkOtp(otp, call.field("code"));
            return Json.obj("results", Json.obj("message", "Code verified.", "reference_id", otp.referenceId));
        });

        routes.post("v6/login/{customer_identifier}", OPEN, call -> {
            Map<String, Object> account = state.requireAccount(call.pathParam("customer_identifier"));
            State.Otp otp = state.otps.get(call.field("token"));
            if (otp == null || !otp.customer.equals(State.id(account))) {
                throw new ApiError(400, 904, "Invalid code", "Reference_id does not exist.");
            }
            boolean silentLogin = otp.silent && call.field("code").isEmpty();
            if (!silentLogin && !(otp.verified && otp.referenceId.equals(call.field("reference_id")))) {
                state.checkOtp(otp, call.field("code"));
            }
            state.otps.remove(otp.token);
            state.otps.remove(otp.referenceId);
            account.put("verified", true);
            Map<String, Object> results = credentials(account);
            results.put("is_verified", true);
            return Json.obj("results", results);
        });

        routes.post("v2/register/activate-sim", OPEN, call -> {
            Map<String, Object> account = call.customer();
            if (State.isPostpaid(account)) {
                throw ApiError.badRequest("Balance inquiry is for prepaid accounts only.");
            }
            Map<String, Object> balance = Json.child(account, "balance");
            return Json.obj("results", Json.obj(
                    "BalanceAmount", Json.str(balance, "amount"),
                    "BalStatus", "ACTIVE",
                    "FreeText", "Your SIM is active. Load balance: PHP " + Json.str(balance, "amount")));
        });

        // The app's PIN (PinCodeApiService): nominated once signed in, then checked to unlock,
        // changed with the existing one, reset after a fresh verification (forgot PIN).
        routes.post("v2/pin/nominate", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            account.put("pin", newPin(call));
            account.put("has_pin", true);
            account.put("pin_attempts", 0);
            return Json.obj("results", Json.obj("message", "PIN saved."));
        });

        routes.post("v2/pin/verify", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            checkPin(state, account, call.field("code"), 509);
            return Json.obj("results", Json.obj("message", "PIN verified."));
        });

        routes.put("v2/pin/change", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            if ("change".equalsIgnoreCase(call.field("type"))) {
                checkPin(state, account, call.field("existing_pin"), 511);
            } else {
                call.required("reference_id");
            }
            account.put("pin", newPin(call));
            account.put("has_pin", true);
            account.put("pin_attempts", 0);
            return Json.obj("results", Json.obj("message", "PIN changed."));
        });

        routes.get("v2/pin/status", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            if (Json.str(account, "pin") == null) {
                throw ApiError.notFound("No PIN set.");
            }
            return Json.obj("results", Json.obj("message", "PIN set."));
        });

        // Changing the email or mobile on file: a code goes to the new address, then the update
        // carries it.
        routes.post("v2/account/send-otp", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            boolean email = !call.field("email_address").isEmpty();
            String value = email ? call.field("email_address") : call.field("mobile_number");
            if (value.isEmpty()) {
                throw ApiError.badRequest("email_address or mobile_number is required.");
            }
            State.Otp otp = send(state, account, value, false);
            account.put("pending_contact", Json.obj("key", email ? "email_address" : "mobile_number", "value", value, "token", otp.token));
            Map<String, Object> sent = Json.obj("value", value, "editable", true, "verified", false,
                    "otp_expiry", State.isoDate(otp.expiresAt), "last_generated_timestamp", state.nowText());
            return state.results(email ? Json.obj("email_address", sent) : Json.obj("mobile_number", sent));
        });

        routes.put("v2/account/update", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            if (call.field("code").isEmpty()) {
                // The first update of a contact (SupplyMissingDetailsPresenter) carries no code: the
                // new value is nominated unverified and a code goes to it; past the day's codes it
                // answers 553, the daily tries the presenter reads (the code requests answer 900).
                String key = call.field("email_address").isEmpty() ? "mobile_number" : "email_address";
                String value = call.field(key);
                if (value.isEmpty()) {
                    throw ApiError.badRequest("email_address or mobile_number is required.");
                }
                State.Otp otp = send(state, account, value, false, 553);
                account.put("pending_contact", Json.obj("key", key, "value", value, "token", otp.token));
                Json.child(Json.child(Json.child(account, "details"), "nominations"), key).putAll(Json.obj("key", key, "value", value, "is_verified", false, "is_editable", true));
                return Json.obj("results", Json.obj("value", value, "is_verified", false, "is_editable", true));
            }
            Map<String, Object> pending = Json.map(account.get("pending_contact"));
            if (pending == null) {
                throw new ApiError(400, 904, "Invalid code", "Reference_id does not exist.");
            }
            State.Otp otp = state.otps.get(Json.str(pending, "token"));
            state.checkOtp(otp, call.field("code"));
            String key = Json.str(pending, "key");
            String value = Json.str(pending, "value");
            Map<String, Object> details = Json.child(account, "details");
            details.put(key, value);
            Json.child(Json.child(details, "nominations"), key).putAll(Json.obj("key", key, "value", value, "is_verified", true, "is_editable", true));
            account.remove("pending_contact");
            state.otps.remove(otp.token);
            return Json.obj("results", Json.obj("value", value, "is_verified", true, "is_editable", true));
        });

        routes.post("v3/account/send-transaction-otp", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            String via = call.field("via").isEmpty() ? "sms" : call.field("via");
            State.Otp otp = send(state, account, via + " for " + call.field("category"), false);
            return state.results(Json.obj("transaction_id", otp.referenceId, "status", "SENT",
                    "message", "We sent a code to your " + via + ".", "otp_expiry", State.isoDate(otp.expiresAt)));
        });

        routes.post("v3/account/verify-transaction-otp", CUSTOMER, call -> {
            Map<String, Object> account = call.customer();
            State.Otp otp = state.otps.get(call.required("transaction_id"));
            if (otp != null && !otp.customer.equals(State.id(account))) {
                otp = null;
            }
            state.checkOtp(otp, call.field("code"));
            state.otps.remove(otp.token);
            state.otps.remove(otp.referenceId);
            return Json.obj("results", Json.obj("status", "VERIFIED", "message", "Code verified."));
        });

        // Prepaid contact details: a code to the given recipient, checked by reference id.
        routes.post("v2/notification/otp", EXTERNAL, call -> {
            Map<String, Object> account = call.customer();
            String recipient = call.required("recipient");
            State.Otp otp = send(state, account, recipient, false);
            return state.results(Json.obj("id", String.valueOf(state.nextId()), "recipient", recipient,
                    "type", call.field("type"), "reference_id", otp.referenceId, "resend", "0", "attempt", "0",
                    "is_verified", "false", "otp_expiry", State.isoDate(otp.expiresAt),
                    "resend_expiry", State.isoDate(System.currentTimeMillis() + 1000 * (long) Json.num(state.settings(), "otp_resend_after"))));
        });

        routes.get("v2/notification/otp", EXTERNAL, call -> {
            Map<String, Object> account = call.customer();
            State.Otp otp = state.otps.get(call.required("reference_id"));
            if (otp != null && !otp.customer.equals(State.id(account))) {
                otp = null;
            }
            state.checkOtp(otp, call.param("code"));
            return state.results(Json.obj("message", "Code verified."));
        });
    }

    /** The PIN a request sets: six digits, typed the same twice (509 otherwise). */
    private static String newPin(Call call) {
        String first = call.field("first_code");
        if (!first.matches("[0-9]{6}") || !first.equals(call.field("second_code"))) {
            throw new ApiError(400, 509, "Invalid PIN", "The PIN codes do not match.");
        }
        return first;
    }

    /**
     * Checks a customer's PIN: the given code (509 for a wrong PIN, 511 for a wrong existing PIN
     * on change) until the attempts run out (903, with the lockout).
     */
    private static void checkPin(State state, Map<String, Object> account, String code, int wrong) {
        int max = (int) Json.num(state.settings(), "otp_max_attempts");
        int attempts = (int) Json.num(account, "pin_attempts");
        if (attempts >= max) {
            throw new ApiError(400, 903, "Too many attempts", "You have reached the maximum PIN attempts.")
                    .with("lockout_duration", Json.text(state.settings().get("lockout_duration")));
        }
        if (Json.str(account, "pin") == null || !Json.str(account, "pin").equals(code)) {
            account.put("pin_attempts", attempts + 1);
            if (attempts + 1 >= max) {
                throw new ApiError(400, 903, "Too many attempts", "You have reached the maximum PIN attempts.")
                        .with("lockout_duration", Json.text(state.settings().get("lockout_duration")));
            }
            throw new ApiError(400, wrong, "Invalid PIN", "The PIN you entered is incorrect.");
        }
        account.put("pin_attempts", 0);
    }

    private static Map<String, Object> token(State state, String customer) {
        return Json.obj("results", Json.obj("access_token", state.issueToken(customer),
                "expires_in", (long) Json.num(state.settings(), "token_expires_in")));
    }

    private static Map<String, Object> credentials(Map<String, Object> account) {
        return Json.obj("developer_id", Json.str(account, "developer_id"), "client_id", Json.str(account, "client_id"));
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Sends a code unless the customer has had too many today (900, with the lockout). */
    private static State.Otp send(State state, Map<String, Object> account, String channel, boolean silent) {
        return send(state, account, channel, silent, 900);
    }

    /** Sends a code unless the customer has had too many today (the given code, with the lockout). */
    private static State.Otp send(State state, Map<String, Object> account, String channel, boolean silent, int tooMany) {
        String today = State.format("yyyy-MM-dd", System.currentTimeMillis());
        if (!today.equals(Json.str(account, "otp_sends_day"))) {
            account.put("otp_sends_day", today);
            account.put("otp_sends", 0);
        }
        int sent = (int) Json.num(account, "otp_sends");
        if (!silent && sent >= (int) Json.num(state.settings(), "otp_max_sends")) {
            throw new ApiError(400, tooMany, "Too many requests", "You have reached the maximum number of code requests.")
                    .with("lockout_duration", Json.text(state.settings().get("lockout_duration")));
        }
        if (!silent) {
            account.put("otp_sends", sent + 1);
        }
        return state.sendOtp(State.id(account), channel, silent);
    }
}
