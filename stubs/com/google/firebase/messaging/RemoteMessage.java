/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (com.google.firebase:firebase-messaging),
 * which no reachable registry serves. It carries a downstream message's data: every string extra of
 * the bundle it is built from, as the real class reads them from the delivery intent.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> values = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    values.put(key, (String) value);
                }
            }
        }
        data = Collections.unmodifiableMap(values);
    }

    public Map<String, String> getData() {
        return data;
    }
}
