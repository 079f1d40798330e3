/*
 * Abstract event that keeps the caller's Timestamp while passing the current wall-clock millis to
 * Event.
 */
package app.metrics.model;

import app.metrics.Timestamp;

import java.util.UUID;

public abstract class TimedEvent extends Event {

  public final Timestamp timestamp;

  public TimedEvent(final String eventType, final Timestamp timestamp) {
    // Delegates with a null session timeout.
    this(eventType, timestamp, null);
  }

  public TimedEvent(final String eventType, final Timestamp timestamp, final Timestamp sessionTimeout) {
    super(System.currentTimeMillis());
    this.timestamp = timestamp;
    UUID.randomUUID().toString();
  }
}
