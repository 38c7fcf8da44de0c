/*
 * A Component with no members, for use wherever any Component will do.
 */
package unnamed;

public final class DefaultComponent implements Component {
}
