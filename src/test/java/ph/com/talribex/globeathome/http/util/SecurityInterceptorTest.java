package ph.com.talribex.globeathome.http.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class SecurityInterceptorTest {

    @Test
    public void everyRequestLeavesWithTheSecurityAndPlatformHeaders() throws IOException {
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SecurityInterceptor())
                // Stands where the network would be: keeps the request as it leaves the chain.
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(null, ""))
                            .build();
                })
                .build();

        client.newCall(new Request.Builder()
                .url("https://service.telco.example/api2/v2/products")
                .header("Accept", "application/json")
                .build()).execute().close();

        Request request = sent.get();
        assertEquals("max-age=31536000", request.header("Strict-Transport-Security"));
        assertEquals("deny", request.header("X-Frame-Options"));
        assertEquals("1; mode=block", request.header("X-XSS-Protection"));
        assertEquals("nosniff", request.header("X-Content-Type-Options"));
        assertEquals("bb-android", request.header("x-current-platform"));
        // The request is otherwise passed on unchanged.
        assertEquals("https://service.telco.example/api2/v2/products", request.url().toString());
        assertEquals("application/json", request.header("Accept"));
    }
}
