/*
 * Registers encoding specs 1, 2 and 3 for Message with the default strategy when the class is
 * first initialized, and exposes one shared instance.
 */
package unnamed;

public final class DefaultEncoderRegistrar implements EncoderRegistrar {
    public static final DefaultEncoderRegistrar INSTANCE = new DefaultEncoderRegistrar();

    static {
        ConfigBuilder.register(ConfigBuilder.forType(Message.class, new EncodingSpec(1, EncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forType(Message.class, new EncodingSpec(2, EncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forType(Message.class, new EncodingSpec(3, EncodingStrategy.DEFAULT)));
    }

    /**
     * Both paths throw: obj2 is cast first when obj is null, so a wrong second argument gives
     * ClassCastException before the null throw, and a non-null obj gives ClassCastException.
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
