/*
 * Tests whether a given event object satisfies a condition.
 */
package app.metrics;

public class Predicate {
  public boolean matches(Object event) { throw null; }
}
