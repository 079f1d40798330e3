package app.core;

/**
 * Something the SDK records for its analytics; getType tells the kinds apart.
 */
public abstract class AnalyticsBase {

    public abstract Type getType();
}
