package server;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server's state: the seed file as read (accounts with their plans, usage, bills, vouchers,
 * work orders, notifications ...; catalogues; settings), changed in place by the endpoints, plus
 * what the server makes while it runs: access tokens and one-time codes.
 */
final class State {

    /** An issued access token. customer is null for the app-wide (external) token. */
    static final class Token {
        final String customer;
        final long expiresAt;

        Token(String customer, long expiresAt) {
            this.customer = customer;
            this.expiresAt = expiresAt;
        }
    }

    /** A one-time code sent to a customer; token and reference id name it in the later calls. */
    static final class Otp {
        final String customer;
        final String code;
        final String token;
        final String referenceId;
        final boolean silent;
        final long expiresAt;
        int attempts;
        boolean verified;

        Otp(String customer, String code, String token, String referenceId, boolean silent, long expiresAt) {
            this.customer = customer;
            this.code = code;
            this.token = token;
            this.referenceId = referenceId;
            this.silent = silent;
            this.expiresAt = expiresAt;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Object> data;
    final Map<String, Token> tokens = new ConcurrentHashMap<>();
    final Map<String, Otp> otps = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    private State(Map<String, Object> data) {
        this.data = data;
    }

    static State load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new State(Json.map(Json.GSON.fromJson(reader, Object.class)));
        }
    }

    Map<String, Object> settings() {
        return Json.child(data, "settings");
    }

    List<Map<String, Object>> accounts() {
        return Json.maps(data, "accounts");
    }

    /**
     * The account an identifier names: its account number, landline number, mobile number or
     * service id.
     */
    Map<String, Object> account(String identifier) {
        if (identifier == null || identifier.isEmpty()) {
            return null;
        }
        for (Map<String, Object> account : accounts()) {
            Map<String, Object> details = Json.map(account.get("details"));
            if (identifier.equals(Json.str(account, "account_number"))
                    || identifier.equals(Json.str(details, "landline_number"))
                    || identifier.equals(Json.str(details, "mobile_number"))
                    || identifier.equals(Json.str(details, "service_id"))) {
                return account;
            }
        }
        return null;
    }

    Map<String, Object> requireAccount(String identifier) {
        Map<String, Object> account = account(identifier);
        if (account == null) {
            throw new ApiError(404, 404, "Account not found", "No user found");
        }
        return account;
    }

    static String id(Map<String, Object> account) {
        return Json.str(account, "account_number");
    }

    static boolean isPostpaid(Map<String, Object> account) {
        return "POSTPAID".equals(Json.str(account, "type"));
    }

    // --- tokens

    String issueToken(String customer) {
        String token = randomHex(32);
        long seconds = (long) Json.num(settings(), "token_expires_in");
        tokens.put(token, new Token(customer, System.currentTimeMillis() + seconds * 1000));
        ReplacementServer.log("access token for " + (customer == null ? "the app" : customer) + " valid " + seconds + " s");
        return token;
    }

    /** Lets a test or a person end a token's life early. */
    void expireToken(String token) {
        Token old = tokens.get(token);
        if (old != null) {
            tokens.put(token, new Token(old.customer, 0));
        }
    }

    /** Checks the Authorization header for the access an endpoint needs; returns its token (null when open). */
    Token checkAccess(Routes.Access access, String authorization) {
        if (access == Routes.Access.OPEN) {
            return null;
        }
        Token token = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (token == null) {
            throw ApiError.unauthorized("Invalid access token.");
        }
        if (token.expiresAt < System.currentTimeMillis()) {
            throw ApiError.unauthorized("Access token has expired.");
        }
        if (access == Routes.Access.CUSTOMER && token.customer == null) {
            throw ApiError.unauthorized("A customer access token is required.");
        }
        return token;
    }

    // --- one-time codes

    /**
     * Makes a code for the customer and "sends" it: the code is printed to this server's log,
     * which is where a person or a test reads it.
     */
    Otp sendOtp(String customer, String channel, boolean silent) {
        long seconds = (long) Json.num(settings(), "otp_expires_in");
        // Four digits: the app's code entry (OtpEdittext) has four boxes.
        String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10_000));
        Otp otp = new Otp(customer, code, randomHex(16), "REF" + nextId(), silent,
                System.currentTimeMillis() + seconds * 1000);
        otps.put(otp.token, otp);
        otps.put(otp.referenceId, otp);
        ReplacementServer.log("one-time code for " + customer + " via " + channel + (silent ? " (silent)" : "")
                + ": " + code + " (reference " + otp.referenceId + ")");
        return otp;
    }

    /** The newest code sent to the customer that is not yet used, or null. */
    Otp latestOtp(String customer) {
        Otp latest = null;
        for (Otp otp : otps.values()) {
            if (otp.customer.equals(customer) && (latest == null || otp.expiresAt > latest.expiresAt)) {
                latest = otp;
            }
        }
        return latest;
    }

    /**
     * Checks a code: 904 when wrong (903 once the tries run out), 902 when expired. On success
     * the code is marked verified and returned.
     */
    Otp checkOtp(Otp otp, String code) {
        if (otp == null) {
            throw new ApiError(400, 904, "Invalid code", "Reference_id does not exist.");
        }
        if (otp.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(400, 902, "Expired code", "Your code has expired.");
        }
        if (!otp.code.equals(code)) {
            otp.attempts++;
            if (otp.attempts >= (int) Json.num(settings(), "otp_max_attempts")) {
                throw new ApiError(400, 903, "Too many attempts", "You have reached the maximum attempts to verify code.")
                        .with("lockout_duration", Json.text(settings().get("lockout_duration")));
            }
            throw new ApiError(400, 904, "Invalid code", "You have entered an invalid code. Please try again.");
        }
        otp.verified = true;
        return otp;
    }

    // --- time and ids

    long nextId() {
        return ids.incrementAndGet();
    }

    static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    String nowText() {
        return isoDate(System.currentTimeMillis());
    }

    static String isoDate(long millis) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", millis);
    }

    static String format(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static long days(int days) {
        return System.currentTimeMillis() + days * 86_400_000L;
    }

    /** {"results": results, "meta": {"date": now}}: the envelope of most answers. */
    Map<String, Object> results(Object results) {
        return Json.obj("results", results, "meta", Json.obj("date", nowText()));
    }
}
