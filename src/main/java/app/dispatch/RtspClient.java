package app.dispatch;

import android.net.Uri;
import android.util.SparseArray;

import collect.FrozenMap;

import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Locale;

/**
 * The client side of an RTSP session over one connection. DispatchRunnable kind 0 handles each
 * message that reaches it.
 */
public final class RtspClient {
    /** The value of {@code pendingSeekPositionUs} when no seek waits. */
    public static final long NO_PENDING_SEEK_US = Long.MIN_VALUE + 1;

    public final String userAgent;
    public final SessionInfoListener sessionInfoListener;
    public final PlaybackEventListener playbackEventListener;
    public final StreamWriter messageChannel;
    public final RtspMessenger messenger;
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    /** The tracks waiting for SETUP. */
    public final ArrayDeque<Uri> pendingSetupTracks = new ArrayDeque<>();
    public Uri uri;
    public String sessionId;
    public int rtspState;
    public long sessionTimeoutMs = RtspMessageUtil.DEFAULT_SESSION_TIMEOUT_MS;
    public long pendingSeekPositionUs = NO_PENDING_SEEK_US;
    public KeepAliveMonitor keepAliveMonitor;
    public RtspAuthUserInfo authUserInfo;
    public RtspAuthenticationInfo authenticationInfo;
    public boolean receivedAuthChallenge;
    /** Set once the DESCRIBE response has been handled. */
    public boolean hasUpdatedTimelineAndTracks;
    public int nextInterleavedChannel;

    public RtspClient(Uri uri, String userAgent, SessionInfoListener sessionInfoListener,
            PlaybackEventListener playbackEventListener, OutputStream outputStream) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.sessionInfoListener = sessionInfoListener;
        this.playbackEventListener = playbackEventListener;
        this.messageChannel = new StreamWriter(outputStream);
        this.messenger = new RtspMessenger(this);
        this.authUserInfo = RtspMessageUtil.parseUserInfo(uri);
    }

    public static void dispatchRtspError(RtspClient client, RtspPlaybackException error) {
        if (client.hasUpdatedTimelineAndTracks) {
            client.playbackEventListener.onPlaybackError(error);
        } else {
            client.sessionInfoListener.onSessionTimelineRequestFailed(error.getMessage(), error);
        }
    }

    /** The control URI as it is when absolute, else under the base URI. */
    public static Uri resolveUri(Uri baseUri, String control) {
        Uri uri = Uri.parse(control);
        return uri.isAbsolute() ? uri : baseUri.buildUpon().appendEncodedPath(control).build();
    }

    /** Sends SETUP for the next waiting track, or PLAY when none is left. */
    public void continueSetupRtspTrack() {
        Uri track = pendingSetupTracks.poll();
        if (track == null) {
            sendPlay(0);
            return;
        }
        String transport = "RTP/AVP/TCP;unicast;interleaved=" + nextInterleavedChannel + "-" + (nextInterleavedChannel + 1);
        nextInterleavedChannel += 2;
        messenger.sendRequest(messenger.createRequest(10, sessionId,
                FrozenMap.create(1, new Object[]{"Transport", transport}, null), track));
    }

    public void sendPlay(long positionUs) {
        String range = String.format(Locale.US, "npt=%.3f-", positionUs / 1e6);
        messenger.sendRequest(messenger.createRequest(6, sessionId,
                FrozenMap.create(1, new Object[]{"Range", range}, null), uri));
    }
}
