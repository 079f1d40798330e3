package app.metrics.model;

import app.util.collect.DebugLog;

/**
 * Hands each metrics event on. The metrics collector is a service this app does not rebuild, so
 * an event ends in the metrics log.
 */
public class EventDispatcher {

  public void dispatch(final Object event) {
    DebugLog.logTwoArgs(1, "dispatch(%s: %s)", event.getClass().getSimpleName(), event);
  }
}
