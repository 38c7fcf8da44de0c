/*
 * An EncoderContext that adds no methods of its own.
 */
package unnamed;

public interface EncodeSink extends EncoderContext {
}
