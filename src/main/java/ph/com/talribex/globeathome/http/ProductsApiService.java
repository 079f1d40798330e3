package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.ProductsResponse;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;

import retrofit2.Retrofit;
import t.q.a.h_2;
import t.r.a.a;

public class ProductsApiService extends BaseApiService {
    private static ProductsApiService productsApiService;
    private ProductsApi productsApi;

    /**
     * Same construction as PrepaidWifiApiService, except that the last OkHttpClientFactory
     * argument is false here.
     */
    private ProductsApiService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.a(h_2.d());
        builder.b(a.d());
        builder.baseUrl("https://app.telecom.example/api2/");
        builder.g(OkHttpClientFactory.createOkHttpClient(0, 32000L, 32000L, false).b());
        retrofit = builder.e();
        productsApi = retrofit.create(ProductsApi.class);
    }

    public static ProductsApiService createProductsApiServiceInstance() {
        if (productsApiService == null) {
            productsApiService = new ProductsApiService();
        }
        return productsApiService;
    }

    /**
     * Never checks or refreshes the access token, unlike the other services here.
     */
    public g_2<ProductsResponse> getProducts() {
        return productsApi.getProducts();
    }
}
