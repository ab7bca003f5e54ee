package app.dispatch;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A session description: the session's attributes and, per media section, its media line
 * (under "m") and attributes.
 */
public final class SessionDescription {
    public final HashMap<String, String> attributes = new HashMap<>();
    public final ArrayList<HashMap<String, String>> media = new ArrayList<>();
}
