package collect;

import java.util.Iterator;
import java.util.List;

/** An iterator over a list that cannot remove from it. */
public final class FrozenListIterator implements Iterator<Object> {
    final List<?> list;
    int index;

    public FrozenListIterator(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        return list.get(index++);
    }
}
