/*
 * Turns a JWT string into its payload text by decoding the second dot-separated segment with
 * URL-safe Base64 and UTF-8.
 */
package app.core;

import android.util.Base64;

public class JwtUtils {

  public static String decodeBase64(String jwtPart) {
    try {
      byte[] data = Base64.decode(jwtPart, Base64.URL_SAFE);
      return new String(data, "UTF-8");
    } catch (Exception ex) {
      Logger.warn(ex.getMessage());
      return null;
    }
  }

  public static String decodeJwtPayload(String jwtHost) {
    if (jwtHost == null) return null;
    try {
      // Splits on a literal dot, so "a.b.c" decodes "b"; a string with no dot throws here, which
      // is logged and gives null.
      String[] vals = jwtHost.split("\\.");
      return decodeBase64(vals[1]);
    } catch (Exception ex) {
      Logger.warn(ex.getMessage());
    }
    return null;
  }
}
