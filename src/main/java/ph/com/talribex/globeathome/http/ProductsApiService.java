/*
 * Loads the product catalogue through its own Retrofit instance, shared via the lazily created
 * singleton. The constructor replaces the inherited retrofit field before creating ProductsApi, so
 * the API is bound to this instance. getProducts sends the request directly, with no token check
 * or refresh.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.ProductsResponse;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductsApiService extends BaseApiService {
    private static ProductsApiService productsApiService;
    private ProductsApi productsApi;

    private ProductsApiService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.baseUrl("https://app.telecom.example/api2/");
        // This client matches the one in PrepaidWifiApiService except for its final argument,
        // false.
        builder.client(OkHttpClientFactory.createOkHttpClient(0, CONN_TIMEOUT_MS, READ_TIMEOUT_MS, false).build());
        retrofit = builder.build();
        productsApi = retrofit.create(ProductsApi.class);
    }

    public static ProductsApiService createProductsApiServiceInstance() {
        if (productsApiService == null) {
            productsApiService = new ProductsApiService();
        }
        return productsApiService;
    }

    /**
     * Unlike the customer-scoped services, this call needs no context or customer identifier and
     * never checks AccessTokenPrefs.
     */
    public Observable<ProductsResponse> getProducts() {
        return productsApi.getProducts();
    }
}
