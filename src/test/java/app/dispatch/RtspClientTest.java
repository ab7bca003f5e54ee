/*
 * Drives an RTSP client through scripted exchanges under Robolectric. send builds a request
 * through the client's messenger, feed delivers server lines as if they had just been read, and
 * written collects what the writer produced. The test is also the session and playback listener,
 * logging each callback as a string, so assertions check both the bytes on the wire and the
 * callbacks, along with the CSeq numbers that match each response to its request.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.net.Uri;
import android.os.Looper;
import collect.FrozenList;
import collect.FrozenMap;
import common.ListenerHolder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspClientTest implements SessionInfoListener, PlaybackEventListener {
    final List<String> events = new ArrayList<>();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final RtspClient client = new RtspClient(Uri.parse("rtsp://h/s"), "ua", this, this, out);

    public void onSessionTimelineUpdated(SessionTiming timing, List<?> trackUris) {
        events.add("timeline " + timing.startTimeMs + " " + trackUris);
    }

    public void onSessionTimelineRequestFailed(String message, Throwable cause) {
        events.add("failed " + message + (cause == null ? "" : " " + cause.getClass().getSimpleName()));
    }

    public void onPlaybackStarted(long startPositionUs, List<?> trackTimings) {
        events.add("started " + startPositionUs + " " + trackTimings.size());
    }

    public void onPlaybackError(RtspPlaybackException error) {
        events.add("error " + error.getMessage());
    }

    /**
     * Method codes are the client's own: here 4 sends OPTIONS, 2 DESCRIBE, 5 PAUSE and 10 SETUP. A
     * Transport header goes in only for a non-null transport, as the map size of 1 or 0 says.
     */
    void send(int method, String transport) {
        Object[] headers = {"Transport", transport};
        client.messenger.sendRequest(client.messenger.createRequest(method, client.sessionId,
                FrozenMap.create(transport == null ? 0 : 1, headers, null), client.uri));
    }

    /**
     * Runs a kind-0 dispatch on a holder of the client with the lines as one list; an empty line
     * ends the headers, and any body lines follow it.
     */
    void feed(String... lines) {
        new DispatchRunnable(new ListenerHolder(client, null), 0, FrozenList.copyOf(Arrays.asList(lines))).run();
    }

    /**
     * Waits for an empty task on the writer thread so that writes queued before it are done, then
     * returns what was written and clears it.
     */
    String written() throws Exception {
        client.messageChannel.writerThread.submit(() -> { }).get();
        String text = out.toString();
        out.reset();
        return text;
    }

    @Test
    public void wholeSession() throws Exception {
        send(4, null);
        assertEquals("OPTIONS rtsp://h/s RTSP/1.0\r\nCSeq: 0\r\nUser-Agent: ua\r\n\r\n", written());
        feed("RTSP/1.0 200 OK", "cseq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", "");
        assertTrue(written().startsWith("DESCRIBE rtsp://h/s RTSP/1.0\r\nCSeq: 1"));
        feed("RTSP/1.0 200 OK", "CSeq: 1", "", "v=0", "a=range:npt=12.5-20", "m=video 0 RTP/AVP 96",
                "a=control:track1", "m=audio 0 RTP/AVP 97", "a=control:rtsp://h/s/track2");
        assertEquals("[timeline 12500 [rtsp://h/s/track1, rtsp://h/s/track2]]", events.toString());
        assertTrue(written().matches("SETUP rtsp://h/s/track1 (?s).*CSeq: 2.*interleaved=0-1.*"));
        // The Session header's timeout=60 becomes 60000 ms, and the second SETUP reuses session
        // abc with the next channel pair, 2-3.
        feed("RTSP/1.0 200 OK", "CSeq: 2", "Session: abc;timeout=60", "Transport: RTP/AVP/TCP;interleaved=0-1", "", "");
        assertEquals(60000, client.sessionTimeoutMs);
        assertTrue(written().matches("SETUP rtsp://h/s/track2 (?s).*Session: abc.*interleaved=2-3.*"));
        feed("RTSP/1.0 200 OK", "CSeq: 3", "Session: abc", "Transport: RTP/AVP/TCP;interleaved=2-3", "", "");
        assertTrue(written().matches("PLAY rtsp://h/s (?s).*CSeq: 4.*Range: npt=0.000-.*"));
        // Range npt=12.5- becomes a start of 12500000 us, and the two RTP-Info entries give two
        // track timings.
        feed("RTSP/1.0 200 OK", "CSeq: 4", "Range: npt=12.5-", "RTP-Info: url=track1;seq=1;rtptime=2,url=track2;seq=3", "", "");
        assertEquals("started 12500000 2", events.get(1));
        // Advancing the main looper 60 simulated seconds lets the client's timed requests go out:
        // two OPTIONS carrying the session, with CSeq 5 and 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(written().matches("OPTIONS rtsp://h/s (?s).*CSeq: 5.*Session: abc.*OPTIONS .*CSeq: 6.*"));
        // With a pending seek of 2.5 s, the answer to PAUSE (CSeq 7, after 5 and 6) leaves state 1
        // and is followed by a PLAY from npt=2.500.
        client.pendingSeekPositionUs = 2500000;
        send(5, null);
        feed("RTSP/1.0 200 OK", "CSeq: 7", "", "");
        assertEquals(1, client.rtspState);
        assertTrue(written().matches("PAUSE (?s).*PLAY .*Range: npt=2.500-.*"));
    }

    @Test
    public void redirectAndAuthentication() throws Exception {
        send(4, null);
        // A 302 without Location is reported as a failure. The 301 that has one reports nothing
        // and takes its user info from the new address.
        feed("RTSP/1.0 302 Found", "CSeq: 0", "", "");
        send(4, null);
        feed("RTSP/1.0 301 Moved", "CSeq: 1", "Location: rtsp://u:p@h/s", "", "");
        assertEquals("[failed Redirection without new location.]", events.toString());
        assertEquals("p", client.authUserInfo.password);
        written();
        // The retry answers the Digest challenge with realm r, nonce n and the user info, using
        // CSeq 3; a second 401 is not retried and ends the DESCRIBE with a failure.
        feed("RTSP/1.0 401 Unauthorized", "CSeq: 2", "WWW-Authenticate: Basic realm=\"r\"",
                "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "", "");
        assertTrue(written().contains("CSeq: 3\r\nUser-Agent: ua\r\nAccept: application/sdp\r\nAuthorization: Digest "
                + "username=\"u\", realm=\"r\", nonce=\"n\", uri=\"rtsp://u:p@h/s\", response=\"bd9cb8562a84940a5883757ad176fc3d\""));
        feed("RTSP/1.0 401 Unauthorized", "CSeq: 3", "WWW-Authenticate: Basic realm=\"r\"", "", "");
        assertEquals("failed DESCRIBE 401 RtspPlaybackException", events.get(1));
        // Once a Basic challenge is set, a new request carries a Basic header built from the user
        // info.
        client.authenticationInfo = RtspMessageUtil.parseWwwAuthenticateHeader("Basic realm=\"r\"");
        assertEquals("Basic dTpw", client.messenger.createRequest(2, null, FrozenMap.create(0, null, null), client.uri)
                .headers.value("Authorization"));
    }

    @Test
    public void errorsBeforeAndAfterDescribe() {
        // Four requests go out before any answer, with CSeq 0 to 3. Answers are matched by CSeq,
        // and 99 matches none, so it adds no event.
        send(10, "RTP/AVP;unicast");
        send(10, "RTP/AVP/TCP");
        send(2, null);
        send(10, "RTP/AVP/TCP");
        feed("RTSP/1.0 461 Unsupported Transport", "CSeq: 0", "", "");
        feed("RTSP/1.0 461 Unsupported Transport", "CSeq: 1", "", "");
        feed("RTSP/1.0 404 Not Found", "CSeq: 2", "", "");
        feed("RTSP/1.0 200 OK", "CSeq: 99", "", "");
        // Once timeline and tracks are set, errors go to onPlaybackError instead; a SETUP answer
        // without a Session header fails to parse.
        client.hasUpdatedTimelineAndTracks = true;
        feed("RTSP/1.0 200 OK", "CSeq: 3", "Transport: RTP/AVP/TCP", "", "");
        assertEquals(Arrays.asList("failed SETUP 461 UnsupportedTransportException", "failed SETUP 461 RtspPlaybackException",
                "failed DESCRIBE 404 RtspPlaybackException",
                "error media.ContentParseException: Missing mandatory session or transport header"), events);
        send(6, null);
        assertThrows(IllegalStateException.class, () -> feed("RTSP/1.0 200 OK", "CSeq: 4", "", ""));
    }

    @Test
    public void serverRequestIsRefused() throws Exception {
        // The 405 answer echoes the server's CSeq 7, and the counter moves from 3 to 8, one past
        // it.
        client.messenger.number = 3;
        feed("GET_PARAMETER rtsp://h/s RTSP/1.0", "CSeq: 7", "", "");
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: ua\r\n\r\n", written());
        assertEquals(8, client.messenger.number);
    }

    @Test
    public void failingConnectionDropsBytes() {
        // Kind 1 writes a byte through a stream whose write throws; the test passes only if run
        // absorbs that IOException.
        new DispatchRunnable(new StreamWriter(new OutputStream() {
            public void write(int b) throws IOException {
                throw new IOException();
            }
        }), 1, new byte[]{1}).run();
    }
}
