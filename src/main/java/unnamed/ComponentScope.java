/*
 * Marker interface for the scope a ComponentFactory creates objects from.
 */
package unnamed;

public interface ComponentScope {
}
