package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import ph.com.talribex.globeathome.analytics.PostAnalyticsGuestManager;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;

/**
 * Static helpers for the troubleshooting screens: HTML text, analytics logging, drawable lookup
 * and reading JSON from a stream.
 */
public class Utilities {

  /**
   * Convert HTML string to Spanned String
   *
   * @param htmlString {@link String} in html format
   * @return {@link Spanned} formatted String
   */
  public static Spanned convertHTMLToSpannedString(String htmlString) {
    // The overload taking a mode flag exists only from API 24, so older releases use the
    // single-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
    } else {
      return Html.fromHtml(htmlString);
    }
  }

  /**
   * Logs an in-app analytics event through {@link PostAnalyticsManager}
   * @param context : {@link Context}
   * @param parentBreadCrumbs : {@link String} prepended to the child breadcrumbs
   * @param pageTitle : {@link String}
   * @param childBreadCrumbs : {@link String}
   * @param actionEnum : {@link ActionEvent}
   */
  public static void executeBoltPostAnalytics(Context context, String parentBreadCrumbs, String pageTitle, String childBreadCrumbs, ActionEvent actionEnum) {
    // Breadcrumbs are joined with no separator, so "Help>" plus "Wifi" is logged as "Help>Wifi".
    PostAnalyticsManager.INSTANCE.logAnalytics(pageTitle, EventCategory.INAPP_EVENT, parentBreadCrumbs + childBreadCrumbs, actionEnum, context);
  }

  public static void executeBoltPostAnalytics(Context context, String parentBreadCrumbs, String childBreadCrumbs, ActionEvent actionEnum) {
    executeBoltPostAnalytics(context, parentBreadCrumbs, "", childBreadCrumbs, actionEnum);
  }

  public static void executeBoltPostAnalytics(Context context, String parentBreadCrumbs, ActionEvent actionEnum) {
    // Child breadcrumbs are passed empty, so the logged breadcrumbs are just parentBreadCrumbs.
    executeBoltPostAnalytics(context, parentBreadCrumbs, "", actionEnum);
  }

  /**
   * Logs an in-app analytics event through {@link PostAnalyticsGuestManager}
   * @param context : {@link Context}
   * @param parentBreadCrumbs : {@link String}
   * @param childBreadCrumbs : {@link String} prepended to the action description
   * @param pageTitle : {@link String}
   * @param actionDescription : {@link String}
   * @param actionEnum : {@link ActionEvent}
   */
  public static void executeGuestPostAnalytics(Context context, String parentBreadCrumbs, String childBreadCrumbs, String pageTitle, String actionDescription, ActionEvent actionEnum) {
    // Unlike the Bolt variant, parent breadcrumbs pass through alone, and the child breadcrumbs
    // are prefixed to the action description.
    PostAnalyticsGuestManager.INSTANCE.logAnalytics(context, parentBreadCrumbs, pageTitle, EventCategory.INAPP_EVENT, childBreadCrumbs + actionDescription, actionEnum);
  }

  public static void executeGuestPostAnalytics(Context context, String parentBreadCrumbs, String childBreadCrumbs, String actionDescription, ActionEvent actionEnum) {
    executeGuestPostAnalytics(context, parentBreadCrumbs, childBreadCrumbs, "", actionDescription, actionEnum);
  }

  public static void executeGuestPostAnalytics(Context context, String parentBreadCrumbs, String childBreadCrumbs, ActionEvent actionEnum) {
    executeGuestPostAnalytics(context, parentBreadCrumbs, childBreadCrumbs, "", actionEnum);
  }

  public static int getDrawableResourceByString(Context context, String resourceString) {
    // The name is matched without a file extension, and 0 is returned when no drawable has that
    // name.
    return context.getResources()
        .getIdentifier(resourceString, "drawable", context.getPackageName());
  }

  /**
   * Gets the complete details of the JSON file to String
   *
   * @param inputStream {@link InputStream} -> json source to be parsed
   * @throws IOException when reading of inputstream results to an error
   */
  public static String readJSONFileToString(InputStream inputStream)
      throws IOException {
    // The stream is read once into a buffer sized by available(). It is closed here, so callers
    // must not use it afterwards.
    byte[] buffer = new byte[inputStream.available()];
    int json = inputStream.read(buffer);
    Log.d(Utilities.class.getSimpleName(), "lines read" + json);
    inputStream.close();
    // StandardCharsets needs API 19. Both branches decode the bytes as UTF-8.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return new String(buffer, StandardCharsets.UTF_8);
    } else {
      return new String(buffer, "UTF-8");
    }
  }
}
