/*
 * Single-method callback that receives an object together with an EncodeSink.
 */
package unnamed;

public interface EncodeCallback {
    void encode(Object obj, EncodeSink encodeSink);
}
