/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package f1;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An immutable list. */
public final class t_2<E> extends AbstractList<E> {
    public final List<E> items;

    public t_2(Collection<? extends E> items) {
        this.items = new ArrayList<>(items);
    }

    public static <E> t_2<E> i(Collection<? extends E> items) {
        return new t_2<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
