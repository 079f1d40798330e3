/*
 * Implements CmsablePromoDateApi without any network access, answering the list call from values
 * built in memory.
 */
package ph.com.talribex.globeathome.http;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.CmsablePromoDateResponse;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;

public class MockCmsablePromoDateApi implements CmsablePromoDateApi {

    @Override
    public Observable<CmsablePromoDateResponse> getAllCmsablePromoDates(String customerIdentifier) {
        // Builds one response whose results array holds a single entry with fixed ISO-8601 UTC
        // start and end timestamps and a fixed spiel code. Observable.just emits it once and then
        // completes. The customer identifier is ignored.
        CmsablePromoDateResponse response = new CmsablePromoDateResponse();
        CmsablePromoDateResult result = new CmsablePromoDateResult();
        result.setStartDate("2019-11-25T00:00:00.000Z");
        result.setEndDate("2019-12-31T00:00:00.000Z");
        result.setSpielCode("DLIFE_VIU");

        response.setResults(new CmsablePromoDateResult[]{result});
        return Observable.just(response);
    }

    @Override
    public Observable<CmsablePromoDateResponse> getCmsablePromoDateByCode(String customerIdentifier, String code) {
        return null;
    }
}
