/*
 * Encodings for field descriptor numbers; DEFAULT is the only constant.
 */
package unnamed;

public enum NumberEncoding {
    DEFAULT
}
