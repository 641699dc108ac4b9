package app.util.ref;

/** A holder that lets a listener or popup hand a value back to the code that made it. */
public final class BitmapRef<T> {
    /**
     * A plain mutable field with no synchronization. It holds null until someone writes it.
     */
    public T value;
}
