package ph.com.talribex.globeathome.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import ph.com.talribex.globeathome.Launcher;
import server.ReplacementServer;

/**
 * Starts the replacement back end (stubs/server) before a test and points the app's HTTP clients
 * at it through the system property globeathome.api.base; stops it and clears the property after.
 * Each test gets a server with fresh state from the seed file and every payment unpaid; a rule
 * made with a seed change starts from a copy of the seed with that change.
 */
public class ReplacementServerRule extends ExternalResource {

    public static final String API_BASE_PROPERTY = "globeathome.api.base";

    private final Consumer<JsonObject> seedChange;

    private ReplacementServer server;

    public ReplacementServerRule() {
        this(null);
    }

    public ReplacementServerRule(Consumer<JsonObject> seedChange) {
        this.seedChange = seedChange;
    }

    @Override
    protected void before() throws Throwable {
        ReplacementServer.resetPaymentStatuses();
        server = new ReplacementServer();
        if (seedChange != null) {
            Path seedFile = Paths.get(System.getProperty(ReplacementServer.SEED_PROPERTY, "stubs/server/seed.json"));
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
            seedChange.accept(seed);
            Path changed = Files.createTempFile("seed", ".json");
            changed.toFile().deleteOnExit();
            Files.write(changed, seed.toString().getBytes(StandardCharsets.UTF_8));
            server = new ReplacementServer(changed);
        }
        server.start();
        System.setProperty(API_BASE_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        Launcher.closeAll();
        System.clearProperty(API_BASE_PROPERTY);
        server.stop();
        ReplacementServer.resetPaymentStatuses();
    }

    public ReplacementServer server() {
        return server;
    }

    /** The seed's account with this number, for a seed change to edit. */
    public static JsonObject seedAccount(JsonObject seed, String accountNumber) {
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            if (accountNumber.equals(account.getAsJsonObject().get("account_number").getAsString())) {
                return account.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("not in the seed: " + accountNumber);
    }
}
