package collect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Maps each key to a frozen list of its values, keys in the order they were first given. */
public final class FrozenMultimap {
    public final FrozenMap map;

    public FrozenMultimap(Map<String, ? extends List<?>> values) {
        LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();
        for (Map.Entry<String, ? extends List<?>> entry : values.entrySet()) {
            entries.put(entry.getKey(), FrozenList.copyOf(entry.getValue()));
        }
        map = new FrozenMap(entries);
    }

    public FrozenList get(Object key) {
        Object values = map.entries.get(key);
        return values == null ? ArrayFrozenList.EMPTY : (FrozenList) values;
    }
}
