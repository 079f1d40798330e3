package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.CmsablePromoDateResponse;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;

public class MockCmsablePromoDateApi implements CmsablePromoDateApi {

    @Override
    public g_2<CmsablePromoDateResponse> getAllCmsablePromoDates(String customerIdentifier) {
        CmsablePromoDateResponse response = new CmsablePromoDateResponse();
        CmsablePromoDateResult result = new CmsablePromoDateResult();
        result.setStartDate("2019-11-25T00:00:00.000Z");
        result.setEndDate("2019-12-31T00:00:00.000Z");
        result.setSpielCode("DLIFE_VIU");

        response.setResults(new CmsablePromoDateResult[]{result});
        return g_2.F(response);
    }

    @Override
    public g_2<CmsablePromoDateResponse> getCmsablePromoDateByCode(String customerIdentifier, String code) {
        return null;
    }
}
