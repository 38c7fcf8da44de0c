/*
 * Declares release, the only method, for freeing this resource's holdings.
 */
package unnamed;

public interface QuaternaryResource {
    void release();
}
