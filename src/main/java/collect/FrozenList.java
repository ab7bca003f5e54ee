package collect;

import java.util.AbstractList;
import java.util.Collection;

/** A list that cannot be changed once it is made. */
public abstract class FrozenList extends AbstractList<Object> {
    public static FrozenList copyOf(Collection<?> items) {
        return items instanceof FrozenList ? (FrozenList) items : new ArrayFrozenList(items.toArray());
    }

    public FrozenListIterator unmodifiableIterator() {
        return new FrozenListIterator(this);
    }
}
