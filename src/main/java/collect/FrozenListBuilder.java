package collect;

import java.util.ArrayList;

/** Collects items in order and freezes them into a list. */
public final class FrozenListBuilder {
    final ArrayList<Object> items;

    public FrozenListBuilder(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public FrozenListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ArrayFrozenList build() {
        return new ArrayFrozenList(items.toArray());
    }
}
