/*
 * Splits an SDP body into lines and keeps only "a=" attributes. Those before the first "m=" line
 * go to the session, and later ones go to the latest media section.
 */
package app.dispatch;

import media.ContentParseException;

import java.util.HashMap;

/** Parses an SDP body ("type=value" lines) into a session description. */
public final class SessionDescriptionParser {
    public static SessionDescription parse(String body) {
        SessionDescription description = new SessionDescription();
        HashMap<String, String> section = description.attributes;
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            // Blank lines are skipped, so "v0" throws but an empty line does not.
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ContentParseException.malformed("Malformed SDP line: " + line, null);
            }
            String value = line.substring(2);
            if (line.charAt(0) == 'm') {
                description.media.add(section = new HashMap<>());
            } else if (line.charAt(0) == 'a') {
                String[] parts = value.split(":", 2);
                // "a=recvonly" is stored with an empty value, and line types other than m and a
                // are ignored.
                section.put(parts[0], parts.length == 2 ? parts[1] : "");
            }
        }
        return description;
    }
}
