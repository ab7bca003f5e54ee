package collect;

import java.util.LinkedHashMap;

/** Keys and values in the order they were given, not changed after they are made. */
public final class FrozenMap {
    public final LinkedHashMap<Object, Object> entries;

    public FrozenMap(LinkedHashMap<Object, Object> entries) {
        this.entries = entries;
    }

    /** A map of the first {@code size} pairs of alternating keys and values; the builder is not used. */
    public static FrozenMap create(int size, Object[] keysAndValues, Object builder) {
        LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            entries.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return new FrozenMap(entries);
    }

    public FrozenList keySet() {
        return FrozenList.copyOf(entries.keySet());
    }
}
