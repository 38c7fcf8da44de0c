/*
 * Maps one untyped value to another through apply.
 */
package unnamed;

public interface ValueTransformer {
    Object apply(Object obj);
}
