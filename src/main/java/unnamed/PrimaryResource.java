/*
 * A resource released through one call to its release method.
 */
package unnamed;

public interface PrimaryResource {
    void release();
}
