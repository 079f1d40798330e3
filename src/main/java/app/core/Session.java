package app.core;

/**
 * How long a collected value lives: one session, the application's run, or for ever.
 */
public enum Session {
    Session,
    Application,
    Forever
}
