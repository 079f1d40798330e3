package app.util.collect;

import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The metrics code's own log. Messages go to android.util.Log under one tag; a message's level
 * counts up from Log.DEBUG, so level 0 is debug, 1 info, 2 warn and 3 error.
 */
public final class DebugLog {

  public static final String TAG = "AppMetrics";

  /** Every metric name reported so far, in first-reported order, with the flag it was noted with. */
  public static final Map<String, Boolean> metricNames =
          Collections.synchronizedMap(new LinkedHashMap<String, Boolean>());

  private DebugLog() {
  }

  public static void logTwoArgs(final int level, final String format, final Object first, final Object second) {
    log(level, String.format(format, first, second));
  }

  public static void logThreeArgs(final int level, final String format, final Object first, final Object second,
                                  final Object third) {
    log(level, String.format(format, first, second, third));
  }

  public static void logError(final String message, final Throwable cause) {
    Log.e(TAG, message, cause);
  }

  /**
   * isTimer tells a timer's name (true) from a plain custom metric's (false). The first flag a name
   * was noted with stays.
   */
  public static void noteMetricName(final String name, final boolean isTimer) {
    synchronized (metricNames) {
      if (!metricNames.containsKey(name)) {
        metricNames.put(name, isTimer);
      }
    }
  }

  private static void log(final int level, final String message) {
    Log.println(Log.DEBUG + level, TAG, message);
  }
}
