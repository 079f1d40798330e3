/*
 * Event built by Instrumentation.setUserData from a key, value and persistence flag.
 */
package app.metrics.event;

public class UserDataEvent {
  public UserDataEvent(final String key, final String value, final boolean shouldPersist) { }
}
