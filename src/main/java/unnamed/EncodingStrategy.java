/*
 * Exposes the default number encoding under a separate class name.
 */
package unnamed;

public final class EncodingStrategy {
    public static final NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
