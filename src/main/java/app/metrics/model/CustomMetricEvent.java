/*
 * Timed event pairing a metric name with a long value, created by Instrumentation.reportMetric and
 * printed together with its timestamp.
 */
package app.metrics.model;

import app.metrics.Timestamp;

public class CustomMetricEvent extends TimedEvent {

  public String name;

  public long value;

  public CustomMetricEvent(String name, long value, Timestamp timestamp) {

    // Fixed type string that tags every metric event of this class.
    super("custom-metric-event", timestamp);

    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    return "CustomMetric{name='" + name + "', value=" + value + ", timestamp=" + timestamp + "}";
  }
}
