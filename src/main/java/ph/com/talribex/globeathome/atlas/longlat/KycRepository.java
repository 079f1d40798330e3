package ph.com.talribex.globeathome.atlas.longlat;

import k.a.g_2;

import codec.annotation.f_2;
import codec.annotation.t_2;

/**
 * customerId is sent as customer_identifier to v2/account/prepaid-details.
 */
public interface KycRepository {
    @f_2("v2/account/prepaid-details")
    g_2<KycDetailsResponse> getKycDetails(@t_2(value = "customer_identifier") String customerId);
}
