package messaging;

/** Carries encoded messages to the other side of a named channel. */
public interface Messenger {
    void send(String channel, byte[] message, Object reply);
}
