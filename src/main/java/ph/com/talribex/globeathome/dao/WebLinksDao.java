/*
 * Stores, reads and clears one web links response per username under "KEY_WEB_LINKS_" plus that
 * username, using a lazily created shared instance and the inherited storage calls.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.http.model.WebLinksResponse;

public class WebLinksDao extends AbstractDao<WebLinksResponse> {
  public static final String KEY_CONTENT_TAKEOVER_BANNER = "content_takeover_banner";
  private static final String KEY_WEB_LINKS = "KEY_WEB_LINKS";

  private static WebLinksDao webLinksDao;

  public static WebLinksDao createWebLinksDaoInstance() {
    if (webLinksDao == null) {
      webLinksDao = new WebLinksDao();
    }
    return webLinksDao;
  }

  public void saveWebLinks(String username, WebLinksResponse webLinksResponse) {
    save(webLinksResponse, new TypeToken<WebLinksResponse>() {
    }.getType(), KEY_WEB_LINKS + "_" + username);
  }

  public WebLinksResponse getWebLinks(String username) {
    // The key prefix is the literal text KEY_WEB_LINKS, so user u1 maps to KEY_WEB_LINKS_u1; save,
    // get and clear must all get the same username.
    return getPrefDataByKey(KEY_WEB_LINKS + "_" + username, new TypeToken<WebLinksResponse>() {
    }.getType());
  }

  public void clear(String username) {
    clearData(KEY_WEB_LINKS + "_" + username);
  }
}
