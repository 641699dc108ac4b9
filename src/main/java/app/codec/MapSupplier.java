package app.codec;

/** Something that makes a new map (TextCodec is one). */
public interface MapSupplier {
    /**
     * Each call must return a new map; TextCodec's is a ConcurrentHashMap.
     */
    Object newMap();
}
