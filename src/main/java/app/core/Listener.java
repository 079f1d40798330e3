/*
 * Callback contract with one hook for ListenerEvent notifications and one for values of type T.
 */
package app.core;

public interface Listener<T> {

    void onEvent(ListenerEvent event);

    void onValue(T value);
}
