package util.iter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.CollectionUtils;

/**
 * Вспомогательные методы по работе с классами, реализующими
 * интерфейс {@link Traversable}
 */
public final class Iterables extends BaseUtils {
    /**
     * Перевести все элементы итератора в список
     *
     * @param t к итератору которого обратились
     * @param <T> база итератора
     * @return список собранных элементов из итератора
     */
    public static final <T> List<T> toList(Traversable<T> t) {
        ArrayList<T> l = new ArrayList<T>();
        // Keeps the iterator's order, with nulls and duplicates included.
        for (Iterator<T> it = t.iterator(); it.hasNext(); ) {
            T e = it.next();
            l.add(e);
        }
        // Callers get the list only through CollectionUtils.toReadOnlyList, never the ArrayList
        // itself.
        return CollectionUtils.toReadOnlyList(l);
    }
}
