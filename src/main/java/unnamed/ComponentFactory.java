/*
 * Creates an object from the given scope; the result type is unconstrained.
 */
package unnamed;

public interface ComponentFactory {
    Object create(ComponentScope componentScope);
}
