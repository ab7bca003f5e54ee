/*
 * Parses the start of an npt range into milliseconds; the end is matched but not kept.
 */
package app.dispatch;

import media.ContentParseException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Where an RTSP session starts, from an npt range such as "npt=12.5-20". */
public final class SessionTiming {
    public static final SessionTiming DEFAULT = new SessionTiming(0);
    /**
     * Accepts ':' or '=' after npt, and at most one space on each side of the dash.
     */
    private static final Pattern RANGE_PATTERN = Pattern.compile("npt[:=]\\s?([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startTimeMs;

    public SessionTiming(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public static SessionTiming parseTiming(String range) {
        Matcher matcher = RANGE_PATTERN.matcher(range);
        if (!matcher.matches()) {
            throw ContentParseException.malformed(range, null);
        }
        String start = matcher.group(1);
        // "now" counts as 0, and otherwise seconds are rounded to the nearest millisecond, so
        // "12.5" gives 12500.
        return new SessionTiming(start.equals("now") ? 0 : Math.round(Double.parseDouble(start) * 1000));
    }
}
