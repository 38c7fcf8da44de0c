package unnamed;

// Where an encoder writes its fields.
public interface EncoderContext {
}
