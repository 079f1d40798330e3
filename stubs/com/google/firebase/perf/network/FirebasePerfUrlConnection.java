/*
 * Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection
 * (com.google.firebase:firebase-perf), which no reachable registry serves. The real class opens the
 * connection and records its timing for Firebase Performance Monitoring, a service this project does
 * not rebuild: here the stream is opened as URL.openStream does and nothing is recorded. Only the
 * members the app calls are here.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
