package app.codec;

/** What a TextCodec may be made with; TextCodec doesn't keep it. */
public interface SupplierFactory {
}
