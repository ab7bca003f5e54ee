package webview;

import java.util.IdentityHashMap;

/**
 * Gives each registered object its identifier.
 */
public final class IdentifierRegistry {
    public final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();

    /** The identifier of the object, or null when it has none. */
    public Long getIdentifier(Object object) {
        return identifiers.get(object);
    }
}
