package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.AssetsResponse;

import codec.annotation.f_2;
import codec.annotation.t_2;

public interface AssetsApi {

  /**
   * Asset list for one customer.
   */
  @f_2("v3/cms/assets/assets-list") g_2<AssetsResponse> getAssets(
      @t_2("customer_identifier") String customerIdentifier);
}
