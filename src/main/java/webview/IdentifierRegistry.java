package webview;

import java.util.IdentityHashMap;

/** Gives each registered object its identifier. */
public final class IdentifierRegistry {
    public final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();

    public Long getIdentifier(Object object) {
        return identifiers.get(object);
    }
}
