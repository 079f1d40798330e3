/*
 * Declares Retrofit endpoints for listing voucher codes and vouchers, and for reserving, tagging,
 * using and claiming vouchers; each call is returned as an RxJava Observable. Several pairs share
 * a path and differ only in an extra query value, the request type or the version prefix.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherRequest;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherResponse;
import ph.com.talribex.globeathome.http.model.upgradegetagift.VoucherListResponse;
import ph.com.talribex.globeathome.vouchers.model.CodeRequest;
import ph.com.talribex.globeathome.vouchers.model.CodeRequestResponse;
import ph.com.talribex.globeathome.vouchers.model.SeedVoucherRequest;
import ph.com.talribex.globeathome.vouchers.model.SeedVoucherResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface VoucherApi {

    @GET("v3/cms/voucher/voucher-codes")
    Observable<VoucherCodeResponse> getVoucherCode(@Query("customer_identifier") String customerIdentifier, @Query("voucher_sponsors_code") String sponsorsCode);

    /**
     * Same path as getVoucherCode, plus a limit query fed from the claimed argument. Retrofit
     * omits a query whose value is null, so passing null here sends the same request as
     * getVoucherCode.
     */
    @GET("v3/cms/voucher/voucher-codes")
    Observable<VoucherCodeResponse> getVoucherCodeLimit(@Query("customer_identifier") String customerIdentifier, @Query("voucher_sponsors_code") String sponsorsCode, @Query("limit") String claimed);

    @GET("v5/cms/voucher/voucher-list")
    Observable<VoucherResponse> getVoucher(@Query("customer_identifier") String customerIdentifier, @Query("device_id") String device_id);

    /**
     * Uses the v3 list path, while getVoucher above uses v5, so asking for a limit also changes
     * which server version is called.
     */
    @GET("v3/cms/voucher/voucher-list")
    Observable<VoucherResponse> getVoucherLimit(@Query("customer_identifier") String customerIdentifier, @Query("limit") String limit, @Query("device_id") String device_id);

    @POST("v3/voucher/reserve")
    Observable<SeedVoucherResponse> seedVoucher(@Body SeedVoucherRequest seedVoucherRequest);

    /**
     * Same path as seedVoucher; only the request body type and the type Gson parses the reply into
     * differ.
     */
    @POST("v3/voucher/reserve")
    Observable<TagVoucherResponse> reserveVoucher(@Body TagVoucherRequest reserveVoucherRequest);

    @POST("v2/voucher/tag")
    Observable<TagVoucherResponse> tagVoucher(@Body TagVoucherRequest tagVoucherRequest);

    /**
     * Sent as PUT; use and claim share the CodeRequest body and reply type and differ only in
     * path.
     */
    @PUT("v2/account/use-vouchers")
    Observable<CodeRequestResponse> sendUseVoucherCode(@Body CodeRequest useVoucherRequest);


    @PUT("v2/account/claim-vouchers")
    Observable<CodeRequestResponse> sendClaimVoucherCode(@Body CodeRequest useVoucherRequest);

    @GET("v2/voucher/list")
    Observable<VoucherListResponse> getVoucherList(@Query("category") String category, @Query("customer_identifier") String customerIdentifier);

    /**
     * Same query parameters as getVoucherList, sent to the v4 path instead of v2.
     */
    @GET("v4/voucher/list")
    Observable<VoucherListResponse> getVoucherListV4(@Query("category") String category, @Query("customer_identifier") String customerIdentifier);



}
