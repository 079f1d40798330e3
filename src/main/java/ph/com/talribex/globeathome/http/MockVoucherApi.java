/*
 * Implements VoucherApi without network access. Most calls finish at once with no item, while
 * getVoucher emits one response built by hand. Because nothing here keeps state between calls,
 * reserve, tag, seed, claim and use requests have no effect on what getVoucher later returns.
 */
package ph.com.talribex.globeathome.http;

import java.util.ArrayList;
import java.util.List;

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
import ph.com.talribex.globeathome.vouchers.model.VoucherResults;

/**
 * Every method except getVoucher and getVoucherCode returns Observable.empty() and ignores its arguments.
 */
public class MockVoucherApi implements VoucherApi {

    @Override
    public Observable<VoucherCodeResponse> getVoucherCodeLimit(String customerIdentifier, String status, String params) {
        // Observable.empty() signals onComplete without any onNext. A subscriber therefore
        // receives no response object and no error, so code that updates the screen only in onNext
        // does nothing for these calls.
        return Observable.empty();
    }

    @Override
    public Observable<VoucherResponse> getVoucherLimit(String customerIdentifier, String status, String params) {
        return Observable.empty();

    }

    @Override
    public Observable<VoucherListResponse> getVoucherList(String customerIdentifier, String status) {
        return Observable.empty();
    }

    @Override
    public Observable<VoucherListResponse> getVoucherListV4(String customerIdentifier, String status) {
        return Observable.empty();
    }

    @Override
    public Observable<TagVoucherResponse> reserveVoucher(TagVoucherRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable<SeedVoucherResponse> seedVoucher(SeedVoucherRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable<CodeRequestResponse> sendUseVoucherCode(CodeRequest codeRequest) {
        return Observable.empty();
    }

    @Override
    public Observable<CodeRequestResponse> sendClaimVoucherCode(CodeRequest codeRequest) {
        return Observable.empty();
    }

    @Override
    public Observable<TagVoucherResponse> tagVoucher(TagVoucherRequest tagVoucherRequest) {
        return Observable.empty();
    }

    @Override
    public Observable<VoucherCodeResponse> getVoucherCode(String customerIdentifier, String directToStore) {
        return null;
    }

    @Override
    public Observable<VoucherResponse> getVoucher(String customerIdentifier, String directToStore) {

        // Builds a single VoucherResults with a fixed sponsor code, category, name and creation
        // timestamp, wraps it in a one-element list, and emits it once through Observable.just.
        // Both arguments are ignored.
        VoucherResponse voucherResponse = new VoucherResponse();
        VoucherResults voucherResults = new VoucherResults();
        voucherResults.setSponsorsCode("DLIFE");
        voucherResults.setCategory("HOHOHOME_DLIFE");
        voucherResults.setName("DLIFE");
        // The short description and the icon are written to the first voucher of the first
        // sponsor. This requires a newly constructed VoucherResults to already hold at least one
        // sponsor with at least one voucher. Otherwise get(0) throws before anything is emitted.
        voucherResults.getSponsors().get(0).getVouchers().get(0).setShortDescription("DLIFE");
        voucherResults.setCreatedAt("2019-11-29T14:42:42.000Z");
        voucherResults.setBaseURL("");
        voucherResults.getSponsors().get(0).getVouchers().get(0).setIcon("prod/47/icon.png");
        List<VoucherResults> resultList = new ArrayList<>();
        resultList.add(voucherResults);

        voucherResponse.setResults(resultList);
        return Observable.just(voucherResponse);
    }
}
