/*
 * Builds copies of OkHttp requests with extra headers for the interceptors in this package. Every
 * method copies the request with newBuilder and adds headers with addHeader, leaving the original
 * request untouched. Because addHeader appends, a header already present is kept and a second
 * value of the same name is added. The interceptors apply these methods in the order
 * OkHttpClientFactory registers them.
 */
package ph.com.talribex.globeathome.http.util;

import okhttp3.Request;

public final class HeaderUtil {
  public static final HeaderUtil INSTANCE = new HeaderUtil();

  private static final String HEADER_CONTENT_TYPE = "Content-Type";
  private static final String VALUE_CONTENT_TYPE_JSON = "application/json";
  public static final String VALUE_CONTENT_TYPE_MULTIPART = "multipart/form-data";

  public final static String HEADER_AUTHORIZATION = "Authorization";
  public final static String HEADER_USER_AGENT = "User-Agent";
  public final static String HEADER_DEVICE_ID = "device_id";

  public final static String HEADER_STRICT_TRANSPORT_SECURITY = "Strict-Transport-Security";
  public final static String VALUE_STRICT_TRANSPORT_SECURITY = "max-age=31536000";
  public final static String HEADER_X_FRAME_OPTIONS = "X-Frame-Options";
  public final static String VALUE_X_FRAME_OPTIONS = "deny";
  public final static String HEADER_X_XSS_PROTECTION = "X-XSS-Protection";
  public final static String VALUE_X_XSS_PROTECTION = "1; mode=block";
  public final static String HEADER_X_CONTENT_TYPE_OPTIONS = "X-Content-Type-Options";
  public final static String VALUE_X_CONTENT_TYPE_OPTIONS = "nosniff";
  public final static String HEADER_X_CURRENT_PLATFORM = "x-current-platform";
  public final static String VALUE_X_CURRENT_PLATFORM = "bb-android";

  private HeaderUtil() {
  }

  /**
   * Always sets JSON as the content type; the three-argument overload takes any other type, as
   * AuthenticationInterceptor does for multipart.
   */
  public static final Request headerAuth(Request request, String token) {
    Request.Builder requestBuilder = request.newBuilder();
    // No prefix is added here, so the Authorization header carries the stored token value exactly.
    requestBuilder.addHeader(HEADER_AUTHORIZATION, token);
    requestBuilder.addHeader(HEADER_CONTENT_TYPE, VALUE_CONTENT_TYPE_JSON);
    Request requestWithHeaders = requestBuilder.build();
    return requestWithHeaders;
  }

  public static final Request headerAuth(Request request, String token, String contentType) {
    Request.Builder requestBuilder = request.newBuilder();
    requestBuilder.addHeader(HEADER_AUTHORIZATION, token);
    requestBuilder.addHeader(HEADER_CONTENT_TYPE, contentType);
    Request requestWithHeaders = requestBuilder.build();
    return requestWithHeaders;
  }

  public static final Request headerDeviceID(Request request, String deviceID) {
    Request.Builder requestBuilder = request.newBuilder();
    requestBuilder.addHeader(HEADER_DEVICE_ID, deviceID);
    Request requestWithHeaders = requestBuilder.build();
    return requestWithHeaders;
  }

  /**
   * Adds the fixed Strict-Transport-Security, X-Frame-Options, X-XSS-Protection and
   * X-Content-Type-Options values plus x-current-platform set to bb-android, all as request
   * headers.
   */
  public static final Request headerSecurity(Request request) {
    Request.Builder requestBuilder = request.newBuilder();
    requestBuilder.addHeader(HEADER_STRICT_TRANSPORT_SECURITY, VALUE_STRICT_TRANSPORT_SECURITY);
    requestBuilder.addHeader(HEADER_X_FRAME_OPTIONS, VALUE_X_FRAME_OPTIONS);
    requestBuilder.addHeader(HEADER_X_XSS_PROTECTION, VALUE_X_XSS_PROTECTION);
    requestBuilder.addHeader(HEADER_X_CONTENT_TYPE_OPTIONS, VALUE_X_CONTENT_TYPE_OPTIONS);
    requestBuilder.addHeader(HEADER_X_CURRENT_PLATFORM, VALUE_X_CURRENT_PLATFORM);
    Request requestWithHeaders = requestBuilder.build();
    return requestWithHeaders;
  }

  public static final Request headerUserAgent(Request request, String userAgent) {
    Request.Builder requestBuilder = request.newBuilder();
    requestBuilder.addHeader(HEADER_USER_AGENT, userAgent);
    Request requestWithHeaders = requestBuilder.build();
    return requestWithHeaders;
  }
}
