/*
 * Registers nine encoding specs for ModelMessage, numbered 1 through 9 with the default strategy,
 * when the class is first initialized, and exposes one shared instance.
 */
package unnamed;

public final class ModelEncoderRegistrar implements EncoderRegistrar {
    public static final ModelEncoderRegistrar INSTANCE = new ModelEncoderRegistrar();

    static {
        // The calls differ only in the spec number, which runs from 1 to 9 in order.
        ConfigBuilder.register(ConfigBuilder.forModelType(ModelMessage.class, new ModelEncodingSpec(1, ModelEncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forModelType(ModelMessage.class, new ModelEncodingSpec(2, ModelEncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forModelType(ModelMessage.class, new ModelEncodingSpec(3, ModelEncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forModelType(ModelMessage.class, new ModelEncodingSpec(4, ModelEncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forModelType(ModelMessage.class, new ModelEncodingSpec(5, ModelEncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forModelType(ModelMessage.class, new ModelEncodingSpec(6, ModelEncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forModelType(ModelMessage.class, new ModelEncodingSpec(7, ModelEncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forModelType(ModelMessage.class, new ModelEncodingSpec(8, ModelEncodingStrategy.DEFAULT)));
        ConfigBuilder.register(ConfigBuilder.forModelType(ModelMessage.class, new ModelEncodingSpec(9, ModelEncodingStrategy.DEFAULT)));
    }

    /**
     * Both paths throw: when obj is null, obj2 is cast to EncoderContext before the null throw, so
     * a wrong second argument raises ClassCastException first, and a non-null obj gives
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
