package ph.com.talribex.globeathome.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import server.ReplacementServer;

/**
 * Starts the replacement back end (stubs/server) before a test and points the app's HTTP clients
 * at it through the system property globeathome.api.base; stops it and clears the property after.
 * Each test gets a server with fresh state from the seed file (or from a copy of it changed for
 * the test) and every payment unpaid.
 */
public class ReplacementServerRule extends ExternalResource {

    public static final String API_BASE_PROPERTY = "globeathome.api.base";

    private final Consumer<JsonObject> seedChange;
    private ReplacementServer server;
    private Path changedSeed;

    public ReplacementServerRule() {
        this(null);
    }

    /** A server seeded from a copy of the seed with the given change made (a notice, a flag). */
    public ReplacementServerRule(Consumer<JsonObject> seedChange) {
        this.seedChange = seedChange;
    }

    @Override
    protected void before() throws Throwable {
        ReplacementServer.resetPaymentStatuses();
        server = new ReplacementServer();
        if (seedChange != null) {
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(
                    Paths.get(System.getProperty(ReplacementServer.SEED_PROPERTY, "stubs/server/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
            seedChange.accept(seed);
            changedSeed = Files.createTempFile("seed", ".json");
            Files.write(changedSeed, seed.toString().getBytes(StandardCharsets.UTF_8));
            server = new ReplacementServer(changedSeed);
        }
        server.start();
        System.setProperty(API_BASE_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(API_BASE_PROPERTY);
        server.stop();
        ReplacementServer.resetPaymentStatuses();
        if (changedSeed != null) {
            changedSeed.toFile().delete();
        }
    }

    public ReplacementServer server() {
        return server;
    }
}
