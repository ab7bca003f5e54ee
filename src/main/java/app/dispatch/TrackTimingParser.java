/*
 * Turns an RTP-Info header into one TrackTiming per comma-separated entry, in header order. Each
 * entry's url is resolved against the session URI, and seq and rtptime become numbers, or -1 when
 * absent. A missing url or a bad number throws ContentParseException.
 */
package app.dispatch;

import android.net.Uri;

import collect.ArrayFrozenList;
import collect.FrozenListBuilder;

import media.ContentParseException;

import java.util.HashMap;

/** Parses an RTP-Info header into the timing of each track. */
public final class TrackTimingParser {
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

    /** Parses comma-separated "url=...;seq=...;rtptime=..." entries. */
    public static ArrayFrozenList parseTrackTiming(Uri sessionUri, String rtpInfo) {
        FrozenListBuilder builder = new FrozenListBuilder(2);
        for (String entry : rtpInfo.split(",")) {
            HashMap<String, String> attributes = new HashMap<>();
            for (String attribute : entry.split(";")) {
                // Each attribute is trimmed and split at its first '=', so "url=a=b" keeps "a=b",
                // and a bare word maps to "".
                String[] parts = attribute.trim().split("=", 2);
                attributes.put(parts[0], parts.length == 2 ? parts[1] : "");
            }
            String url = attributes.get("url");
            if (url == null) {
                throw ContentParseException.malformed(entry, null);
            }
            try {
                builder.add(new TrackTiming(RtspClient.resolveUri(sessionUri, url),
                        Integer.parseInt(attributes.getOrDefault("seq", "-1")),
                        Long.parseLong(attributes.getOrDefault("rtptime", "-1"))));
            } catch (NumberFormatException e) {
                // Keeps the number error as the cause; a seq beyond int range also ends here.
                throw ContentParseException.malformed(entry, e);
            }
        }
        return builder.build();
    }
}
