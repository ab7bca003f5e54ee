package messaging;

import shared.MessageChannel;

import java.util.Arrays;

/** A method channel to a background isolate: each call goes out as [method, arguments]. */
public final class BackgroundChannel {
    public final MessageChannel channel;
    public Object handler;

    public BackgroundChannel(Messenger messenger, String name) {
        channel = new MessageChannel(messenger, name, new ValueCodec(), null);
    }

    public void setHandler(Object handler) {
        this.handler = handler;
    }

    public void invoke(String method, Object arguments, Object result) {
        channel.send(Arrays.asList(method, arguments), result);
    }
}
