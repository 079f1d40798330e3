/*
 * Captures one moment as both device uptime and wall-clock time, both read at construction.
 */
package app.metrics;

import android.os.SystemClock;

public final class Timestamp {
  public final long uptimeMillis;
  public final long epochTimeMillis;

  public Timestamp() {
    // Uptime stops during deep sleep and is unaffected by clock changes, unlike the epoch time
    // below.
    this.uptimeMillis = SystemClock.uptimeMillis();
    this.epochTimeMillis = System.currentTimeMillis();
  }

  @Override
  public final String toString() {
    return new StringBuilder().append("[ ")
            .append("uptimeMillis=")  .append(this.uptimeMillis)
      .append(", epochTimeMillis=")   .append(this.epochTimeMillis)
      .append("]")
      .toString();
  }
}
