/*
 * Logs an error through DebugLog, then forwards it to the reporter of the current Instrumentation
 * instance when one is set; a throwable raised along the way is logged and swallowed.
 */
package app.metrics;

import app.util.collect.DebugLog;

public class ErrorLogger {

  public static void logException(final String errorMessage, final Throwable cause) {
    try {
      DebugLog.logError(errorMessage, cause);
      // Reading the volatile field once into a local keeps the null check and the report call on
      // the same object even if another thread replaces it.
      final Instrumentation analytics = Instrumentation.instance;
      if (analytics == null) {
        return;
      }
      analytics.reporter.report(errorMessage, cause);
    } catch (Throwable whatTheCrap) {
      DebugLog.logError("Error sending log message", whatTheCrap);
      return;
    }
    throw null;
  }
}
