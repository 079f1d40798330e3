/*
 * Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient
 * (com.amazonaws:aws-android-sdk-pinpoint), which no reachable registry serves. Pinpoint campaign
 * pushes are not rebuilt, so this client holds nothing.
 */
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

public class NotificationClient {
}
