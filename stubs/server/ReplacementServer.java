/*
 * Stand-in for the app's REST back end: the hosts behind the Retrofit interfaces in
 * ph.com.talribex.globeathome.http and beside the features (service.example/api2,
 * app.example/api2, portal.example, the Gema boundary service ...), which can't be reached from
 * here. One small JDK HTTP server on a free loopback port answers each endpoint the app calls, at
 * the path and method of its Retrofit annotation, with the JSON fields the app's models read. It
 * keeps its own state, seeded at start from one plain data file (stubs/server/seed.json, or the
 * file named by the system property "replacement.seed"), and computes each answer from the
 * request and that state: access tokens are issued for known customers and required after,
 * one-time codes are made per request, printed to this server's log (System.out) and checked,
 * vouchers, tickets, bookings and orders change the state they are read back from. Sign-in, code
 * delivery and payment are plain stand-ins: a code that is "sent" is printed (logLines() keeps
 * the lines for tests), and a payment stays unpaid unless a test's own call sets its outcome
 * (setPaymentStatus). The survey SDK's endpoints (server.sdk.SdkEndpoints) share the port.
 *
 * The app is pointed here by the system property "globeathome.api.base" (read in
 * http/util/OkHttpClientFactory), set to baseUrl(). The path prefix "/api2" that most base URLs
 * carry is accepted and ignored.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {

    public static final String SEED_PROPERTY = "replacement.seed";

    private static final List<String> LOG = new CopyOnWriteArrayList<>();

    private final Path seedFile;
    private HttpServer http;
    private ExecutorService executor;
    private State state;

    public ReplacementServer() {
        this(Paths.get(System.getProperty(SEED_PROPERTY, "stubs/server/seed.json")));
    }

    public ReplacementServer(Path seedFile) {
        this.seedFile = seedFile;
    }

    public synchronized void start() throws IOException {
        // A server's log starts empty, so the indices a test reads it from stay within the cap.
        LOG.clear();
        state = State.load(seedFile);
        Routes routes = new Routes(state);
        AuthEndpoints.register(routes);
        AccountEndpoints.register(routes);
        ForceUpdateEndpoints.register(routes);
        VoucherEndpoints.register(routes);
        RewardsEndpoints.register(routes);
        PromoEndpoints.register(routes);
        NotificationEndpoints.register(routes);
        TechTrackerEndpoints.register(routes);
        CampaignEndpoints.register(routes);
        EmailComplaintEndpoints.register(routes);
        PaymentEndpoints.register(routes);
        SylvesterEndpoints.register(routes);
        LocationEndpoints.register(routes);
        ShopEndpoints.register(routes);
        ContentEndpoints.register(routes);
        CompoolEndpoints.register(routes);
        KycEndpoints.register(routes);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", routes);
        server.sdk.SdkEndpoints.register(http, state.data);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "replacement-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
        log("listening on " + baseUrl() + " (seed " + seedFile + ")");
    }

    /**
     * Scheme, host and port only, e.g. http://127.0.0.1:41234: the value for globeathome.api.base.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** Ends every access token issued so far, as the server does when they run out. */
    public void expireAccessTokens() {
        for (String token : state.tokens.keySet()) {
            state.expireToken(token);
        }
    }

    /**
     * Sets how payments end: for a payment id or for every payment of a customer, "success" or
     * "failed"; null puts it back to unpaid ("pending"), which is how every payment starts.
     */
    public static void setPaymentStatus(String paymentIdOrCustomer, String status) {
        PaymentEndpoints.setOutcome(paymentIdOrCustomer, status);
    }

    public static void resetPaymentStatuses() {
        PaymentEndpoints.clearOutcomes();
    }

    /** The lines this server has logged (the same as on System.out), e.g. the codes it "sent". */
    public static List<String> logLines() {
        return new ArrayList<>(LOG);
    }

    static synchronized void log(String line) {
        // The oldest lines go first, so a line just logged (a code that was "sent") is still there
        // for the test that reads it.
        while (LOG.size() >= 5000) {
            LOG.remove(0);
        }
        LOG.add(line);
        System.out.println("[replacement-server] " + line);
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer server = args.length > 0 ? new ReplacementServer(Paths.get(args[0])) : new ReplacementServer();
        server.start();
        System.out.println(server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
