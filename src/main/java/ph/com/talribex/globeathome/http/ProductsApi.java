/*
 * Retrofit declaration for the product catalogue, which takes no customer parameter.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.ProductsResponse;

import retrofit2.http.GET;

public interface ProductsApi {

    @GET("v2/products")
    Observable<ProductsResponse> getProducts();
}
