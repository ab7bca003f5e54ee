/*
 * Maps RTSP method names to numbers that index a fixed table, and back again. It also parses the
 * Public, Session, WWW-Authenticate and URI user-info values into the types the client uses. The
 * Session and WWW-Authenticate parsers throw ContentParseException on a value of the wrong form,
 * while the Public parser maps unknown names to 0 and the user-info parser returns null.
 */
package app.dispatch;

import android.net.Uri;

import collect.FrozenList;
import collect.FrozenListBuilder;

import media.ContentParseException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses and names the parts of RTSP messages. Methods are numbered in alphabetical order, 0 for
 * an unknown one.
 */
public final class RtspMessageUtil {
    public static final Pattern STATUS_LINE_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE_PATTERN = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final String LINE_SEPARATOR = "\r\n";
    /** RTSP's session timeout when the Session header gives none. */
    public static final long DEFAULT_SESSION_TIMEOUT_MS = 60000;

    /**
     * Index 0 is the empty string, so toMethodString(0) gives "", and a number outside 0 to 12
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};
    /**
     * Group 1 is the id, made of word characters and $ - . +. Group 2 is an optional timeout in
     * seconds, after a semicolon and at most one space.
     */
    private static final Pattern SESSION_HEADER_PATTERN = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern AUTH_PARAMETER_PATTERN = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    public static String toMethodString(int method) {
        return METHODS[method];
    }

    public static int parseMethodString(String method) {
        // indexOf gives -1 for a name not in the table, which max turns into 0. The match is
        // case-sensitive, so "play" is unknown.
        return Math.max(0, Arrays.asList(METHODS).indexOf(method));
    }

    public static FrozenList parsePublicHeader(String publicHeader) {
        FrozenListBuilder builder = new FrozenListBuilder(METHODS.length);
        if (publicHeader != null && !publicHeader.isEmpty()) {
            // Splits at commas followed by at most one space and trims each name, so "OPTIONS,
            // PLAY" gives [4, 6].
            for (String method : publicHeader.split(",\\s?")) {
                builder.add(parseMethodString(method.trim()));
            }
        }
        return builder.build();
    }

    /** Parses "id" or "id;timeout=seconds". */
    public static SessionHeader parseSessionHeader(String headerValue) {
        Matcher matcher = SESSION_HEADER_PATTERN.matcher(headerValue);
        if (!matcher.matches()) {
            throw ContentParseException.malformed(headerValue, null);
        }
        String timeout = matcher.group(2);
        // For example, "abc;timeout=30" gives id "abc" and 30000 ms, and a bare "abc" gets 60000
        // ms.
        return new SessionHeader(matcher.group(1), timeout == null ? DEFAULT_SESSION_TIMEOUT_MS : Long.parseLong(timeout) * 1000);
    }

    public static RtspAuthUserInfo parseUserInfo(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        // The limit of 2 keeps later colons in the password, so "a:b:c" gives user "a" and
        // password "b:c". User info without a colon gives no credentials at all.
        String[] parts = userInfo.split(":", 2);
        return new RtspAuthUserInfo(parts[0], parts[1]);
    }

    public static RtspAuthenticationInfo parseWwwAuthenticateHeader(String headerValue) {
        HashMap<String, String> parameters = new HashMap<>();
        Matcher matcher = AUTH_PARAMETER_PATTERN.matcher(headerValue);
        // Only key="quoted" pairs are collected, so unquoted values are missed, and a repeated key
        // keeps its last value.
        while (matcher.find()) {
            parameters.put(matcher.group(1), matcher.group(2));
        }
        String realm = parameters.get("realm");
        String nonce = parameters.get("nonce");
        // Basic needs only a realm, and its nonce and opaque are stored empty. The scheme check is
        // case-sensitive.
        if (headerValue.startsWith("Basic ") && realm != null) {
            return new RtspAuthenticationInfo(1, realm, "", "");
        }
        if (headerValue.startsWith("Digest ") && realm != null && nonce != null) {
            String opaque = parameters.get("opaque");
            return new RtspAuthenticationInfo(2, realm, nonce, opaque == null ? "" : opaque);
        }
        // Reached for any other scheme, or for a Digest challenge without a realm or a nonce.
        throw ContentParseException.malformed("Invalid WWW-Authenticate header " + headerValue, null);
    }
}
