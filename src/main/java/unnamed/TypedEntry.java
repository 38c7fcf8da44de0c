/*
 * Reports an entry's type as an int through getType.
 */
package unnamed;

public interface TypedEntry {
    int getType();
}
