package app.core;

/**
 * What the host app is built with; this app is native Android.
 */
public enum SdkFramework {
    Native
}
