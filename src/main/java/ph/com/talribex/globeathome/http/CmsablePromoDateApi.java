package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.CmsablePromoDateResponse;

import codec.annotation.f_2;
import codec.annotation.t_2;

public interface CmsablePromoDateApi {
    @f_2("v2/cms/spiels/promotions")
    g_2<CmsablePromoDateResponse> getAllCmsablePromoDates(@t_2("customer_identifier") String accountNumber);

    /**
     * Same path as getAllCmsablePromoDates, with an extra code parameter.
     */
    @f_2("v2/cms/spiels/promotions")
    g_2<CmsablePromoDateResponse> getCmsablePromoDateByCode(@t_2("customer_identifier") String accountNumber,
                                                           @t_2("code") String code);
}
