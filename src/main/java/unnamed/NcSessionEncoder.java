/*
 * Singleton ValueEncoder that builds descriptors for field numbers 1 and 2, both with default
 * number encoding, when the class loads. Like its siblings, encode always ends by throwing.
 */
package unnamed;

public final class NcSessionEncoder implements ValueEncoder {
    public static final NcSessionEncoder INSTANCE;

    static {
        INSTANCE = new NcSessionEncoder();
        Class<ProtoField> annotationType = ProtoField.class;
        // The descriptors for field 1 and field 2 are built by separate calls that share the same
        // annotation type.
        EncodingUtils.unmodifiable(EncodingUtils.mapOf(annotationType, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        EncodingUtils.unmodifiable(EncodingUtils.mapOf(annotationType, new ProtoFieldValue(2, encoding)));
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
