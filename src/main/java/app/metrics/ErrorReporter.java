/*
 * Receives error messages and their causes forwarded by ErrorLogger.
 */
package app.metrics;

public final class ErrorReporter {
  public final void report(String string, Throwable throwable) { throw null; }
}
