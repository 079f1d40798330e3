/*
 * Single-method callback through which an Outcome is delivered to onResult.
 */
package app.core;

public interface ResultListener {
    void onResult(Outcome outcome);
}
