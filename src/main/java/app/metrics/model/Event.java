/*
 * Abstract root of the event hierarchy, built from a millisecond time value.
 */
package app.metrics.model;

public abstract class Event {
  public Event(final long t) {}
}
