package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherRequest;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherResponse;
import ph.com.talribex.globeathome.http.model.upgradegetagift.VoucherListResponse;
import ph.com.talribex.globeathome.vouchers.model.CodeRequest;
import ph.com.talribex.globeathome.vouchers.model.CodeRequestResponse;
import ph.com.talribex.globeathome.vouchers.model.SeedVoucherRequest;
import ph.com.talribex.globeathome.vouchers.model.SeedVoucherResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;

import codec.annotation.a;
import codec.annotation.f_2;
import codec.annotation.o_2;
import codec.annotation.p_2;
import codec.annotation.t_2;

/**
 * String arguments are sent under the names given in their annotations, for example
 * customer_identifier. Renaming an annotation value changes what the server receives.
 */
public interface VoucherApi {

    @f_2("v3/cms/voucher/voucher-codes")
    g_2<VoucherCodeResponse> getVoucherCode(@t_2("customer_identifier") String customerIdentifier, @t_2("voucher_sponsors_code") String sponsorsCode);

    /**
     * The limit is sent as a String, and its Java parameter is named claimed.
     */
    @f_2("v3/cms/voucher/voucher-codes")
    g_2<VoucherCodeResponse> getVoucherCodeLimit(@t_2("customer_identifier") String customerIdentifier, @t_2("voucher_sponsors_code") String sponsorsCode, @t_2("limit") String claimed);

    /**
     * The plain list uses v5, but the limited variant uses v3. Adding a limit therefore also
     * changes the endpoint version.
     */
    @f_2("v5/cms/voucher/voucher-list")
    g_2<VoucherResponse> getVoucher(@t_2("customer_identifier") String customerIdentifier, @t_2("device_id") String device_id);

    @f_2("v3/cms/voucher/voucher-list")
    g_2<VoucherResponse> getVoucherLimit(@t_2("customer_identifier") String customerIdentifier, @t_2("limit") String limit, @t_2("device_id") String device_id);

    /**
     * seedVoucher and reserveVoucher share the path v3/voucher/reserve but differ in request and
     * response types.
     */
    @o_2("v3/voucher/reserve")
    g_2<SeedVoucherResponse> seedVoucher(@a SeedVoucherRequest seedVoucherRequest);

    @o_2("v3/voucher/reserve")
    g_2<TagVoucherResponse> reserveVoucher(@a TagVoucherRequest reserveVoucherRequest);

    @o_2("v2/voucher/tag")
    g_2<TagVoucherResponse> tagVoucher(@a TagVoucherRequest tagVoucherRequest);

    /**
     * Use and claim share CodeRequest and CodeRequestResponse. Only the path tells them apart.
     */
    @p_2("v2/account/use-vouchers")
    g_2<CodeRequestResponse> sendUseVoucherCode(@a CodeRequest useVoucherRequest);


    @p_2("v2/account/claim-vouchers")
    g_2<CodeRequestResponse> sendClaimVoucherCode(@a CodeRequest useVoucherRequest);

    /**
     * The v2 and v4 lists take identical parameters and return the same response type.
     */
    @f_2("v2/voucher/list")
    g_2<VoucherListResponse> getVoucherList(@t_2("category") String category, @t_2("customer_identifier") String customerIdentifier);

    @f_2("v4/voucher/list")
    g_2<VoucherListResponse> getVoucherListV4(@t_2("category") String category, @t_2("customer_identifier") String customerIdentifier);



}
