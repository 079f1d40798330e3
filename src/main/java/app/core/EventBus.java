package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries the app's lifecycle to the SDK: onStart when the app comes to the foreground, onStop
 * when it goes to the background, onResume and onPause for each activity. AppState posts them.
 */
public class EventBus {

    public interface EventListener {
        default void onStart() {
        }

        default void onStop() {
        }

        default void onResume() {
        }

        default void onPause() {
        }
    }

    public static EventBus instance;

    public final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * A listener registered twice is kept once, so ModuleManager can register on every start.
     */
    public void register(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void postStart() {
        for (EventListener listener : listeners) {
            listener.onStart();
        }
    }

    public void postStop() {
        for (EventListener listener : listeners) {
            listener.onStop();
        }
    }

    public void postResume() {
        for (EventListener listener : listeners) {
            listener.onResume();
        }
    }

    public void postPause() {
        for (EventListener listener : listeners) {
            listener.onPause();
        }
    }
}
