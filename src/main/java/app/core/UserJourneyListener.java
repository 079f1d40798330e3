package app.core;

/**
 * Told when the app broadcasts a user-journey sync.
 */
public interface UserJourneyListener {
    void onTrigger();
}
