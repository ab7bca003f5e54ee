package app.dispatch;

import builders.HeaderBuilder;

import collect.FrozenList;
import collect.FrozenMultimap;

/** The headers of an RTSP message, keyed by their standard names. */
public final class RtspHeaders {
    private static final String[] STANDARD_NAMES = {
            "Accept", "Allow", "Authorization", "Content-Base", "Content-Length", "Content-Type", "CSeq",
            "Location", "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final FrozenMultimap namesAndValues;

    public RtspHeaders(HeaderBuilder builder) {
        namesAndValues = new FrozenMultimap(builder.values);
    }

    /** The standard spelling of a known header name in any case; other names as given. */
    public static String toStandardName(String name) {
        for (String standardName : STANDARD_NAMES) {
            if (standardName.equalsIgnoreCase(name)) {
                return standardName;
            }
        }
        return name;
    }

    public String value(String name) {
        FrozenList values = namesAndValues.get(toStandardName(name));
        return values.isEmpty() ? null : (String) values.get(0);
    }
}
