package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the messaging plugin's background service: its executor {@code J} keeps each intent
 * for the Dart side and counts the latch down.
 */
public final class FlutterFirebaseMessagingBackgroundService {
    public static final FlutterFirebaseMessagingBackgroundService J = new FlutterFirebaseMessagingBackgroundService();

    public final ArrayList<Intent> intents = new ArrayList<>();

    public void k(Intent intent, CountDownLatch latch) {
        intents.add(intent);
        latch.countDown();
    }
}
