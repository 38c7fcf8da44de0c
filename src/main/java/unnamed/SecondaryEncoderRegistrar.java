/*
 * Registers encoding specs 1, 2 and 3 for Message with the default strategy on class
 * initialization, the same three that DefaultEncoderRegistrar registers.
 */
package unnamed;

public final class SecondaryEncoderRegistrar implements EncoderRegistrar {
    public static final SecondaryEncoderRegistrar INSTANCE = new SecondaryEncoderRegistrar();

    static {
        ConfigBuilder.register(ConfigBuilder.forType(Message.class, new EncodingSpec(1, EncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forType(Message.class, new EncodingSpec(2, EncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forType(Message.class, new EncodingSpec(3, EncodingStrategy.DEFAULT)));
    }

    /**
     * Both paths throw: obj2 is cast first when obj is null, and a non-null obj gives
     * ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
