/*
 * Stand-in for com.amazonaws.mobileconnectors.pinpoint.PinpointManager (com.amazonaws:aws-android-sdk-pinpoint),
 * which no reachable registry serves. AWS Pinpoint campaigns are not rebuilt: the manager only hands
 * out its notification client, which handles no campaign pushes.
 */
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

public class PinpointManager {

    private final NotificationClient notificationClient = new NotificationClient();

    public NotificationClient getNotificationClient() {
        return notificationClient;
    }
}
