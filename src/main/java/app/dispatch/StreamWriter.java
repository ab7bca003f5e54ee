package app.dispatch;

import text.LineJoiner;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes RTSP messages to the output stream of a connection, in order, on a writer thread of its own.
 */
public final class StreamWriter {
    public final OutputStream outputStream;
    public final ExecutorService writerThread = Executors.newSingleThreadExecutor();

    public StreamWriter(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    /** Joins the lines of a message and writes its bytes through kind 1. */
    public void write(List<?> lines) {
        byte[] bytes = new LineJoiner(RtspMessageUtil.LINE_SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8);
        writerThread.execute(new DispatchRunnable(this, 1, bytes));
    }
}
