package webview;

/** Handles the reply to a message, chosen by its index. */
public final class ReplyHandler {
    public final int index;

    public ReplyHandler(int index) {
        this.index = index;
    }
}
