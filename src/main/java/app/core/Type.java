package app.core;

/**
 * The kinds of records the SDK's analytics hold.
 */
public enum Type {
    AnalyticsData
}
