/*
 * Gathers header values in insertion order under standard names, added one at a time or parsed
 * from "Name: value" lines.
 */
package builders;

import app.dispatch.RtspHeaders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Collects RTSP header values under their standard names. */
public final class HeaderBuilder {
    public final LinkedHashMap<String, ArrayList<String>> values;

    public HeaderBuilder(int capacity) {
        values = new LinkedHashMap<>(capacity);
    }

    /**
     * Every request starts with CSeq and User-Agent, and gets Session only when there is a session
     * id.
     */
    public HeaderBuilder(int cseq, String userAgent, String sessionId) {
        this(4);
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public void add(String name, String value) {
        // Name and value are trimmed and the name standardized, so "cseq " and "CSeq" share one
        // list and repeats append.
        values.computeIfAbsent(RtspHeaders.toStandardName(name.trim()), key -> new ArrayList<>()).add(value.trim());
    }

    public void addAll(List<?> lines) {
        for (Object line : lines) {
            String[] parts = ((String) line).split(":", 2);
            // Lines without a colon are skipped, and the limit of 2 keeps later colons in the
            // value.
            if (parts.length == 2) {
                add(parts[0], parts[1]);
            }
        }
    }
}
