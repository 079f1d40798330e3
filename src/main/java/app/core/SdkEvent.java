/*
 * Names the events the SDK signals, such as initialization and configuration updates.
 */
package app.core;

public enum SdkEvent {
    sdkInit,
    updateConfiguration,
    enableIntercept,
    backToForeground,
    customParameters,
    evaluationTimer
}
