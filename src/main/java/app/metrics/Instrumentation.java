/*
 * Records custom metrics and user-data entries through static calls. Each call first logs itself
 * to DebugLog. Only while enabled is true does it build an event and pass it to the shared
 * dispatcher. A throwable from building or dispatching goes to ErrorLogger and is not rethrown.
 * The instance field supplies the reporter that ErrorLogger uses.
 */
package app.metrics;

import app.metrics.event.UserDataEvent;
import app.metrics.model.CustomMetricEvent;
import app.metrics.model.EventDispatcher;
import app.util.collect.DebugLog;

public class Instrumentation {

  public static volatile Instrumentation instance;

  public static final EventDispatcher dispatcher = new EventDispatcher();

  /**
   * Starts false, so calls are logged but dispatch nothing until it is set.
   */
  public static volatile boolean enabled = false;

  public ErrorReporter reporter;

  public static void reportMetric(final String name, final long value) {
    DebugLog.logTwoArgs(1, "reportMetric(name='%s', value=%d) called", name, value);

    DebugLog.noteMetricName(name, false);

    if (enabled) {
      try {
        // The Timestamp is taken here, so it records when the metric was reported.
        dispatcher.dispatch(new CustomMetricEvent(name, value, new Timestamp()));
      } catch (final Throwable e) {
        ErrorLogger.logException("Exception while reporting metric", e);
      }
    }
  }

  public static void setUserData(final String key, final String value, final boolean shouldPersist) {
    DebugLog.logThreeArgs(1, "setUserData(key='%s', value='%s', persist='%s') called", key, value, shouldPersist ? "yes" : "no");

    // These checks run before the enabled test, so a bad key or value throws even while dispatch
    // is off; a null value is allowed.
    if (key == null) {
      throw new NullPointerException("key cannot be null");
    }

    if (key.length() > 2048) {
      throw new IllegalArgumentException("key cannot have length > 2048");
    }

    if (value != null && value.length() > 2048) {
      throw new IllegalArgumentException("value cannot have length > 2048");
    }

    if (enabled) {
      try {
        dispatcher.dispatch(new UserDataEvent(key, value, shouldPersist));
      } catch (final Throwable e) {
        ErrorLogger.logException("Exception while setting user data", e);
      }
    }
  }
}
