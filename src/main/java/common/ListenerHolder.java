/*
 * Acts on RTSP responses for the client held as owner. A DESCRIBE result becomes the timeline and
 * track list and starts the SETUP chain. A PAUSE result sets the client state to 1 and replays any
 * waiting seek. Both methods need an RtspClient owner.
 */
package common;

import android.net.Uri;

import app.dispatch.DispatchRunnable;
import app.dispatch.RtspClient;
import app.dispatch.SessionDescription;
import app.dispatch.SessionTiming;

import media.FrameSize;

import shared.CompositeTask;

import java.util.ArrayList;
import java.util.HashMap;

/** Holds a source's listener ({@code owner}) and the channel it answers on, if any. */
public final class ListenerHolder {
    public final Object owner;
    public final Object channel;

    public ListenerHolder(Object owner, Object channel) {
        this.owner = owner;
        this.channel = channel;
    }

    public void onDescribeResponse(CompositeTask describe) {
        RtspClient client = (RtspClient) owner;
        SessionDescription description = (SessionDescription) describe.second;
        ArrayList<Uri> tracks = new ArrayList<>();
        for (HashMap<String, String> media : description.media) {
            String control = media.get("control");
            // Media without a control attribute are skipped, and relative controls are resolved
            // under the client URI.
            if (control != null) {
                tracks.add(RtspClient.resolveUri(client.uri, control));
            }
        }
        // With no track the flag stays false, so later errors still go to the session listener.
        if (tracks.isEmpty()) {
            client.sessionInfoListener.onSessionTimelineRequestFailed("No playable track.", null);
            return;
        }
        String range = description.attributes.get("range");
        // A malformed range throws ContentParseException before the flag or the SETUP queue
        // changes.
        client.sessionInfoListener.onSessionTimelineUpdated(
                range == null ? SessionTiming.DEFAULT : SessionTiming.parseTiming(range), tracks);
        // From here on, RTSP errors go to the playback listener instead of the session listener.
        client.hasUpdatedTimelineAndTracks = true;
        client.pendingSetupTracks.addAll(tracks);
        // Sends SETUP only for the first track. Each later track needs another call, and the call
        // after the last one sends PLAY.
        client.continueSetupRtspTrack();
    }

    public void onPauseResponse() {
        RtspClient client = (RtspClient) owner;
        client.rtspState = 1;
        // Only a waiting seek is followed by PLAY at its position.
        if (client.pendingSeekPositionUs != RtspClient.NO_PENDING_SEEK_US) {
            client.sendPlay(client.pendingSeekPositionUs);
        }
    }

    public void register(FrameSize frameSize) {
        // Runs the dispatch at once on the calling thread instead of posting it.
        new DispatchRunnable(this, 8, frameSize).run();
    }
}
