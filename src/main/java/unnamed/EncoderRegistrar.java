/*
 * A ValueEncoder subtype that declares no further methods.
 */
package unnamed;

public interface EncoderRegistrar extends ValueEncoder {
}
