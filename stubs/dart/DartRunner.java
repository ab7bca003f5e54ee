package dart;

import messaging.Messenger;

import java.util.ArrayList;

/**
 * Stand-in for the Flutter engine's Dart executor: it runs no Dart, and keeps the callbacks it is
 * asked to run and the messages it is sent, each as {channel, bytes, reply}.
 */
public final class DartRunner implements Messenger {
    public final ArrayList<Object> executedCallbacks = new ArrayList<>();
    public final ArrayList<Object[]> sentMessages = new ArrayList<>();

    public void executeCallback(Object callback) {
        executedCallbacks.add(callback);
    }

    @Override
    public void send(String channel, byte[] message, Object reply) {
        sentMessages.add(new Object[]{channel, message, reply});
    }
}
