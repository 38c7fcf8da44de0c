/*
 * Supplies the components that an implementation contributes, as an array.
 */
package unnamed;

public interface ComponentProvider {
    Component[] createComponents();
}
