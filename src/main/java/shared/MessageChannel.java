package shared;

import messaging.Messenger;
import messaging.ValueCodec;

/** A named channel that encodes each message with its codec and sends it through its messenger. */
public final class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final ValueCodec codec;
    public final Object taskQueue;

    public MessageChannel(Messenger messenger, String name, ValueCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(Object message, Object reply) {
        messenger.send(name, codec.encode(message), reply);
    }
}
