package util.iter;

/** Something Iterables can go through. */
public interface Traversable<T> extends Iterable<T> {
}
