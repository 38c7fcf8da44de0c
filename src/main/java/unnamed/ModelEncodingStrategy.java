/*
 * Exposes NumberEncoding.DEFAULT, the enum's only constant, under this class's name.
 */
package unnamed;

public final class ModelEncodingStrategy {
    public static final NumberEncoding DEFAULT = NumberEncoding.DEFAULT;
}
