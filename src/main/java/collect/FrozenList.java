package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;

/** A list that cannot be changed once it is made. */
public abstract class FrozenList extends AbstractList<Object> {
    public static final FrozenListIterator EMPTY_ITERATOR = new FrozenListIterator(Collections.emptyList());

    public static FrozenList copyOf(Collection<?> items) {
        return items instanceof FrozenList ? (FrozenList) items : new ArrayFrozenList(items.toArray());
    }

    public FrozenListIterator unmodifiableIterator() {
        return new FrozenListIterator(this);
    }
}
