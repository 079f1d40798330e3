package ph.com.talribex.globeathome.http;

import k.a.g_2;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;

import codec.annotation.f_2;
import codec.annotation.t_2;

/**
 * Relative paths are resolved against the service's base URL.
 */
public interface AccessTokenApi {

  @f_2("v2/accesstoken")
  g_2<AccessTokenResponse> getAccessToken(@t_2(value = "developer_id") String devId,
      @t_2(value = "client_id") String clientId);

  /**
   * Uses fixed app credentials, not per-account ones.
   */
  @f_2("v2/external/access-token")
  g_2<AccessTokenResponse> getExternalToken(@t_2(value = "client_id") String clientID,
      @t_2(value = "client_secret") String clientSecret);
}
