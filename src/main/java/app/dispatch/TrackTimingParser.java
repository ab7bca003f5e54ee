package app.dispatch;

import android.net.Uri;

import collect.ArrayFrozenList;
import collect.FrozenListBuilder;

import media.ContentParseException;

/**
 * Parses an RTP-Info header into the timing of each track.
 */
public final class TrackTimingParser {
    private TrackTimingParser() {
    }

    /** The first RTP sequence number and timestamp of one track; -1 where the header gives none. */
    public static final class TrackTiming {
        public final Uri uri;
        public final int sequenceNumber;
        public final long rtpTimestamp;

        public TrackTiming(Uri uri, int sequenceNumber, long rtpTimestamp) {
            this.uri = uri;
            this.sequenceNumber = sequenceNumber;
            this.rtpTimestamp = rtpTimestamp;
        }
    }

    /** Parses "url=...;seq=...;rtptime=..." entries separated by commas; relative URLs go under the session URI. */
    public static ArrayFrozenList parseTrackTiming(Uri sessionUri, String rtpInfo) {
        FrozenListBuilder builder = new FrozenListBuilder(2);
        for (String entry : rtpInfo.split(",")) {
            Uri uri = null;
            int sequenceNumber = -1;
            long rtpTimestamp = -1;
            for (String attribute : entry.split(";")) {
                String[] parts = attribute.trim().split("=", 2);
                try {
                    switch (parts[0]) {
                        case "url" -> uri = RtspClient.resolveUri(sessionUri, parts[1]);
                        case "seq" -> sequenceNumber = Integer.parseInt(parts[1]);
                        case "rtptime" -> rtpTimestamp = Long.parseLong(parts[1]);
                        default -> throw ContentParseException.malformed(attribute, null);
                    }
                } catch (RuntimeException e) {
                    throw ContentParseException.malformed(attribute, e);
                }
            }
            if (uri == null) {
                throw ContentParseException.malformed(entry, null);
            }
            builder.add(new TrackTiming(uri, sequenceNumber, rtpTimestamp));
        }
        return builder.build();
    }
}
