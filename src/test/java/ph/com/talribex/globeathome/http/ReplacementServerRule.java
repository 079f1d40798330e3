package ph.com.talribex.globeathome.http;

import org.junit.rules.ExternalResource;

import server.ReplacementServer;

/**
 * Starts the replacement back end (stubs/server) before a test and points the app's HTTP clients
 * at it through the system property globeathome.api.base; stops it and clears the property after.
 * Each test gets a server with fresh state from the seed file and every payment unpaid.
 */
public class ReplacementServerRule extends ExternalResource {

    public static final String API_BASE_PROPERTY = "globeathome.api.base";

    private ReplacementServer server;

    @Override
    protected void before() throws Throwable {
        ReplacementServer.resetPaymentStatuses();
        server = new ReplacementServer();
        server.start();
        System.setProperty(API_BASE_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(API_BASE_PROPERTY);
        server.stop();
        ReplacementServer.resetPaymentStatuses();
    }

    public ReplacementServer server() {
        return server;
    }
}
