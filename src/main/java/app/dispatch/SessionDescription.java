package app.dispatch;

import java.util.ArrayList;
import java.util.HashMap;

/** A session description: the session's attributes and those of each media section. */
public final class SessionDescription {
    public final HashMap<String, String> attributes = new HashMap<>();
    public final ArrayList<HashMap<String, String>> media = new ArrayList<>();
}
