/*
 * Singleton ValueEncoder that builds a field-number-1 descriptor with default number encoding when
 * the class loads. Its encode always ends by throwing.
 */
package unnamed;

public final class NcMetricEncoder implements ValueEncoder {
    public static final NcMetricEncoder INSTANCE;

    static {
        INSTANCE = new NcMetricEncoder();
        EncodingUtils.unmodifiable(EncodingUtils.mapOf(ProtoField.class, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Only a null value is accepted; anything else is rejected.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        // Any non-null value fails here with ClassCastException.
        throw new ClassCastException();
    }
}
